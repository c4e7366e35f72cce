/*
 * Asks, after a successful payment, whether the user wants to go to the record upload screen now.
 * sign_id and race_id are read from the intent, each defaulting to 0. They are forwarded with flag
 * 2 to UploadPerformanceActivity only when the device is online and a login token is stored. Back
 * and "no" simply close the screen.
 */
package com.cynerix.performance.view.activity.performance;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cynerix.performance.R;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;
import com.cynerix.performance.view.activity.base.BaseActivity;
import com.cynerix.performance.view.activity.login.LoginActivity;

/**
 * 支付成功阅读 是否立即前往上传记录页面
 */
public class PayScsGoUploadActivity extends BaseActivity {

    private View viewBack;
    private TextView tvNo;
    private TextView tvYes;
    private int sign_id;
    private int race_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_scs_go_upload);
        sign_id = getIntent().getIntExtra("sign_id", 0);
        race_id = getIntent().getIntExtra("race_id", 0);
        initViews();
        initListeners();
    }

    private void initViews() {
        viewBack = findViewById(R.id.viewBack);
        tvNo = findViewById(R.id.tvNo);
        tvYes = findViewById(R.id.tvYes);
    }

    private void initListeners() {
        viewBack.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View mView) {
                finish();
            }
        });
        tvNo.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View mView) {
                finish();
            }
        });
        tvYes.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View mView) {
                if (Mutils.isNetworkAvailable()){
                    // An empty token sends the user to log in. This screen stays open, so it is
                    // still there when they return.
                    if (SpUtil.getInstance(PayScsGoUploadActivity.this).getString("token", "").equals("")) {
                        Intent intent = new Intent(PayScsGoUploadActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(PayScsGoUploadActivity.this, UploadPerformanceActivity.class);
                        intent.putExtra("sign_id", sign_id);
                        intent.putExtra("race_id", race_id);
                        // The fixed value 2 is passed as is; UploadPerformanceActivity decides
                        // what it means.
                        intent.putExtra("flag", 2);
                        startActivity(intent);
                        // Finishing after the launch removes this prompt from the back stack, so
                        // leaving the upload screen does not return here.
                        finish();
                    }
                }else{
                    // When offline, only a toast is shown and no screen is opened.
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }

            }
        });
    }
}
