/*
 * Screen that collects a certificate record (event name, event date, work name, certificate name
 * and an uploaded image) and sends it to the server as a new record or as an edit of an existing
 * one. The intent extra "flag" chooses the mode: 1 adds a record, and 2 edits one, first loading
 * its detail to prefill the form. The image is picked from the gallery after a permission request
 * and uploaded to Qiniu, and the returned file key goes into diplomaPath. Save checks the fields
 * in a fixed order, then calls the add or update presenter, whose callback shows the message, sets
 * result code 100 and closes the screen.
 */
package com.cynerix.performance.view.activity.memory;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.cynerix.performance.R;
import com.cynerix.performance.bean.memory.NewPrizeDetailBean;
import com.cynerix.performance.iView.memory.AddPrizeIView;
import com.cynerix.performance.iView.memory.NewPrizeDetailIView;
import com.cynerix.performance.iView.memory.UpdatePrizeIView;
import com.cynerix.performance.presenter.memory.AddPrizePresenter;
import com.cynerix.performance.presenter.memory.NewPrizeDetailPresenter;
import com.cynerix.performance.presenter.memory.UpdatePrizePresenter;
import com.cynerix.performance.utils.DateUtils;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.utils.PictureFileUtil;
import com.cynerix.performance.utils.QiniuUploadMoreUtil;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;
import com.cynerix.performance.view.activity.base.BaseActivity;
import com.cynerix.performance.view.activity.login.LoginActivity;
import com.cynerix.performance.view.widget.XCRoundRectImageView;

import java.text.ParseException;
import java.util.List;

/**
 * Acts as the view for three presenters, so their results arrive through showAddPrizeResult,
 * showUpdatePrizeResult and showNewPrizeDetail.
 */
public class AddDiplomaActivity extends BaseActivity implements AddPrizeIView , UpdatePrizeIView, NewPrizeDetailIView {

    private View viewBack;
    private EditText etRaceName;
    private LinearLayout llTime;
    private TextView tvRaceTime;
    private EditText etWorkName;
    private EditText etDiplomaName;
    private RelativeLayout rlNo;
    private RelativeLayout rlHave;
    private XCRoundRectImageView ivImage;
    private TextView tvSave;
    /**
     * Record id, read from the intent and used only when flag is 2; it is 0 when the extra is
     * absent.
     */
    private  int  id;
    /**
     * Mode switch: 1 adds and 2 updates; with any other value, including the default 0, save runs
     * the checks but calls neither presenter.
     */
    private int flag;


    /**
     * Passed to the gallery and matched in onActivityResult to recognise the returned pick.
     */
    private static int REQUEST_CODE_OPEN_IMAGE = 1;
    //奖状图片链接
    private String diplomaPath="";

