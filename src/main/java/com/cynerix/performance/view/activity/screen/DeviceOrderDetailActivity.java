/*
 * Shows the detail of one device sale order. onCreate reads the order id, finds the views, sets up
 * the back button and asks SellOrderDetailPresenter for the order. The presenter calls
 * showSellOrderDetail, which fills in the title, amount, order number and the two formatted times.
 */
package com.cynerix.performance.view.activity.screen;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cynerix.performance.R;
import com.cynerix.performance.bean.me.SellOrderDetailBean;
import com.cynerix.performance.iView.me.SellOrderDetailIView;
import com.cynerix.performance.presenter.me.SellOrderDetailPresenter;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.view.activity.base.BaseActivity;

import java.text.ParseException;

/**
 * 设备出售订单
 */

public class DeviceOrderDetailActivity extends BaseActivity implements SellOrderDetailIView {
    private SellOrderDetailPresenter sellOrderDetailPresenter;
    private int id;
    private TextView tvState, tvDesc, tvTitle, tvMoney, tvOrderState, tvOrderMoney, tvOrderSn, tvTime, tvPayTime;
    private View viewBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_order_detail);
        // If the "id" extra is missing this is 0, and that value is still sent to the presenter.
        id = getIntent().getIntExtra("id", 0);
        initViews();
        initListeners();
        sellOrderDetailPresenter = new SellOrderDetailPresenter();
        sellOrderDetailPresenter.attachView(this);
        sellOrderDetailPresenter.getSellOrderDerDetail(id);
    }

    private void initViews() {
        viewBack = (View) findViewById(R.id.viewBack);
        tvState = (TextView) findViewById(R.id.tvState);
        tvDesc = (TextView) findViewById(R.id.tvDesc);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvMoney = (TextView) findViewById(R.id.tvMoney);
        tvOrderState = (TextView) findViewById(R.id.tvOrderState);
        tvOrderMoney = (TextView) findViewById(R.id.tvOrderMoney);
        tvOrderSn = (TextView) findViewById(R.id.tvOrderSn);
        tvTime = (TextView) findViewById(R.id.tvTime);
        tvPayTime = (TextView) findViewById(R.id.tvPayTime);
    }

    private void initListeners() {
        viewBack.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void showSellOrderDetail(SellOrderDetailBean.DataBean data) {
        // Both status labels are set to the same fixed text whatever the order data holds, and the
        // description line is hidden.
        tvState.setText("已完成");
        tvOrderState.setText("已完成");
        tvDesc.setVisibility(View.GONE);
        tvTitle.setText(data.getGoods_title());
        // The amount string is parsed as a double and shown with two decimals, so "12.5" becomes
        // "￥12.50". Double.valueOf throws NumberFormatException on a non-numeric string, and it is
        // not caught here.
        tvMoney.setText("￥" + String.format("%.2f", Double.valueOf(data.getAmount())));
        tvOrderMoney.setText("￥" + String.format("%.2f", Double.valueOf(data.getAmount())));
        tvOrderSn.setText(data.getOrder_sn());
        // Each date is converted in its own try block, so a parse failure on the created time
        // still lets the pay time be set. A field that fails keeps its earlier text.
        try {
            tvTime.setText(Mutils.strToStr1(data.getCreated_at()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        try {
            tvPayTime.setText(Mutils.strToStr1(data.getPay_at()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }
}
