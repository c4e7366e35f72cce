/*
 * Screen for adding a record (name, date, work name, certificate name, optional certificate image)
 * or editing one, chosen by the integer "flag" extra: 1 adds, 2 edits the record whose id comes in
 * "raceId". In edit mode a presenter fetches the record and showUserRaceInfo fills the form. The
 * user picks a date in a wheel dialog and may pick a certificate image, which goes through a
 * permission request, the gallery and an upload whose returned name is kept in diplomaPath. Saving
 * checks network, login token and two required fields, then passes the trimmed values and
 * diplomaPath to the add or update presenter. That presenter's success callback sets result code
 * 100 and closes the screen.
 */
package com.cynerix.performance.view.activity.memory;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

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
import com.cynerix.performance.bean.memory.UserRaceInfoBean;
import com.cynerix.performance.iView.memory.AddNewRaceIView;
import com.cynerix.performance.iView.memory.UpdateUserRaceIView;
import com.cynerix.performance.iView.memory.UserRaceInfoIView;
import com.cynerix.performance.presenter.memory.AddNewRacePresenter;
import com.cynerix.performance.presenter.memory.UpdateUserRacePresenter;
import com.cynerix.performance.presenter.memory.UserRaceInfoPresenter;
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

import java.util.List;

import static android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS;

/**
 * Implements one view callback interface per presenter, so each presenter, once given this screen
 * through attachView(this), can report results back into it.
 */
public class AddRaceActivity extends BaseActivity implements UpdateUserRaceIView, AddNewRaceIView, UserRaceInfoIView {

    private AddNewRacePresenter addNewRacePresenter;
    private UpdateUserRacePresenter updateUserRacePresenter;
    private UserRaceInfoPresenter userRaceInfoPresenter;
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
     * 1表示添加  2表示编辑
     */
    private int flag;
    /**
     * Id of the record being edited; 0 when the extra is absent, and only used when flag is 2.
     */
    private int raceId;


    /**
     * Request code passed to the gallery picker and matched again in onActivityResult to recognise
     * its result.
     */
    private static int REQUEST_CODE_OPEN_IMAGE = 1;

