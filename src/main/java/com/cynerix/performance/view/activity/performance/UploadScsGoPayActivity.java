/*
 * Asks whether to go on to payment after an upload. Back and No both close the screen. Yes, when
 * the network is available, opens PerformancePayActivity with the sign-up and race IDs from the
 * launching intent and flag 2; otherwise it shows the no-network toast.
 */
package com.cynerix.performance.view.activity.performance;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cynerix.performance.R;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.utils.ToastUtils;
import com.cynerix.performance.view.activity.base.BaseActivity;

//上传作品是否前往支付
public class UploadScsGoPayActivity extends BaseActivity {

    private View viewBack;
    private TextView tvNo;
    private TextView tvYes;
    /**
     * Both IDs default to 0 when the intent lacks them and are passed on unchanged to the payment
     * screen.
     */
    private int sign_id = 0;
    private int race_id = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_scs_go_pay);
        sign_id = getIntent().getIntExtra("sign_id", 0);
        race_id = getIntent().getIntExtra("race_id", 0);
        initViews();
        initListeners();
    }

    private void initViews() {
        viewBack = findViewById(R.id.viewBack);
        tvNo = (TextView) findViewById(R.id.tvNo);
        tvYes = (TextView) findViewById(R.id.tvYes);
    }

    private void initListeners() {
        viewBack.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
        tvNo.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
        tvYes.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // This screen is not finished after payment starts, so it stays beneath the
                // payment screen. With no network nothing is started, and the user can tap again.
                if (Mutils.isNetworkAvailable()) {
                    Intent intent = new Intent(UploadScsGoPayActivity.this, PerformancePayActivity.class);
                    intent.putExtra("sign_id",sign_id);
                    intent.putExtra("race_id",race_id);
                    intent.putExtra("flag",2);
                    startActivity(intent);
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
    }
}
