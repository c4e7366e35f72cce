/*
 * Collects a user's real-name verification details (name, ID number, gender and photos of both ID
 * card sides) and submits them through one of two presenters. On creation it asks
 * UserAuthInfoPresenter for any existing record. If one arrives, showUserAuthInfo fills the form
 * and keeps it in dataBean, which later decides between a first application and a resubmission.
 * Card photos flow from the camera permission request to PhotoUtils, back through
 * onActivityResult, and then to a Qiniu upload whose returned URL is stored in oneImg or twoImg
 * and previewed. The submit handler reads all of this shared state and calls a presenter only once
 * every field is filled.
 */
package com.cynerix.performance.view.activity.me;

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
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.cynerix.performance.R;
import com.cynerix.performance.bean.me.UserAuthInfoBean;
import com.cynerix.performance.iView.me.UpdateUserAuthIView;
import com.cynerix.performance.iView.me.UserAuthIView;
import com.cynerix.performance.iView.me.UserAuthInfoIView;
import com.cynerix.performance.presenter.me.UpdateUserAuthPresenter;
import com.cynerix.performance.presenter.me.UserAuthInfoPresenter;
import com.cynerix.performance.presenter.me.UserAuthPresenter;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.utils.PhotoUtils;
import com.cynerix.performance.utils.QiniuUploadMoreUtil;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;
import com.cynerix.performance.view.activity.base.BaseActivity;
import com.cynerix.performance.view.activity.login.LoginActivity;
import com.cynerix.performance.view.widget.XCRoundRectImageView;
import com.cynerix.performance.view.widget.dialog.GenderDialog;

import java.util.ArrayList;

/**
 *  实名认证
 */
public class AuthenticationActivity extends BaseActivity implements UserAuthInfoIView, UserAuthIView , UpdateUserAuthIView {
    private View viewBack;
    private EditText etName;
    private LinearLayout llGender;
    private TextView tvGender;
    private EditText etCard;
    private LinearLayout llFont;
    private XCRoundRectImageView ivCardFont;
    private LinearLayout llBack;
    private XCRoundRectImageView ivCardBack;
    private TextView tvSubmit;

    /**
     * These request codes are passed to PhotoUtils and matched again in onActivityResult to tell
     * which card side the picked image belongs to, so the two must stay distinct.
     */
    private static int REQUEST_CODE_OPEN_IMAGE_ONE = 1;
    private static int REQUEST_CODE_OPEN_IMAGE_TWO = 2;
    /**
     * These hold the uploaded image URLs for the portrait side (oneImg) and the emblem side
     * (twoImg). An empty value means no photo yet, which the submit check rejects. They are set
     * either by a successful upload or by prefilling from an existing record.
     */
    private String oneImg = "";
    private String twoImg = "";

    /**
     * Gender code sent with the submission: 0 until chosen, 1 for male and 2 for female as set by
     * genderPopup, or whatever value the loaded record holds.
     */
    private int gender = 0;

