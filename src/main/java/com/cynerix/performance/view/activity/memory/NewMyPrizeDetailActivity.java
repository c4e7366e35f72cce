/*
 * Shows one prize certificate whose id comes from the launching intent, and lets the user save its
 * image. onCreate sets up the views and listeners, then asks NewPrizeDetailPresenter for the
 * detail, which arrives in showNewPrizeDetail. That method fills in the activity title, prize name
 * and work title, and loads the certificate's front image into ivCertifier. The save button asks
 * for storage permissions; once they are granted, the image currently drawn in ivCertifier is
 * saved as a screenshot, and if they are refused a dialog offers a link to the app's settings
 * page.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.cynerix.performance.R;
import com.cynerix.performance.bean.memory.NewPrizeDetailBean;
import com.cynerix.performance.iView.memory.NewPrizeDetailIView;
import com.cynerix.performance.presenter.memory.NewPrizeDetailPresenter;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.utils.ScreenshotUtil;
import com.cynerix.performance.view.activity.base.BaseActivity;

public class NewMyPrizeDetailActivity extends BaseActivity implements NewPrizeDetailIView {

    private View viewBack;
    private TextView tvShowName,tvCertifierName,tvWorkName;
    private ImageView ivCertifier;
    private RelativeLayout rlSave;

    /**
     * Defaults to 0 when the intent has no "id" extra, and is only used for the single detail
     * request.
     */
    private int id;
    private NewPrizeDetailPresenter newPrizeDetailPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_certifier_detail);
        initViews();
        initListeners();
        // The id is read after the listeners are set; this order is fine because neither listener
        // uses it.
        id = getIntent().getIntExtra("id",0);
        newPrizeDetailPresenter = new NewPrizeDetailPresenter();
        newPrizeDetailPresenter.attachView(this);
        newPrizeDetailPresenter.getNewPrizeDetail(id);
    }

    private void initViews() {
        viewBack = findViewById(R.id.viewBack);
        tvShowName = findViewById(R.id.tvShowName);
        tvCertifierName = findViewById(R.id.tvCertifierName);
        tvWorkName = findViewById(R.id.tvWorkName);
        ivCertifier = findViewById(R.id.ivCertifier);
        rlSave = findViewById(R.id.rlSave);
    }

    private void initListeners() {
        viewBack.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
        rlSave.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                andPermission();
            }
        });
    }

    private void andPermission() {
        PermissionListener listener = new PermissionListener() {
            @Override
            public void permissionGranted(@NonNull String[] permission) {
                // Saves from the view itself, not from the URL, so a save made before the image
                // finishes loading captures whatever the view shows at that moment, such as the
                // placeholder.
                ScreenshotUtil.saveScreenshotFromView(ivCertifier, NewMyPrizeDetailActivity.this);
            }

            @Override
            public void permissionDenied(@NonNull String[] permission) {
                showAlert("请点击【去授权】打开相应权限！");
            }
        };
        // Only the two storage permissions are requested here; the camera is not needed for
        // saving.
        PermissionsUtil.requestPermission(this, listener,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * The positive button opens this app's system details page through a "package" URI of its own
     * package name; the negative button only dismisses the dialog.
     */
    public void showAlert(String msg) {
        new AlertDialog.Builder(this)
                .setMessage(msg)
                .setPositiveButton("去授权", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", getApplicationContext().getPackageName(),null);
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

    @Override
    public void showNewPrizeDetail(NewPrizeDetailBean.DataBean bean) {
        // The three text fields are filled straight from the bean, in the same order as the
        // layout's title, prize and work labels.
        tvShowName.setText(bean.getAct_title());
        tvCertifierName.setText(bean.getPrize_name());
        tvWorkName.setText(bean.getWork_title());
        // The same default image is used as placeholder and error image, so a missing or failing
        // front image still leaves something in the view to save.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.zhanweitu)
                .error(R.mipmap.zhanweitu)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(this).load(bean.getHonor_front())
                .apply(options).into(ivCertifier);
    }
}
