/*
 * Drives an order screen with a cover image and a quantity priced at 300 per unit. Tapping either
 * image area asks for camera and storage permissions and opens the gallery. onActivityResult then
 * hands the first picked file to uploadAvatar, which uploads it and, on success, shows the
 * returned URL and stores it in onePath. The plus and minus buttons change count and redraw the
 * total. The save button checks for a network connection, a saved token and a set onePath, and
 * shows a toast or the login screen when a check fails.
 */
package com.cynerix.performance.view.activity.memory;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.cynerix.performance.R;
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

public class GoOneActivity extends BaseActivity {

    /**
     * Request code shared by the gallery launch in andPermission and the check in
     * onActivityResult, so both must use the same value.
     */
    private static int REQUEST_CODE_OPEN_IMAGE = 1;// 打开相册
    private View viewBack;
    private RelativeLayout rlNo;
    private RelativeLayout rlHave;
    private XCRoundRectImageView ivImage;
    private TextView tvMoney;
    private TextView tvJian;
    private TextView tvJia;
    private TextView tvCount;
    private TextView tvAllMoney;
    private TextView tvSave;
    /**
     * Remote URL of the uploaded cover. It stays null until an upload succeeds, which the save
     * check relies on.
     */
    private String onePath;
    /**
     * Starts at 1 for a single unit, and the shown total is always count times 300.
     */
    private int count = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_go_one);
        initViews();
        initListeners();
    }

    private void initViews() {
        viewBack = findViewById(R.id.viewBack);
        rlNo = findViewById(R.id.rlNo);
        rlHave = findViewById(R.id.rlHave);
        ivImage = findViewById(R.id.ivImage);
        tvMoney = findViewById(R.id.tvMoney);
        tvJian = findViewById(R.id.tvJian);
        tvJia = findViewById(R.id.tvJia);
        tvCount = findViewById(R.id.tvCount);
        tvAllMoney = findViewById(R.id.tvAllMoney);
        tvSave = findViewById(R.id.tvSave);
    }

    private void initListeners() {
        viewBack.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                finish();
            }
        });
        tvJia.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                count += 1;
                tvCount.setText(count + "");
                // For example, going from 2 to 3 shows a total of 900.
                tvAllMoney.setText("共计：" + (count * 300) +"元");
            }
        });
        tvJian.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // count stops at 0, so the total never goes negative, and another tap at 0 does
                // nothing.
                if (count > 0) {
                    count -= 1;
                    tvCount.setText(count + "");
                    tvAllMoney.setText("共计：" + (count * 300) +"元");
                }
            }
        });
        // The empty and the filled image areas start the same pick flow, so tapping an existing
        // cover replaces it.
        rlNo.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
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
                if (Mutils.isNetworkAvailable()) {
                    String token = SpUtil.getInstance(GoOneActivity.this).getString("token", "");
                    if (token.equals("")) {
                        Intent intent = new Intent(GoOneActivity.this, LoginActivity.class);
                        startActivity(intent);
                        return;
                    }
                    // The cover must already be uploaded; a file that was picked but has not
                    // finished uploading does not count.
                    if (onePath == null || onePath.equals("")) {
                        ToastUtils.show("请上传封面图片");
                        return;
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
    }

    /**
     * 申请权限
     */
    private void andPermission() {
        // The gallery opens only through permissionGranted. A refusal shows the alert that links
        // to the app settings.
        PermissionsUtil.requestPermission(this, new PermissionListener() {
                    @Override
                    public void permissionGranted(@NonNull String[] permissions) {
                        PictureFileUtil.openGalleryPicture(GoOneActivity.this, REQUEST_CODE_OPEN_IMAGE);
                    }

                    @Override
                    public void permissionDenied(@NonNull String[] permissions) {
                        showAlert("请点击【去授权】打开相应权限！");
                    }
                }, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    public void showAlert(String info) {
        new AlertDialog.Builder(this).setMessage(info).setPositiveButton("去授权", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Opens this app's system settings page, built from the package name, so the user
                // can grant the permissions by hand.
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getApplicationContext().getPackageName(), null);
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
        .setCancelable(true).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //判断是否成功
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_OPEN_IMAGE) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList.size() == 0) {
                ToastUtils.show("请选择图片");
            } else {
                // Only the first selected item is used, even if more than one was returned.
                String path = selectList.get(0).getPath();
                uploadAvatar(path);
            }
        }
    }

    /**
     * 上传封面图
     */
    private void uploadAvatar(String uploadPath) {
        // A new uploader is created for each pick, and its listener is attached after
        // upLoadFileToQiNiu has been called.
        QiniuUploadMoreUtil qiniuUploadMoreUtil = new QiniuUploadMoreUtil();
        qiniuUploadMoreUtil.upLoadFileToQiNiu(this, 0, 1, uploadPath);
        qiniuUploadMoreUtil.setQiniuUtilI(new QiniuUploadMoreUtil.QiniuUtilI() {
            @Override
            public void succeed(boolean isVideo, int position, String upUrl) {
                RequestOptions options = new RequestOptions()
                        .placeholder(R.mipmap.zhanweitu)
                        .error(R.mipmap.zhanweitu)
                        .priority(Priority.HIGH)
                        .diskCacheStrategy(DiskCacheStrategy.ALL);
                // The image is shown and onePath is set only when the callback's isVideo flag is
                // true. Otherwise the upload failure toast appears and onePath keeps its earlier
                // value.
                if (isVideo) {
                    rlHave.setVisibility(View.VISIBLE);
                    Glide.with(GoOneActivity.this).load(upUrl).apply(options).into(ivImage);

                    onePath = upUrl;
                } else {
                    // The toast is posted through runOnUiThread so it shows on the main thread,
                    // whatever thread the callback runs on.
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
                // Same main-thread posting for the failure callback.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.show("七牛上传失败");
                    }
                });
            }

            @Override
            public void progress(int position, int percent) {

            }
        });
    }
}
