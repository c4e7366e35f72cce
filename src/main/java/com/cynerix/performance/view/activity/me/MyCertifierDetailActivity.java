/*
 * Shows one certificate chosen by the "id" extra. onCreate reads the id, using 0 when the extra is
 * absent, and asks PrizeDetailPresenter for its detail. The detail comes back through
 * showPrizeDetail, which loads the certificate front image with Glide and fills the show,
 * certificate and work names. Missing names are hidden or given default text. The save row
 * requests storage permissions; on grant ivCertifier goes to ScreenshotUtil, and on denial a
 * dialog offers to open the app's settings.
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
import com.cynerix.performance.bean.me.PrizeDetailBean;
import com.cynerix.performance.iView.me.PrizeDetailIView;
import com.cynerix.performance.presenter.me.PrizeDetailPresenter;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.utils.ScreenshotUtil;
import com.cynerix.performance.view.activity.base.BaseActivity;

//证书详情
public class MyCertifierDetailActivity extends BaseActivity implements PrizeDetailIView {

    private View viewBack;
    private TextView tvShowName, tvCertifierName, tvWorkName;
    private ImageView ivCertifier;
    private RelativeLayout rlSave;
    //证书ID
    private int id;
    private PrizeDetailPresenter prizeDetailPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_certifier_detail);
        initViews();
        initListeners();
        // Read after the views and listeners are set up but before the presenter request, which
        // needs the id as its argument.
        id = getIntent().getIntExtra("id", 0);
        prizeDetailPresenter = new PrizeDetailPresenter();
        prizeDetailPresenter.attachView(this);
        prizeDetailPresenter.getPrizeDetail(id);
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
        //保存证书图片
        rlSave.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                //权限判断
                andPermission();
            }
        });
    }

    /**
     * Placeholder and error share one drawable, so a failed image load looks like one still in
     * progress. Every text line gets a Chinese label prefix before the server value.
     */
    @Override
    public void showPrizeDetail(PrizeDetailBean.DataBean dataBean) {
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.zhanweitu)
                .error(R.mipmap.zhanweitu)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(this).load(dataBean.getHonorFront()).apply(options).into(ivCertifier);
        //展演名称
        tvShowName.setText("展演名称：" + dataBean.getSign().getRace().getTitle());
        //证书名称
        if (dataBean.getPrize() == null){
            tvCertifierName.setVisibility(View.GONE);
        }else {
            tvCertifierName.setVisibility(View.VISIBLE);
            tvCertifierName.setText("证书名称：" + dataBean.getPrize().getName());
        }
        //作品名称
        if (dataBean.getSign().getWorks() == null || dataBean.getSign().getWorks().size() == 0){
            tvWorkName.setText("暂无标题");
        }else {
            tvWorkName.setText("作品名称：" + dataBean.getSign().getWorks().get(0).getWorks().getTitle());
        }
    }

    /**
     * Asks for write and read external storage in one request. Only the granted callback saves the
     * image, so a denial never writes anything.
     */
    private void andPermission() {
        PermissionsUtil.requestPermission(this, new PermissionListener() {
            @Override
            public void permissionGranted(@NonNull String[] permission) {
                //权限允许
                ScreenshotUtil.saveScreenshotFromView(ivCertifier,MyCertifierDetailActivity.this);
            }
            @Override
            public void permissionDenied(@NonNull String[] permission) {
                showAlert("请点击【去授权】打开相应权限！");
            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * The positive button opens the system app-details page for this package through the
     * Settings.ACTION_APPLICATION_DETAILS_SETTINGS action string. The negative button and a cancel
     * only close the dialog.
     */
    public void showAlert(String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(msg).setPositiveButton("去授权", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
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
}
