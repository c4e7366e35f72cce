/*
 * Shows an image whose address comes from a system setting, and lets the user save it to the
 * device. onCreate asks SystemSettingPresenter for the setting under the key "ewm", and
 * showSystemSetting loads the returned value into ivImage with Glide. Save asks for read and write
 * storage permissions. If they are granted, ScreenshotUtil saves from the image view; if they are
 * denied, a dialog offers to open this app's settings page.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.cynerix.performance.R;
import com.cynerix.performance.bean.me.SystemSettingBean;
import com.cynerix.performance.iView.me.SystemSettingIView;
import com.cynerix.performance.presenter.me.SystemSettingPresenter;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.utils.ScreenshotUtil;
import com.cynerix.performance.view.activity.base.BaseActivity;

public class OfficialAccountActivity extends BaseActivity implements SystemSettingIView {

    private View viewBack;
    private TextView tvSave;
    private ImageView ivImage;

    private SystemSettingPresenter systemSettingPresenter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_official_account);

        initViews();
        initListeners();

        systemSettingPresenter = new SystemSettingPresenter();
        systemSettingPresenter.attachView(this);
        systemSettingPresenter.getSystemSetting("ewm");
    }

    private void initViews() {
        viewBack = findViewById(R.id.viewBack);
        tvSave = findViewById(R.id.tvSave);
        ivImage = findViewById(R.id.ivImage);
    }

    private void initListeners() {
        viewBack.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
        tvSave.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                andPermission();
            }
        });
    }

    private void andPermission() {
        PermissionListener listener = new PermissionListener() {
            @Override
            public void permissionGranted(String[] permissions) {
                // The view itself is passed, not the image address, so the save works from what
                // ivImage holds at that moment.
                ScreenshotUtil.saveScreenshotFromView(ivImage,OfficialAccountActivity.this);
            }
            @Override
            public void permissionDenied(String[] permissions) {
                // A denial shows a dialog that points to the app's settings, where the user can
                // grant access by hand, and does not ask again.
                showAlert("请点击【去授权】打开相应权限！");
            }
        };

        // Both storage permissions are asked for in one request that shares this listener.
        PermissionsUtil.requestPermission(this, listener, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE ,Manifest.permission.READ_EXTERNAL_STORAGE});
    }

    public void showAlert(String msg) {
        AlertDialog alertDialog;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(msg).setPositiveButton("去授权", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // The package URI sends the settings screen to this app's own details page.
                Uri uri = Uri.fromParts("package", getApplicationContext().getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).setCancelable(true);
        alertDialog = builder.create();
        alertDialog.show();
    }

    @Override
    public void showSystemSetting(SystemSettingBean.DataBean info) {
        // The same placeholder shows while loading and after a failure, and ALL caches both the
        // source and the resized image on disk.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.zhanweitu)
                .error(R.mipmap.zhanweitu)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        // Glide.with(this) ties the request to this activity's lifecycle, so it is cleared when
        // the activity is destroyed.
        Glide.with(this).load(info.getValue()).apply(options).into(ivImage);
    }
}
