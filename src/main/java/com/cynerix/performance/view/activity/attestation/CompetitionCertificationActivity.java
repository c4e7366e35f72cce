/*
 * Collects a contestant's identity details and three photos for competition certification, then
 * passes them on to EnrollInfoActivity. onCreate reads flag, id and student_id from the launching
 * intent, binds the views and wires the listeners. When flag is "2", a presenter fetches the saved
 * info, and showCompetitionInfo fills the form with it. Each photo slot follows the same path: a
 * permission request, the gallery picker, onActivityResult, then an upload whose returned string
 * is kept in oneImg, twoImg or threeImg. Submit checks each field in turn and forwards all values
 * as intent extras.
 */
package com.cynerix.performance.view.activity.attestation;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.RxPermissions;
import com.cynerix.performance.R;
import com.cynerix.performance.bean.home.CompetitionInfoBean;
import com.cynerix.performance.iView.home.ShowCompetitionInfoIView;
import com.cynerix.performance.presenter.home.ShowCompetitionInfoPresenter;
import com.cynerix.performance.utils.DateUtils;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.utils.PictureFileUtil;
import com.cynerix.performance.utils.QiniuUploadMoreUtil;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;
import com.cynerix.performance.view.activity.base.BaseActivity;
import com.cynerix.performance.view.activity.home.EnrollInfoActivity;
import com.cynerix.performance.view.activity.login.LoginActivity;
import com.cynerix.performance.view.widget.XCRoundRectImageView;
import com.cynerix.performance.view.widget.dialog.AddressDialog;
import com.cynerix.performance.view.widget.dialog.GenderDialog;
import com.cynerix.performance.view.widget.dialog.MingZuDialog;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * 比赛证书认证
 * */
public class CompetitionCertificationActivity extends BaseActivity implements ShowCompetitionInfoIView {

    private View viewBack;
    private EditText etName;
    private LinearLayout llGender;
    private TextView tvGender;
    private LinearLayout llTime;
    private TextView tvTime;
    private LinearLayout llMingzu;
    private TextView tvMingzu;
    private LinearLayout llRegion;
    private TextView tvRegion;
    private EditText etAddress;
    private EditText etPhone;
    private EditText etCardNumber;
    private FrameLayout flAddPhoto;
    private XCRoundRectImageView imagePhoto;
    private FrameLayout flCardOne;
    private XCRoundRectImageView imageCardOne;
    private FrameLayout flCardTwo;
    private XCRoundRectImageView imageCardTwo;
    private TextView tvSubmit;

    private List<String> listGender;
    /**
     * Gender code sent as the "sex" extra: "1" for 男, "2" for 女. It stays empty until the dialog
     * or the loaded data sets it, because the submit check looks at tvGender's text, not at this
     * field.
     */
    private String genderType = "";
    /**
     * Nation value sent as the "nation" extra. It is kept beside tvMingzu's text, and both the
     * dialog callback and showCompetitionInfo write to the two together.
     */
    private String nation = "";

    /**
     * Strings returned by a successful upload, or loaded in edit mode, for the own photo, ID
     * portrait page and ID emblem page. They stay null until then, and submit needs all three to
     * be non-empty.
     */
    private String oneImg;
    private String twoImg;
    private String threeImg;
    /**
     * Request codes given to the gallery picker and matched again in onActivityResult. Codes 1, 2
     * and 3 lead to upload tags "1", "2" and "3".
     */
    private static int REQUEST_CODE_OPEN_IMAGE_ONE = 1;
    private static int REQUEST_CODE_OPEN_IMAGE_TWO = 2;
    private static int REQUEST_CODE_OPEN_IMAGE_THREE = 3;