    private AddPrizePresenter addPrizePresenter;//添加奖状
    private UpdatePrizePresenter updatePrizePresenter;//修改奖状
    private NewPrizeDetailPresenter newPrizeDetailPresenter;//奖状详情数据



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_diploma);

        // Both extras default to 0, so a caller must pass "flag" for save to reach either
        // presenter.
        id = getIntent().getIntExtra("id",0);
        flag = getIntent().getIntExtra("flag",0);

        // Views are bound before listeners are attached and before a detail callback can write
        // into them.
        initViews();
        initListeners();

        addPrizePresenter = new AddPrizePresenter();
        addPrizePresenter.attachView(this);

        updatePrizePresenter = new UpdatePrizePresenter();
        updatePrizePresenter.attachView(this);


        newPrizeDetailPresenter = new NewPrizeDetailPresenter();
        newPrizeDetailPresenter.attachView(this);
        // Only edit mode fetches the detail; all presenters are attached first, so the callback
        // can reach this view.
        if (flag==2) {
            newPrizeDetailPresenter.getNewPrizeDetail(id);
        }
    }

    private void initViews() {
        viewBack = findViewById(R.id.viewBack);
        etRaceName = (EditText) findViewById(R.id.etRaceName);
        llTime = (LinearLayout) findViewById(R.id.llTime);
        tvRaceTime = (TextView) findViewById(R.id.tvRaceTime);
        etWorkName = (EditText) findViewById(R.id.etWorkName);
        etDiplomaName = (EditText) findViewById(R.id.etDiplomaName);
        rlNo = (RelativeLayout) findViewById(R.id.rlNo);
        rlHave = (RelativeLayout) findViewById(R.id.rlHave);
        ivImage = (XCRoundRectImageView) findViewById(R.id.ivImage);
        tvSave = (TextView) findViewById(R.id.tvSave);
    }



    private void initListeners() {
        viewBack.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                finish();
            }
        });

        llTime.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // The title string is shown as the picker dialog's heading.
                showTime("展演时间");
            }
        });
        rlNo.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // Both the empty-image area and the filled-image area start the same permission
                // and gallery flow, so tapping the shown image replaces it.
                andPermission();
            }
        });
        rlHave.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                andPermission();
            }
        });

        tvSave.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // Network is checked first, then the login token, then each field in screen order,
                // and only the first failing check shows a toast.
                if (Mutils.isNetworkAvailable()){
                    String token = SpUtil.getInstance(AddDiplomaActivity.this).getString("token","");
                    // An empty stored token opens the login screen instead of saving; the form
                    // keeps its entries.
                    if (token.equals("")){
                        Intent intent = new Intent(AddDiplomaActivity.this, LoginActivity.class);
                        startActivity(intent);
                    }else {
                        if (etRaceName.getText().toString().trim().equals("")){
                            ToastUtils.show("请输入展演名称");
                        }else if (tvRaceTime.getText().toString().trim().equals("选择参加活动时间")){
                            ToastUtils.show("请选择参加活动时间");
                        }else if (etWorkName.getText().toString().trim().equals("")){
                            ToastUtils.show("请填写作品名称");
                        }else if (etDiplomaName.getText().toString().trim().equals("")){
                            ToastUtils.show("填写奖状名称");
                        }else if (diplomaPath.equals("")){
                            ToastUtils.show("请上传奖状图片");
                        }else {



                            // Both presenter calls receive the same trimmed fields plus
                            // diplomaPath; update also gets the record id.
                            if (flag==1){

                                addPrizePresenter.addPrize(etRaceName.getText().toString().trim(),tvRaceTime.getText().toString().trim(),etWorkName.getText().toString().trim(),etDiplomaName.getText().toString().trim(),diplomaPath);
                            }else if (flag==2){
                                updatePrizePresenter.UpdatePrize(id,etRaceName.getText().toString().trim(),tvRaceTime.getText().toString().trim(),etWorkName.getText().toString().trim(),etDiplomaName.getText().toString().trim(),diplomaPath);
                            }
                        }


                    }


                }else {
                    ToastUtils.show(getResources().getString(R.string.no_network));

                }

            }
        });
    }

    /**
     * 相机权限
     */
    private void andPermission(){
        // Asks for camera and storage permissions together; on grant the gallery opens with
        // REQUEST_CODE_OPEN_IMAGE, and on denial an alert offers the settings screen.
        PermissionsUtil.requestPermission(this, new PermissionListener() {
            @Override
            public void permissionGranted(String[] permissions) {
                PictureFileUtil.openGalleryPicture(AddDiplomaActivity.this, REQUEST_CODE_OPEN_IMAGE);

            }

            @Override
            public void permissionDenied(String[] permissions) {
                showAlert("请点击【去授权】打开相应权限！");

            }
        }, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE});
    }

    /**
     * The positive button opens this app's system details page, built from a package URI, so the
     * user can grant permissions by hand; cancel only dismisses.
     */
    public void showAlert(String message) {
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton("去授权", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", getApplicationContext().getPackageName(), null);
                        intent.setData(uri);
                        startActivity(intent);
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).setCancelable(true).show();

    }

    /**
     *  选择图片后返回的图片路径信息
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so a cancelled gallery pick is ignored.
        if (resultCode==RESULT_OK){
            if(requestCode==REQUEST_CODE_OPEN_IMAGE) {
                // Only the first selected item is used, even if the result holds several.
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);


                // An empty selection shows a prompt and leaves diplomaPath and the image
                // unchanged.
                if (selectList.size() == 0) {
                    ToastUtils.show("请选择图片");
                } else {
                    String image_path = selectList.get(0).getPath();
                    uploadAvatar(image_path);
                }
            }
        }

    }

    /**
     * 将应用图片上传到服务器上
     */
    private void uploadAvatar(String image_path) {
        // A new uploader is made for each pick, and the listener is set on that instance to
        // receive this upload's outcome.
        QiniuUploadMoreUtil qiniuUploadMoreUtil = new QiniuUploadMoreUtil();
        //七牛上传图片
        qiniuUploadMoreUtil.upLoadFileToQiNiu(this,0,1,image_path);
        qiniuUploadMoreUtil.setQiniuUtilI(new QiniuUploadMoreUtil.QiniuUtilI() {
            @Override
            public void succeed(boolean isAllSuccess, int index,final String fileKey) {
                final RequestOptions options = new RequestOptions()
                        .placeholder(R.mipmap.zhanweitu)//图片加载出来前，显示的图片
                        .error(R.mipmap.zhanweitu) //图片加载失败后，显示的图片
                        .priority(Priority.HIGH)
                        .diskCacheStrategy(DiskCacheStrategy.ALL);//缓存
                // When isAllSuccess is false, a failure toast is shown and diplomaPath keeps its
                // previous value, so any earlier image still counts for save.
                if (isAllSuccess){
                    // Reveals the image area; the empty-image area's visibility is not changed
                    // here.
                    rlHave.setVisibility(View.VISIBLE);
                    Glide.with(AddDiplomaActivity.this)
                            .load(fileKey)
                            .apply(options)
                            .into(ivImage);
                    diplomaPath = fileKey;
                }else {
                    // The failure toasts are posted with runOnUiThread, so they display from
                    // whichever thread runs the callback.
                    AddDiplomaActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.show("七牛上传失败");
                        }
                    });
                }

            }

            @Override
            public void failure() {
                AddDiplomaActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.show("七牛上传失败");
                    }
                });
            }

            @Override
            public void progress(int percent, int index) {

            }
        });


    }

    /**
     * Opens a year-month-day picker limited to 1 January 2000 through the current moment, with the
     * wheel starting at today; later dates cannot be chosen.
     */
    private void showTime(String title) {
        TimePickerDialog mDialogAll = new TimePickerDialog.Builder()
                .setType(Type.YEAR_MONTH_DAY)
                .setCallBack(new OnDateSetListener() {
                    @Override
                    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                        // The chosen day gets " 00:00:00" appended, so a formatted date D is shown
                        // and sent as "D 00:00:00", always at midnight.
                        String text = Mutils.getDate(millseconds);
                        tvRaceTime.setText(text+" 00:00:00");
                    }
                })
                .setThemeColor(getResources().getColor(R.color.color_66))
                .setWheelItemTextNormalColor(getResources().getColor(R.color.color_66))
                .setWheelItemTextSelectorColor(getResources().getColor(R.color.black))
                .setWheelItemTextSize(13)
                .setTitleStringId(title)
                .setCyclic(false)
                .setMinMillseconds(DateUtils.convertDateToLong("2000-1-1"))
                .setCurrentMillseconds(System.currentTimeMillis())
                .setMaxMillseconds(System.currentTimeMillis())
                .build();
        // Shown through the support fragment manager under a fixed tag.
        mDialogAll.show(getSupportFragmentManager(), "hours_mins");
    }

    @Override
    public void showAddPrizeResult(String result) {
        ToastUtils.show(result);
        // Result code 100 tells the calling screen that a record was saved; the update callback
        // does the same.
        setResult(100);
        finish();
    }

    @Override
    public void showUpdatePrizeResult(String result) {
        ToastUtils.show(result);
        setResult(100);
        finish();
    }

    @Override
    public void showNewPrizeDetail(NewPrizeDetailBean.DataBean bean) {
        // Fills the form from the loaded record, which is the only way edit mode gets its starting
        // values.
        etRaceName.setText(bean.getAct_title());
        try {
            // The stored date is reformatted and given the same midnight suffix as the picker; on
            // a ParseException the trace is printed and the label keeps its previous text.
            tvRaceTime.setText(Mutils.strToStr1(bean.getAct_at())+" 00:00:00");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        etWorkName.setText(bean.getWork_title());
        etDiplomaName.setText(bean.getPrize_name());
        // An empty image link shows the upload area and leaves diplomaPath empty, so save will ask
        // for an image.
        if (bean.getHonor_front().equals("")){
            rlNo.setVisibility(View.VISIBLE);
            rlHave.setVisibility(View.GONE);
        }else {
            rlNo.setVisibility(View.GONE);
            rlHave.setVisibility(View.VISIBLE);
            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.zhanweitu)//图片加载出来前，显示的图片
                    .error(R.mipmap.zhanweitu) //图片加载失败后，显示的图片
                    .priority(Priority.HIGH)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);//缓存
            Glide.with(this).load((bean.getHonor_front())).apply(options).into(ivImage);
            // The existing link is kept as diplomaPath, so an edit can be saved without uploading
            // the image again.
            diplomaPath = bean.getHonor_front();
        }

    }

}
