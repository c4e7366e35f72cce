/*
 * Shows an invitation image fetched through a presenter and lets the user save it. onCreate
 * inflates the layout, binds views and click listeners, then attaches MemoryInvitePresenter and
 * asks it for the invite. The presenter answers through showMemoryInvite with a URL, which Glide
 * loads into ivImage. Tapping tvCopy requests both external storage permissions. When they are
 * granted, ivImage is handed to ScreenshotUtil; when they are denied, a dialog offers to open this
 * app's system settings page.
 */
package com.cynerix.performance.view.activity.me;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.cynerix.performance.R;
import com.cynerix.performance.iView.memory.MemoryInviteIView;
import com.cynerix.performance.presenter.memory.MemoryInvitePresenter;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.utils.ScreenshotUtil;
import com.cynerix.performance.view.activity.base.BaseActivity;

//邀请图片
public class InvitationActivity extends BaseActivity implements MemoryInviteIView{

    private View viewBack;
    private ImageView ivImage;
    private TextView tvCopy;

    /**
     * Created and attached in onCreate, and attachView is called before getMemoryInvite so the
     * request starts with this activity already registered as its view.
     */
    private MemoryInvitePresenter memoryInvitePresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invitation);
        // initViews must run before initListeners, because the listeners are set on the fields it
        // fills; in the reverse order viewBack and tvCopy would still be null.
        initViews();
        initListeners();

        memoryInvitePresenter = new MemoryInvitePresenter();
        memoryInvitePresenter.attachView(this);
        memoryInvitePresenter.getMemoryInvite();
    }

    private void initViews() {
        viewBack = findViewById(R.id.viewBack);
        ivImage = findViewById(R.id.ivImage);
        tvCopy = findViewById(R.id.tvCopy);
    }

    private void initListeners() {
        viewBack.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
        tvCopy.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                //权限判断
                andPermission();
            }
        });
    }

    /**
     * Requests write and read external storage together, and exactly one of the two callbacks
     * decides what happens next. On grant, ivImage is passed as it currently stands, so if the URL
     * has not loaded yet it still holds the placeholder drawable.
     */
    private void andPermission() {
        PermissionsUtil.requestPermission(this, new PermissionListener() {
            @Override
            public void permissionGranted(@NonNull String[] permission) {
                //权限允许
                ScreenshotUtil.saveScreenshotFromView(ivImage,InvitationActivity.this);
            }
            @Override
            public void permissionDenied(@NonNull String[] permission) {
                showAlert("请点击【去授权】打开相应权限！");
            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * Builds a two-button dialog. The positive button opens the system app-details page for this
     * package so the user can enable the permission by hand. The negative button only dismisses
     * the dialog, and setCancelable(true) also lets back or an outside tap close it.
     */
    public void showAlert(String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(msg).setPositiveButton("去授权", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The action string is the value of Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                // and the "package" URI built from this app's package name selects which app's
                // page opens.
                Intent i = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                i.setData(Uri.fromParts("package", getApplicationContext().getPackageName(), null));
                startActivity(i);
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).setCancelable(true).show();
    }

    @Override
    public void showMemoryInvite(String url) {
        // Placeholder and error use the same drawable, so a failed load looks the same as one
        // still in progress. DiskCacheStrategy.ALL keeps both the source data and the transformed
        // result on disk.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.zhanweitu)
                .error(R.mipmap.zhanweitu)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(this).load(url).apply(options).into(ivImage);
    }
}
