/*
 * Shows the screen after a successful recharge, where both the back view and the submit button
 * just close it.
 */
package com.cynerix.performance.view.activity.me;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cynerix.performance.R;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.view.activity.base.BaseActivity;

/**
 * 功能：余额充值结果
 */
public class RechargeResultActivity extends BaseActivity {

    private View viewBack;
    private TextView tvSubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_result);
        viewBack = findViewById(R.id.viewBack);
        tvSubmit = findViewById(R.id.tvSubmit);
        // The submit button only closes the screen and sends nothing, the same as the back view.
        tvSubmit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });

        viewBack.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
    }
}