    /**
     * Image name sent on save; it stays empty until an upload succeeds or edit data supplies one,
     * and is reset to empty when a loaded record has no image.
     */
    private String diplomaPath = "";//证书

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_race);
        // A missing extra yields 0, which matches neither mode, so no record is loaded and save
        // calls no presenter.
        flag = getIntent().getIntExtra("flag", 0);
        raceId = getIntent().getIntExtra("raceId", 0);
        // Views must be bound before listeners are set, because initListeners dereferences them.
        initViews();
        initListeners();
        addNewRacePresenter = new AddNewRacePresenter();
        addNewRacePresenter.attachView(this);


        updateUserRacePresenter = new UpdateUserRacePresenter();
        updateUserRacePresenter.attachView(this);

        userRaceInfoPresenter = new UserRaceInfoPresenter();
        userRaceInfoPresenter.attachView(this);

        // The presenters are attached before this fetch so that its result can reach
        // showUserRaceInfo.
        if (flag == 2) {
            userRaceInfoPresenter.getUserRaceInfo(raceId);
        }
    }

    private void initViews() {
        viewBack = (View) findViewById(R.id.viewBack);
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
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });

        llTime.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                showTime("展演时间");
            }
        });

        // The empty-state area and the image-present area start the same permission-then-gallery
        // flow, so tapping a shown image picks a replacement.
        rlNo.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                andPermission();
            }
        });

        rlHave.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                andPermission();
            }
        });

        tvSave.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Checks run in order: network, then a non-empty stored token (otherwise the login
                // screen opens and nothing is saved), then the two required fields.
                if (Mutils.isNetworkAvailable()) {
                    if (SpUtil.getInstance(AddRaceActivity.this).getString("token", "").equals("")) {
                        Intent intent = new Intent(AddRaceActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        if (etRaceName.getText().toString().trim().equals("")) {
                            ToastUtils.show("请输入展演名称");
                        } else if (tvRaceTime.getText().toString().trim().equals("选择参加活动时间")) {
                            ToastUtils.show("请选择参加活动时间");
                        } else {
                            // Work name, certificate name and diplomaPath are optional and are
                            // passed even when empty.
                            if (flag == 1) {

                                addNewRacePresenter.addNewRace(etRaceName.getText().toString().trim(), tvRaceTime.getText().toString().trim(), etWorkName.getText().toString().trim(), etDiplomaName.getText().toString().trim(), diplomaPath);
                            } else if (flag == 2) {
                                updateUserRacePresenter.updateUserRace(raceId, etRaceName.getText().toString().trim(), tvRaceTime.getText().toString().trim(), etWorkName.getText().toString().trim(), etDiplomaName.getText().toString().trim(), diplomaPath);
                            }
                        }
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
    }

    private void andPermission() {
        // On grant the gallery opens with REQUEST_CODE_OPEN_IMAGE; on denial showAlert offers a
        // shortcut to this app's system settings page.
        PermissionsUtil.requestPermission(this, new PermissionListener() {
            @Override
            public void permissionGranted(@NonNull String[] permissions) {
                PictureFileUtil.openGalleryPicture(AddRaceActivity.this, REQUEST_CODE_OPEN_IMAGE);

            }

            @Override
            public void permissionDenied(@NonNull String[] permissions) {
                showAlert("请点击【去授权】打开相应权限！");

            }
        }, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }


    /**
     * 创建提示打开权限
     *
     * @param message 提示内容
     */

    public void showAlert(String message) {

        // The positive button opens the system app-details settings so permissions can be granted
        // there; the negative button only dismisses.
        new AlertDialog.Builder(this).setMessage(message).setPositiveButton("去授权", new DialogInterface.OnClickListener() {

            @Override

            public void onClick(DialogInterface dialog, int which) {

                Intent intent = new Intent(ACTION_APPLICATION_DETAILS_SETTINGS);

                // The settings screen needs a package URI naming this app, of the form
                // package:<this app's package name>.
                intent.setData(Uri.fromParts("package", getApplicationContext().getPackageName(), null));

                startActivity(intent);

            }

        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {

            @Override

            public void onClick(DialogInterface dialog, int which) {

                dialog.dismiss();

            }

        }).setCancelable(true).show();

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and results for other request codes are ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_OPEN_IMAGE) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                if (selectList.size() == 0) {
                    ToastUtils.show("请选择图片");
                } else {
                    // Only the first selected item is used, even if several are returned.
                    String path = selectList.get(0).getPath();
                    uploadAvatar(path);
                }
            }
        }

    }

    private void uploadAvatar(String path) {
        QiniuUploadMoreUtil qiniuUploadGuanzhuUtil = new QiniuUploadMoreUtil();
        qiniuUploadGuanzhuUtil.upLoadFileToQiNiu(AddRaceActivity.this, 0, 1, path);
        // Callback outcomes: succeed with ok true shows the image and stores the returned name;
        // succeed with ok false or failure shows an error toast; progress is ignored.
        qiniuUploadGuanzhuUtil.setQiniuUtilI(new QiniuUploadMoreUtil.QiniuUtilI() {
            @Override
            public void succeed(boolean ok, int type, String name) {
                RequestOptions options = new RequestOptions()
                        .placeholder(R.mipmap.zhanweitu)
                        .error(R.mipmap.zhanweitu)
                        .priority(Priority.HIGH)
                        .diskCacheStrategy(DiskCacheStrategy.ALL);
                // The returned name is used both as the Glide image source and as diplomaPath, so
                // it is what a later save sends.
                if (ok) {
                    rlHave.setVisibility(View.VISIBLE);
                    Glide.with(AddRaceActivity.this).load(name).apply(options).into(ivImage);
                    diplomaPath = name;
                } else {
                    // Error toasts are posted through runOnUiThread so they run on the main
                    // thread.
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

            @Override
            public void progress(int a, int b) {
            }
        });
    }

    /**
     * Wheel limited to dates from 2000-1-1 up to the current moment, starting at now; a picked
     * date string D is written to tvRaceTime as "D 00:00:00", replacing the prompt text that save
     * checks for.
     */
    private void showTime(String title) {
        TimePickerDialog mDialogYearMonthDay = new TimePickerDialog.Builder()
                .setType(Type.YEAR_MONTH_DAY)
                .setCallBack(new OnDateSetListener() {
                    @Override
                    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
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
        mDialogYearMonthDay.show(getSupportFragmentManager(), "hours_mins");
    }

    /**
     * Both success callbacks set result code 100 before finishing, so a caller that started this
     * screen for a result receives 100.
     */
    @Override
    public void showUpdateUserRace(String message) {
        ToastUtils.show(message);
        setResult(100);
        finish();
    }

    @Override
    public void showAddNewRace(String message) {
        ToastUtils.show(message);
        setResult(100);
        finish();
    }

    @Override
    public void showUserRaceInfo(UserRaceInfoBean.DataBean data) {
        // The loaded date string replaces the prompt text, so save passes its date check without a
        // new pick.
        etRaceName.setText(data.getAct_title());
        tvRaceTime.setText(data.getAct_at());
        etWorkName.setText(data.getWork_title());
        etDiplomaName.setText(data.getPrize_name());
        // An empty image field shows the empty-state area and clears diplomaPath; otherwise the
        // image is shown and its address kept in diplomaPath, so saving without a new pick resends
        // it.
        if (data.getHonor_front().equals("")) {
            rlNo.setVisibility(View.VISIBLE);
            rlHave.setVisibility(View.GONE);
            diplomaPath = "";
        } else {
            rlNo.setVisibility(View.GONE);
            rlHave.setVisibility(View.VISIBLE);
            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.zhanweitu)
                    .error(R.mipmap.zhanweitu)
                    .priority(Priority.HIGH)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(this).load(data.getHonor_front()).apply(options).into(ivImage);
            diplomaPath = data.getHonor_front();
        }

    }
}
