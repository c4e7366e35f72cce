/*
 * A logged-in user picks one image, uploads it, previews it, then submits the uploaded URL
 * together with the id passed in by the launching screen. Tapping the upload area checks the
 * network and the stored token, requests camera and storage permissions, then opens the gallery
 * picker. onActivityResult takes the first picked path and uploads it. The upload callback stores
 * the URL in send_cert and swaps the upload area for the preview. Submitting hands id and
 * send_cert to SendDeliveryPresenter, whose showSendDeliveryResult callback shows the message,
 * sets result code 100 and closes the screen.
 */
package com.cynerix.performance.view.activity.memory;

import android.Manifest.permission;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.cynerix.performance.R;
import com.cynerix.performance.iView.me.SendDeliveryIView;
import com.cynerix.performance.presenter.me.SendDeliveryPresenter;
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

public class XuLogisticsActivity extends BaseActivity implements SendDeliveryIView {
    private View viewBack;
    private TextView tvSubmit;
    private LinearLayout llOne;
    private XCRoundRectImageView ivImageOne;
    /**
     * Read from the launching intent's "id" extra, 0 when the extra is absent, and sent unchanged
     * on submit.
     */
    private int id;
    /**
     * onActivityResult only handles results carrying this request code and ignores any others.
     */
    private static int REQUEST_CODE_OPEN_IMAGE_ONE = 0x01;
    private SendDeliveryPresenter sendDeliveryPresenter;
    /**
     * URL of the last successful upload; null until an upload succeeds, and each later success
     * overwrites it.
     */
    private String send_cert;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xu_loginstics);
        id = getIntent().getIntExtra("id", 0);
        initViews();
        initListeners();
        // The presenter is attached here, after the listeners are set; clicks are dispatched only
        // after onCreate returns, so it exists before submit can use it.
        sendDeliveryPresenter = new SendDeliveryPresenter();
        sendDeliveryPresenter.attachView(this);
    }

    private void initViews() {
        viewBack = (View) findViewById(R.id.viewBack);
        llOne = (LinearLayout) findViewById(R.id.llOne);
        ivImageOne = (XCRoundRectImageView) findViewById(R.id.ivImageOne);
        tvSubmit = (TextView) findViewById(R.id.tvSubmit);
    }

    private void initListeners() {
        viewBack.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                finish();
            }
        });

        llOne.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                if (Mutils.isNetworkAvailable()) {
                    // An empty stored token is treated as logged out, so the login screen opens
                    // instead of the picker, and the picker is not reopened after login.
                    if (SpUtil.getInstance(XuLogisticsActivity.this).getString("token", "").equals("")) {
                        Intent intent = new Intent(XuLogisticsActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        // Only a logged-in user with a network connection reaches the permission
                        // request and then the picker.
                        andPermission();
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });

        tvSubmit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                if (Mutils.isNetworkAvailable()) {
                    // The same network and token checks as the upload area guard the submit call.
                    if (SpUtil.getInstance(XuLogisticsActivity.this).getString("token", "").equals("")) {
                        Intent intent = new Intent(XuLogisticsActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        sendDeliveryPresenter.sendDeliveryXu(id, send_cert);
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
    }

    private void andPermission() {
        // Camera, write-storage and read-storage permissions are requested together; the picker
        // opens only from the granted callback.
        PermissionsUtil.requestPermission(XuLogisticsActivity.this, new PermissionListener() {
            @Override
            public void permissionGranted(String[] permissions) {
                //权限获取成功
                PictureFileUtil.openGalleryPictureSize(XuLogisticsActivity.this, REQUEST_CODE_OPEN_IMAGE_ONE, 8);
            }

            @Override
            public void permissionDenied(String[] permissions) {
                // On refusal, the dialog offers a button that leads to the system settings, where
                // the permissions can be granted by hand.
                showAlert("请点击【去授权】打开相应权限！");
            }
        }, permission.CAMERA, permission.WRITE_EXTERNAL_STORAGE, permission.READ_EXTERNAL_STORAGE);
    }

    public void showAlert(String text) {
        new AlertDialog.Builder(this)
                .setMessage(text)
                .setPositiveButton("去授权", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Opens this app's details page in system settings, addressed by a
                        // "package" URI built from the app's package name; returning from there
                        // does not request the permissions again.
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.fromParts("package", XuLogisticsActivity.this.getApplicationContext().getPackageName(), null));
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the picker's request code with a non-null data intent is handled; the result code
        // is not examined.
        if (requestCode == REQUEST_CODE_OPEN_IMAGE_ONE && data != null) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList.size() == 0) {
                ToastUtils.show("请选择图片");
            } else {//选择了图片
                // Only the first selected item's path is uploaded, even when several were picked.
                uploadAvatar(selectList.get(0).getPath());
            }
        }
    }

    private void uploadAvatar(String realPath) {
        QiniuUploadMoreUtil qiniuUtil = new QiniuUploadMoreUtil();
        qiniuUtil.upLoadFileToQiNiu(this, 0, 1, realPath);
        qiniuUtil.setQiniuUtilI(new QiniuUploadMoreUtil.QiniuUtilI() {
            @Override
            public void succeed(boolean isSuccess, int i, String url) {
                // The same placeholder image is shown while loading and on error; the whole result
                // is disk-cached.
                RequestOptions options = new RequestOptions()
                        .placeholder(R.mipmap.zhanweitu)
                        .error(R.mipmap.zhanweitu)
                        .priority(Priority.HIGH)
                        .diskCacheStrategy(DiskCacheStrategy.ALL);
                // On success the upload area is hidden for good and the preview shows the uploaded
                // URL; the preview has no click listener here, so a second pick is not possible
                // from this screen.
                if (isSuccess == true) {
                    send_cert = url;
                    llOne.setVisibility(View.GONE);
                    ivImageOne.setVisibility(View.VISIBLE);
                    Glide.with(XuLogisticsActivity.this).load(url).apply(options).into(ivImageOne);
                } else {
                    // The failure toast is posted through runOnUiThread so it is shown on the UI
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
            public void progress(int count, int total) {

            }

            @Override
            public void failure() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.show("请检查网络状态");
                    }
                });
            }
        });
    }

    @Override
    public void showSendDeliveryResult(String msg) {
        ToastUtils.show(msg);
        setResult(100);
        finish();
    }
}
