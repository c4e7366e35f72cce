/*
 * Second step of the flow opened from ShopSetinActivity: it inflates a layout with two price
 * labels and a pay button, and its back view finishes the screen to return to the first step.
 */
package com.cynerix.performance.view.activity.me.setin;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cynerix.performance.R;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.view.activity.base.BaseActivity;

public class ShopSetinTwoActivity extends BaseActivity {

    private View viewBack;
    private TextView tvPay, tvRenZhengPrice, tvBaoZhengPrice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_setin_two);
        // initViews runs first because initListeners attaches listeners to the views it resolves.
        initViews();
        initListeners();
    }

    private void initViews() {
        viewBack=findViewById(R.id.viewBack);
        tvRenZhengPrice=findViewById(R.id.tvRenZhengPrice);
        tvBaoZhengPrice=findViewById(R.id.tvBaoZhengPrice);
        tvPay=findViewById(R.id.tvPay);
    }

    private void initListeners() {
        //返回
        viewBack.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
       //支付
        tvPay.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
            }
        });
    }
}