    private UserAuthInfoPresenter userAuthInfoPresenter;
    private UserAuthPresenter userAuthPresenter;
    private UpdateUserAuthPresenter updateUserAuthPresenter;
    /**
     * The earlier verification record stays null until showUserAuthInfo runs. The submit handler
     * uses it to pick between userAuth and updateUserAuth.
     */
    private UserAuthInfoBean.DataBean dataBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authentication);
        initViews();
        initListeners();
        userAuthInfoPresenter = new UserAuthInfoPresenter();
        userAuthInfoPresenter.attachView(this);
        // Requests any earlier record so that showUserAuthInfo can prefill the form and set
        // dataBean.
        userAuthInfoPresenter.getUserAuthInfo();
        userAuthPresenter = new UserAuthPresenter();
        userAuthPresenter.attachView(this);
        updateUserAuthPresenter = new UpdateUserAuthPresenter();
        updateUserAuthPresenter.attachView(this);
    }

    private void initViews() {
        viewBack = findViewById(R.id.viewBack);
        etName = findViewById(R.id.etName);
        llGender = findViewById(R.id.llGender);
        tvGender = findViewById(R.id.tvGender);
        etCard = findViewById(R.id.etCard);
        llFont = findViewById(R.id.llFont);
        ivCardFont = findViewById(R.id.ivCardFont);
        llBack = findViewById(R.id.llBack);
        ivCardBack = findViewById(R.id.ivCardBack);
        tvSubmit = findViewById(R.id.tvSubmit);
    }

    private void initListeners() {
        viewBack.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });

        llGender.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
               genderPopup();
            }
        });

        llFont.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                andPermission(1);
            }
        });

        llBack.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                andPermission(2);
            }
        });

        tvSubmit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (Mutils.isNetworkAvailable()) { // 判断网络
                    if (SpUtil.getInstance(AuthenticationActivity.this).getString("token", "").equals("")) {
                        // 判断是否登录(未登录跳转登录，已登录校验并提交认证)
                        Intent intent = new Intent(AuthenticationActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        // The checks run in a fixed order and stop at the first missing item, so
                        // only one toast shows per tap. Name and ID number are trimmed both for
                        // the check and for the values sent.
                        if (etName.getText().toString().trim().equals("")) {
                            ToastUtils.show("请输入您的姓名");
                        } else if (etCard.getText().toString().trim().equals("")) {
                            ToastUtils.show("请输入您的身份证号");
                        } else if (tvGender.getText().toString().trim().equals("请选择您的性别")) {
                            ToastUtils.show("请选择您的性别");
                        } else if (oneImg.equals("")) {
                            ToastUtils.show("请上传身份证人像页");
                        } else if (twoImg.equals("")) {
                            ToastUtils.show("请上传身份证国徽页");
                        } else if (dataBean == null) {
                            // 申请认证
                            userAuthPresenter.userAuth(etName.getText().toString().trim(), etCard.getText().toString().trim(),
                                    oneImg, twoImg, gender);
                        } else if (dataBean.getStatus() == 3) {
                            // 重新提交认证
                            updateUserAuthPresenter.updateUserAuth(etName.getText().toString().trim(), etCard.getText().toString().trim(),
                                    oneImg, twoImg, gender);
                        }
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
    }

    /**
     * 选择性别弹出框
     */
    private void genderPopup() {
        // The dialog is shown before its listener is attached. The choice arrives only through
        // getGenderMode, which updates both the label and the gender field.
        GenderDialog dialog = new GenderDialog(this, R.style.Dialog_NoTitle);
        dialog.show();
        dialog.setGenderListener(new GenderDialog.IGender() {
            @Override
            public void getGenderMode(int genderMode) {
                // Only modes 1 and 2 change the selection. Any other value leaves the label and
                // gender as they were, but the dialog still closes.
                if (genderMode == 1) {
                    tvGender.setText("男");
                    gender = 1;
                } else if (genderMode == 2) {
                    tvGender.setText("女");
                    gender = 2;
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * 判断相机权限
     * @param type 1 身份证正面 2 身份证背面
     */
    private void andPermission(int type) {
        // Camera and both storage permissions are requested together. The granted callback opens
        // the picker with the request code chosen by type: type 1 uses
        // REQUEST_CODE_OPEN_IMAGE_ONE, type 2 uses REQUEST_CODE_OPEN_IMAGE_TWO, and any other type
        // opens nothing.
        PermissionsUtil.requestPermission(AuthenticationActivity.this, new PermissionListener() {
                    @Override
                    public void permissionGranted(String[] permissions) {
                        // 权限申请成功回调
                        if (type==1){
                            PhotoUtils.setPhotoActivity(AuthenticationActivity.this, REQUEST_CODE_OPEN_IMAGE_ONE);
                        }else if (type == 2){
                            PhotoUtils.setPhotoActivity(AuthenticationActivity.this, REQUEST_CODE_OPEN_IMAGE_TWO);
                        }
                    }

                    @Override
                    public void permissionDenied(String[] permissions) {
                        // 权限拒绝回调
                        showAlert("请点击【去授权】打开相应权限！");
                    }
                }, Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    // 权限未打开提示弹框
    public void showAlert(String msg){
        new AlertDialog.Builder(this)
                .setMessage(msg)
                .setPositiveButton("去授权", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Opens this app's system details page, addressed by a package: URI built
                        // from the application's own package name, so the user can grant the
                        // permissions by hand.
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package",getApplicationContext().getPackageName(), null);
                        intent.setData(uri);
                        startActivity(intent);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setCancelable(true)
                .show();
    }

    /**
     * 图片选择回调 七牛上传
     * @param requestCode	申请码
     * @param resultCode	结果码
     * @param data			对应Activity返回的数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK reply for one of the two image request codes is handled. The picker's
        // selectItems list is read, and an empty list shows a reminder toast for that side instead
        // of uploading.
        super.onActivityResult(requestCode, resultCode, data);
        // 上传身份证正面
        if (resultCode == RESULT_OK && requestCode ==REQUEST_CODE_OPEN_IMAGE_ONE) {
            // 获取选择器返回的数据
            ArrayList<String> images = data.getStringArrayListExtra("selectItems");
            if (images.size()==0){
                ToastUtils.show("身份证人像面");
            }else {
                // The flag string, not the request code, tells uploadAvatar which side to update:
                // "1" for front, "2" for back.
                uploadAvatar(images,"1");
            }
        } else if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_OPEN_IMAGE_TWO) {
            // 获取选择器返回的数据
            ArrayList<String> images = data.getStringArrayListExtra("selectItems");
            if (images.size()==0){
                ToastUtils.show("身份证国徽面");
            }else {
                uploadAvatar(images,"2");
            }
        }
    }

    /**
     * 上传身份证照片
     *
     * @param images
     * @param flag   1 身份证正面 2 身份证背面
     */
    private void uploadAvatar(ArrayList<String> images, final String flag) {
        QiniuUploadMoreUtil qiniuUploadMoreUtil = new QiniuUploadMoreUtil();
        // Only the first picked path is uploaded, and the listener that receives the outcome is
        // registered on the same uploader right after.
        qiniuUploadMoreUtil.upLoadFileToQiNiu(this, 0, 1, images.get(0));
        qiniuUploadMoreUtil.setQiniuUtilI(new QiniuUploadMoreUtil.QiniuUtilI() {
            @Override
            public void succeed(boolean isOk, int upLoadNo, String url) {
                RequestOptions options = new RequestOptions()
                        .placeholder(R.mipmap.zhanweitu)
                        .error(R.mipmap.zhanweitu)
                        .priority(Priority.HIGH)
                        .diskCacheStrategy(DiskCacheStrategy.ALL);
                // On success the URL both previews the image with Glide and becomes the value
                // submitted later. A failed result leaves the previous URL in place.
                if (isOk) {
                    if (flag.equals("1")) {
                        ivCardFont.setVisibility(View.VISIBLE);
                        Glide.with(AuthenticationActivity.this).load(url).apply(options).into(ivCardFont);
                        oneImg = url;
                    } else if (flag.equals("2")) {
                        ivCardBack.setVisibility(View.VISIBLE);
                        Glide.with(AuthenticationActivity.this).load(url).apply(options).into(ivCardBack);
                        twoImg = url;
                    }
                } else {
                    // Failure toasts are posted through runOnUiThread so they show on the main
                    // thread, whichever thread the callback runs on.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.show("七牛上传失败");
                        }
                    });
                }
            }

            // Progress reports are ignored; the screen reacts only to the final succeed or failure
            // call.
            @Override
            public void progress(final int index, final int max) {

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

    @Override
    public void showUserAuthInfo(UserAuthInfoBean.DataBean data) {
        // Keeping the record here means the next valid submission becomes an update when the
        // record's status is 3.
        dataBean = data;
        etName.setText(data.getName());
        etCard.setText(data.getId_card());
        if (data.getGender() == 1) {
            tvGender.setText("男");
        } else if (data.getGender() == 2) {
            tvGender.setText("女");
        } 
        // The gender value is copied even when it is neither 1 nor 2. In that case the label keeps
        // its prompt text and the submit check still asks for a choice.
        gender = data.getGender();
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.zhanweitu)
                .error(R.mipmap.zhanweitu)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        // An empty photo URL hides that side's preview and leaves oneImg or twoImg as it was, so
        // the user must upload that side before submitting.
        if (data.getCard_front().equals("")){
            ivCardFont.setVisibility(View.GONE);
        }else {
            oneImg = data.getCard_front();
            ivCardFont.setVisibility(View.VISIBLE);
            Glide.with(this).load(data.getCard_front()).apply(options).into(ivCardFont);
        }

        if (data.getCard_back().equals("")){
            ivCardBack.setVisibility(View.GONE);
        }else {
            twoImg = data.getCard_back();
            ivCardBack.setVisibility(View.VISIBLE);
            Glide.with(this).load(data.getCard_back()).apply(options).into(ivCardBack);
        }
    }

    /**
     * With no earlier record there is nothing to prefill, so dataBean stays null and a submit
     * sends a first application.
     */
    @Override
    public void showNoAuth() {

    }

    @Override
    public void showUseAuth() {
        // After a first application succeeds, the screen closes without setting a result code.
        ToastUtils.show("认证成功，请等待审核");
        finish();
    }

    @Override
    public void showUpdateUserAuth(String msg) {
        ToastUtils.show(msg);
        // AuthenticationStatusActivity waits for result code 100, together with request code 100,
        // before switching its screen to the in-review state.
        setResult(100);
        finish();
    }
}
