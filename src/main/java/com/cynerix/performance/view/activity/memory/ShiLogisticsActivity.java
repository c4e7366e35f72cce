/*
 * Shows the buyer's shipping address for one sell order and lets the seller submit the shipping
 * company and tracking number for it. The order id comes in through the Intent, and one presenter
 * loads the order detail for it. showSellOrderDetail receives that detail and fills the address
 * views. The submit button sends the trimmed inputs through the second presenter, and
 * showSendDeliveryResult shows its message, sets result code 100 and closes the screen.
 */
package com.cynerix.performance.view.activity.memory;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cynerix.performance.R;
import com.cynerix.performance.bean.me.SellOrderDetailBean;
import com.cynerix.performance.iView.me.SellOrderDetailIView;
import com.cynerix.performance.iView.me.SendDeliveryIView;
import com.cynerix.performance.presenter.me.SellOrderDetailPresenter;
import com.cynerix.performance.presenter.me.SendDeliveryPresenter;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;
import com.cynerix.performance.view.activity.base.BaseActivity;
import com.cynerix.performance.view.activity.login.LoginActivity;

public class ShiLogisticsActivity extends BaseActivity implements SendDeliveryIView, SellOrderDetailIView {

    private EditText etWuLiuName, etWuLiuOrderSn;
    private TextView tvName, tvPhone, tvAddress, tvSubmit;


    private int id;
    private SellOrderDetailPresenter sellOrderDetailPresenter;
    private SendDeliveryPresenter sendDeliveryPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shi_loginstics);
        // The order id defaults to 0 when the caller passes none. The same id is used both to load
        // the address and to submit the shipment.
        id = getIntent().getIntExtra("id", 0);
        initViews();
        initListeners();
    }

    private void initViews() {
        etWuLiuName = (EditText) findViewById(R.id.etWuLiuName);
        etWuLiuOrderSn = (EditText) findViewById(R.id.etWuLiuOrderSn);
        tvName = (TextView) findViewById(R.id.tvName);
        tvPhone = (TextView) findViewById(R.id.tvPhone);
        tvAddress = (TextView) findViewById(R.id.tvAddress);
        tvSubmit = (TextView) findViewById(R.id.tvSubmit);
        sellOrderDetailPresenter = new SellOrderDetailPresenter();
        sellOrderDetailPresenter.attachView(this);
        // The detail request goes out as soon as the presenter is attached, so showSellOrderDetail
        // can arrive any time after this. The text views must already be bound above this line.
        sellOrderDetailPresenter.getSellOrderDerDetail(id);
        sendDeliveryPresenter = new SendDeliveryPresenter();
        sendDeliveryPresenter.attachView(this);
        initListeners();
    }

    private void initListeners() {
        tvSubmit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Checks run in a fixed order: network first, then the stored login token, then
                // the two inputs. An empty token opens LoginActivity instead of submitting.
                // etWuLiuName is checked before etWuLiuOrderSn, and both are trimmed, so
                // whitespace alone counts as empty.
                if (Mutils.isNetworkAvailable()) {
                    if (SpUtil.getInstance(ShiLogisticsActivity.this).getString("token", "").equals("")) {
                        Intent intent = new Intent(ShiLogisticsActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        if (etWuLiuName.getText().toString().trim().equals("")) {
                            ToastUtils.show("请输入物流公司名称");
                        } else if (etWuLiuOrderSn.getText().toString().trim().equals("")) {
                            ToastUtils.show("请输入物流单号");
                        } else {
                            sendDeliveryPresenter.sendDeliveryShi(id, etWuLiuName.getText().toString().trim(), etWuLiuOrderSn.getText().toString().trim());
                        }
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
    }

    @Override
    public void showSellOrderDetail(SellOrderDetailBean.DataBean dataBean) {
        tvName.setText(dataBean.getAddress().getName());
        tvPhone.setText(dataBean.getAddress().getPhone());
        // Area and street are joined with no separator, so area "A" and address "B" display as
        // "AB".
        tvAddress.setText(dataBean.getAddress().getArea() + dataBean.getAddress().getAddress());
    }

    @Override
    public void showSendDeliveryResult(String msg) {
        ToastUtils.show(msg);
        // Result code 100 tells the launching screen that the shipment was submitted before this
        // screen closes.
        setResult(100);
        finish();
    }
}