    /**
     * Mode from the launching intent, forwarded unchanged to EnrollInfoActivity. It is
     * dereferenced with equals in onCreate, so the intent must supply a "flag" extra.
     */
    private String flag;
    private String id;
    /**
     * Defaults to 0 when the intent carries no "student_id". It is used both for the edit-mode
     * fetch and as an outgoing extra.
     */
    private int student_id;
    /**
     * Created and attached only in edit mode. Otherwise it stays null.
     */
    private ShowCompetitionInfoPresenter showCompetitionInfoPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_competition_certification);

        //flag 2:编辑，加载已有信息
        flag = getIntent().getStringExtra("flag");
        id = getIntent().getStringExtra("id");
        student_id = getIntent().getIntExtra("student_id",0);
        // Views must be bound before initListeners attaches handlers to them, and before the
        // presenter can call showCompetitionInfo, which writes into them.
        initViews();
        initListeners();

        initData();

        // Only flag "2" loads saved data. In any other mode the form starts with the layout's
        // initial texts, which the submit checks treat as "not chosen".
        if (flag.equals("2")){
            showCompetitionInfoPresenter = new ShowCompetitionInfoPresenter();
            showCompetitionInfoPresenter.attachView(this);
            showCompetitionInfoPresenter.getMegagameInfo(student_id);
        }
    }

    /**
     * The two labels here are both the options shown by the gender dialog and the exact strings
     * its callback compares to set genderType.
     */
    private void initData() {
        listGender = new ArrayList<>();
        listGender.add("男");
        listGender.add("女");
    }

    private void initViews() {
        viewBack = findViewById(R.id.viewBack);
        etName = findViewById(R.id.etName);
        llGender = findViewById(R.id.llGender);
        tvGender = findViewById(R.id.tvGender);
        llTime = findViewById(R.id.llTime);
        tvTime = findViewById(R.id.tvTime);
        llMingzu = findViewById(R.id.llMingzu);
        tvMingzu = findViewById(R.id.tvMingzu);
        llRegion = findViewById(R.id.llRegion);
        tvRegion = findViewById(R.id.tvRegion);
        etAddress = findViewById(R.id.etAddress);
        etPhone = findViewById(R.id.etPhone);
        etCardNumber = findViewById(R.id.etCardNumber);
        flAddPhoto = findViewById(R.id.flAddPhoto);
        imagePhoto = findViewById(R.id.imagePhoto);
        flCardOne = findViewById(R.id.flCardOne);
        imageCardOne = findViewById(R.id.imageCardOne);
        flCardTwo = findViewById(R.id.flCardTwo);
        imageCardTwo = findViewById(R.id.imageCardTwo);
        tvSubmit = findViewById(R.id.tvSubmit);
    }

    private void initListeners() {
        viewBack.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });

        // Gender reuses the generic MingZuDialog list picker with listGender and the title "性别".
        // The picked label is shown as-is, and a separate code is stored for submission.
        llGender.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                //选择性别
                final MingZuDialog dialog = new MingZuDialog(CompetitionCertificationActivity.this, R.style.Dialog_NoTitle, listGender, "性别");
                dialog.initView(listGender, new MingZuDialog.IModeSelection() {
                    @Override
                    public void getMode(String mode) {
                        tvGender.setText(mode);

                        // A mode other than the two labels would update the text but leave
                        // genderType unchanged.
                        if (mode.equals("男")){
                            genderType = "1";
                        }else if (mode.equals("女")){
                            genderType = "2";
                        }
                    }
                });
                dialog.show();
            }
        });

        llTime.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                //出生日期
                showTime();
            }
        });
        // The address dialog returns province, city, county and area code, but only the province
        // is shown. That text is what submit sends as "local".
        llRegion.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                final AddressDialog dialog = new AddressDialog(CompetitionCertificationActivity.this, R.style.Dialog_NoTitle);
                dialog.show();
                dialog.setOnAddressPickerSure(new AddressDialog.OnAddressPickerSureListener() {
                    @Override
                    public void onSureClick(String province, String city, String county, String areaCode) {
                        dialog.dismiss();
                        tvRegion.setText(province);
                    }

                });
            }
        });

        llMingzu.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                showMingzu();
            }
        });

        // The three photo slots differ only in the type passed to andPermission: 1 for the own
        // photo, 2 for the ID portrait page, 3 for the ID emblem page.
        flAddPhoto.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                andPermission(1);
            }
        });
        flCardOne.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                andPermission(2);
            }
        });
        flCardTwo.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                andPermission(3);
            }
        });
        // Submit runs in this order: network check, then login check (an empty stored token opens
        // LoginActivity and leaves the form as it is), then field checks top to bottom. The first
        // failing check shows a toast and returns, so only one message appears per tap.
        tvSubmit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (Mutils.isNetworkAvailable()){
                    if (SpUtil.getInstance(CompetitionCertificationActivity.this).getString("token","").equals("")){
                        Intent intent = new Intent(CompetitionCertificationActivity.this, LoginActivity.class);
                        startActivity(intent);
                    }else {
                        //姓名
                        if (etName.getText().toString().trim().equals("")){
                            ToastUtils.show("请输入姓名");
                            return;
                        }
                        //性别
                        if (tvGender.getText().toString().trim().equals("请选择性别")){
                            ToastUtils.show("请选择性别");
                            return;
                        }
                        //出生日期
                        if (tvTime.getText().toString().trim().equals("请选择出生日期")){
                            ToastUtils.show("请选择出生日期");
                            return;
                        }
                        //民族
                        if (tvMingzu.getText().toString().trim().equals("请选择民族")){
                            ToastUtils.show("请选择民族");
                            return;
                        }
                        //所在地区
                        if (tvRegion.getText().toString().trim().equals("请选择所在地区")){
                            ToastUtils.show("请选择所在地区");
                            return;
                        }
                        //详细地址
                        if (etAddress.getText().toString().trim().equals("")){
                            ToastUtils.show("请输入详细地址");
                            return;
                        }
                        //手机号
                        if (etPhone.getText().toString().trim().equals("")){
                            ToastUtils.show("请输入手机号");
                            return;
                        }
                        //身份证号
                        if (etCardNumber.getText().toString().trim().equals("")){
                            ToastUtils.show("请输入身份证号");
                            return;
                        }

                        // Photo checks run only after every text field passes. Each one accepts
                        // any non-empty string, whether uploaded now or loaded from saved data.
                        if (oneImg == null || oneImg.equals("")){
                            ToastUtils.show("请上传本人照片");
                            return;
                        }
                        if (twoImg == null || twoImg.equals("")){
                            ToastUtils.show("请上传身份证人像页");
                            return;
                        }
                        if (threeImg == null || threeImg.equals("")){
                            ToastUtils.show("请上传身份证国徽页");
                            return;
                        }

                        //完善比赛信息
                        Intent intent = new Intent(CompetitionCertificationActivity.this, EnrollInfoActivity.class);
                        intent.putExtra("flag", flag);//比赛认证提交状态
                        intent.putExtra("student_id", student_id);//学生id
                        intent.putExtra("id", id);//比赛id
                        intent.putExtra("realname", etName.getText().toString().trim());//姓名
                        intent.putExtra("id_card", etCardNumber.getText().toString().trim());//身份证号
                        intent.putExtra("sex", genderType);//性别
                        intent.putExtra("birth", tvTime.getText().toString().trim());//出生日期
                        intent.putExtra("local", tvRegion.getText().toString().trim());//所在地区
                        intent.putExtra("nation", nation);//民族
                        intent.putExtra("photo", oneImg);//本人照片
                        intent.putExtra("phone", etPhone.getText().toString().trim());//手机号
                        intent.putExtra("address", etAddress.getText().toString().trim());//详细地址
                        intent.putExtra("id_card_front", twoImg);//身份证正面
                        intent.putExtra("id_card_back", threeImg);//身份证反面
                        startActivity(intent);
                    }
                }else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
    }

    /**
     * The date picker allows only days from 1940-1-1 up to now and opens on today. The picked
     * milliseconds are formatted by Mutils.getDate into tvTime, and that text is later sent as
     * "birth".
     */
    private void showTime() {
        TimePickerDialog mDialogAll = new TimePickerDialog.Builder()
                .setType(Type.YEAR_MONTH_DAY)
                .setCallBack(new OnDateSetListener() {
                    @Override
                    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                        String times = Mutils.getDate(millseconds);
                        tvTime.setText(times);
                    }
                })
                .setThemeColor(getResources().getColor(R.color.color_6d))
                .setWheelItemTextNormalColor(getResources().getColor(R.color.color_6d))
                .setWheelItemTextSelectorColor(getResources().getColor(R.color.black))
                .setWheelItemTextSize(13)
                .setTitleStringId("出生日期")
                .setCyclic(false)
                .setMinMillseconds(DateUtils.convertDateToLong("1940-1-1"))
                .setCurrentMillseconds(System.currentTimeMillis())
                .setMaxMillseconds(System.currentTimeMillis())
                .build();
        mDialogAll.show(getSupportFragmentManager(), "hours_mins");
    }


    /**
     * The nation list comes from MingZuDialog.initData. The picked entry is written both to the
     * label and to nation, so both stay in step.
     */
    private void showMingzu() {
        List<String> listMing = MingZuDialog.initData(this);
        final MingZuDialog dialog = new MingZuDialog(this, R.style.Dialog_NoTitle, listMing,"民族");
        dialog.initView(listMing, new MingZuDialog.IModeSelection() {
            @Override
            public void getMode(String mode) {
                tvMingzu.setText(mode);
                nation = mode;
            }
        });
        dialog.show();
    }


    /**
     * 添加照片
     */
    private void andPermission(final int type) {

        // Camera and storage access are requested together. When the emitted value is true, the
        // gallery opens with the request code for the slot. Any type other than 1 to 3 does
        // nothing. When the value is false, an alert points the user to settings.
        RxPermissions rxPermission = new RxPermissions(this);
        rxPermission.request(
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
        ).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                if (aBoolean) {
                    if (type == 1){
                        PictureFileUtil.openGalleryPicture(CompetitionCertificationActivity.this, REQUEST_CODE_OPEN_IMAGE_ONE);
                    }else if (type == 2){
                        PictureFileUtil.openGalleryPicture(CompetitionCertificationActivity.this, REQUEST_CODE_OPEN_IMAGE_TWO);
                    }else if (type == 3){
                        PictureFileUtil.openGalleryPicture(CompetitionCertificationActivity.this, REQUEST_CODE_OPEN_IMAGE_THREE);
                    }
                } else {
                    // 拒绝授权做的处理，弹出弹框提示用户授权
                    showAlert("请点击【去授权】打开相应权限！");
                }
            }
        });
    }

    /**
     * Because permission was refused, the positive button opens this package's system app-details
     * screen so the user can grant it there. The negative button only dismisses, and the dialog
     * can also be cancelled.
     */
    public void showAlert(String massage) {
        AlertDialog alert = new AlertDialog.Builder(this).
                setMessage(massage).
                setPositiveButton("去授权", new DialogInterface.OnClickListener() {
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
     * The picker result is read before the request code or result code is checked. Only the first
     * selected item is uploaded. A cancelled pick or an unknown request code does nothing. For
     * example, a successful pick from the emblem slot arrives with code 3 and calls
     * uploadAvatar(path, "3"), which on success fills imageCardTwo and threeImg.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        List<LocalMedia> selectList;
        selectList = PictureSelector.obtainMultipleResult(data);

        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_OPEN_IMAGE_ONE) {
            //本人照片
            if (selectList.size() == 0){
                ToastUtils.show("请选择本人照片");
            }else {
                uploadAvatar(selectList.get(0).getPath(), "1");
            }
        } else if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_OPEN_IMAGE_TWO) {
            //身份证人像面
            if (selectList.size() == 0){
                ToastUtils.show("请选择身份证人像面");
            }else {
                uploadAvatar(selectList.get(0).getPath(), "2");
            }
        } else if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_OPEN_IMAGE_THREE) {
            //身份证国徽面
            if (selectList.size() == 0){
                ToastUtils.show("请选择身份证国徽面");
            }else {
                uploadAvatar(selectList.get(0).getPath(), "3");
            }
        }
    }

    /**
     * The parameter flag is the slot tag "1", "2" or "3" and hides the activity's mode field of
     * the same name inside this method. Each call creates its own uploader, so uploads for
     * different slots run independently.
     */
    private void uploadAvatar(String file_path,final String flag){
        QiniuUploadMoreUtil qiniuUploadUtil = new QiniuUploadMoreUtil();
        qiniuUploadUtil.upLoadImgToQiNiu(0, 1, file_path);
        qiniuUploadUtil.setQiniuUtilI(new QiniuUploadMoreUtil.QiniuUtilI() {
            @Override
            public void progress(final int now, int total) {
            }

            @Override
            public void succeed(boolean flg, int order, final String str) {
                RequestOptions options = new RequestOptions()
                        .placeholder(R.mipmap.zhanweitu)//加载成功之前占位图
                        .error(R.mipmap.zhanweitu);//加载错误之后的错误图
                // On success the returned string is used both as the Glide source for the preview
                // and as the value sent later. The slot's image is made visible only here.
                if (flg) {
                    if (flag.equals("1")){
                        imagePhoto.setVisibility(View.VISIBLE);
                        Glide.with(CompetitionCertificationActivity.this)
                                .load(str)
                                .apply(options).into(imagePhoto);
                        oneImg = str;
                    }else if (flag.equals("2")){
                        imageCardOne.setVisibility(View.VISIBLE);
                        Glide.with(CompetitionCertificationActivity.this)
                                .load(str)
                                .apply(options).into(imageCardOne);
                        twoImg = str;
                    }else if(flag.equals("3")){
                        imageCardTwo.setVisibility(View.VISIBLE);
                        Glide.with(CompetitionCertificationActivity.this)
                                .load(str)
                                .apply(options).into(imageCardTwo);
                        threeImg = str;
                    }
                } else {
                    // When the success callback reports false, the outcome is the same as
                    // failure(): a toast on the UI thread, and the slot's earlier value is kept.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.show("七牛上传失败");
                        }
                    });
                }
            }

            @Override
            public void failure() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.show("七牛上传失败");
                    }
                });
            }
        });
    }

    /**
     * Presenter callback in edit mode. It fills every field from the saved record, so the user can
     * submit without editing anything.
     */
    @Override
    public void showCompetitionInfo(CompetitionInfoBean.DataBean dataBean) {
        //姓名
        etName.setText(dataBean.getRealname());
        //性别
        if (dataBean.getSex() == 1){
            tvGender.setText("男");
            genderType = "1";
        }else if (dataBean.getSex() == 2){
            tvGender.setText("女");
            genderType = "2";
        }
        //出生日期
        tvTime.setText(dataBean.getBirth());
        //民族
        tvMingzu.setText(dataBean.getNation());
        // The label and nation are set from the same getter, just as the nation dialog keeps them
        // in step.
        nation = dataBean.getNation();
        //所在地区
        tvRegion.setText(dataBean.getLocal());
        //详细地址
        etAddress.setText(dataBean.getAddress());
        //手机号
        etPhone.setText(dataBean.getPhone());
        //身份证号
        etCardNumber.setText(dataBean.getId_card());

        // Saved photos are loaded into the previews with the same placeholder and error image as
        // fresh uploads.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.zhanweitu)//加载成功之前占位图
                .error(R.mipmap.zhanweitu);//加载错误之后的错误图
        //本人照片
        Glide.with(this).load(dataBean.getPhoto()).apply(options).into(imagePhoto);
        // Storing the saved photo values lets the three photo checks at submit pass without a new
        // upload. Later uploads for a slot overwrite its value.
        oneImg = dataBean.getPhoto();
        //身份证正面
        Glide.with(this).load(dataBean.getId_card_front()).apply(options).into(imageCardOne);
        twoImg = dataBean.getId_card_front();
        //身份证反面
        Glide.with(this).load(dataBean.getId_card_back()).apply(options).into(imageCardTwo);
        threeImg = dataBean.getId_card_back();
    }
}
