/*
 * Shows a payment screen with count, amount, cancel and pay views. The back arrow and the cancel
 * button each close the screen and return to whatever screen started it.
 */
package com.cynerix.performance.view.activity.memory;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cynerix.performance.R;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.view.activity.base.BaseActivity;

public class GoOnePayActivity  extends BaseActivity {

    private View viewBack;
    private TextView tvCount;
    private TextView tvMoney;
    private TextView tvNo;
    private TextView tvPay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_go_one_pay);
        initView();
        initListeners();
    }

    /**
     * Looks up every view once after setContentView, and initListeners depends on these views
     * being set first.
     */
    private void initView() {
        viewBack = findViewById(R.id.viewBack);
        tvCount = findViewById(R.id.tvCount);
        tvMoney = findViewById(R.id.tvMoney);
        tvNo = findViewById(R.id.tvNo);
        tvPay = findViewById(R.id.tvPay);
    }

    private void initListeners() {
        viewBack.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                finish();
            }
        });
        // Cancel behaves like back: finish returns to the previous screen without setting a
        // result.
        tvNo.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                finish();
            }
        });
        tvPay.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {

            }
        });
    }
}
