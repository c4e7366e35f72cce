/*
 * Shows the detail of one order and lets the user pay for it, confirm receipt, or change its
 * postal address or email. onCreate reads orderId from the intent, attaches four presenters to
 * this activity and requests the order; showMemoryOrderDetail then sets texts and visibility from
 * the order's status and goods type. The label it puts on the pay button decides which presenter
 * that button calls later. Payment and WeChat binding results arrive as EventBus events, so the
 * activity is registered from onCreate until onDestroy. A successful payment, receipt or email
 * edit each reloads the detail.
 */
package com.cynerix.performance.view.activity.memory;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cynerix.performance.R;
import com.cynerix.performance.bean.me.WeChatBean;
import com.cynerix.performance.bean.memory.MemoryOrderDetailBean;
import com.cynerix.performance.iView.me.ReceiptIView;
import com.cynerix.performance.iView.me.WeChatIView;
import com.cynerix.performance.iView.memory.MemoryOrderDetailIView;
import com.cynerix.performance.iView.memory.UpdateMemoryOrderEditAddressIView;
import com.cynerix.performance.presenter.me.ReceiptPresenter;
import com.cynerix.performance.presenter.memory.MemoryOrderDetailPresenter;
import com.cynerix.performance.presenter.memory.MemoryOrderRepayPresenter;
import com.cynerix.performance.presenter.memory.UpdateMemoryOrderEditAddressPresenter;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;
import com.cynerix.performance.view.activity.base.BaseActivity;
import com.cynerix.performance.view.activity.event.WeiXinBindEvent;
import com.cynerix.performance.view.activity.event.WeiXinEvent;
import com.cynerix.performance.view.activity.login.LoginActivity;
import com.cynerix.performance.view.activity.login.SplashActivity;
import com.cynerix.performance.view.activity.me.address.MyAddressActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.text.ParseException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 纪念册订单详情
 */
public class MemoryOrderDetailActivity extends BaseActivity implements MemoryOrderDetailIView, UpdateMemoryOrderEditAddressIView, ReceiptIView, WeChatIView {

    /**
     * View references, all filled by initViews; they are null until it runs, so every listener and
     * presenter callback depends on initViews having run first.
     */
    private TextView tvTitle,tvMoney,tvOrderState,tvOrderMoney,tvOrderSn,tvAddAddress,tvTime,tvPayTime,tvWuLiu,tvName,tvAddress,tvCancel,tvPay,tvEmailAddress,tvEditEmail,tvDesc;
    private TextView tvUpdate,tvState;
    private View viewBack;

    private RelativeLayout rlNoData;
    private LinearLayout llHaveData;
    private LinearLayout llPayTime;
    private LinearLayout llDanHao;
    private LinearLayout llBottom;

    private LinearLayout llOne,llTwo;
    /**
     * orderId comes from the "orderId" intent extra and is passed to every presenter call;
     * addressId keeps the id last returned by the address picker.
     */
    private int orderId,addressId;
    /**
     * All four presenters are attached to this activity in onCreate, so their view callbacks
     * (showMemoryOrderDetail, showReceipt, showWeChatResult and others) land in this class.
     */
    private MemoryOrderDetailPresenter memoryOrderDetailPresenter;
    private UpdateMemoryOrderEditAddressPresenter updateMemoryOrderEditAddressPresenter;
    private ReceiptPresenter receiptPresenter;
    private MemoryOrderRepayPresenter memoryOrderRepayPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_memory_order_detail);
        // The isRegistered check matters because EventBus throws if the same subscriber registers
        // twice, for example if this code path runs again on the same instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Defaults to 0 when the caller passed no "orderId" extra, and 0 is then sent to the
        // presenters as is.
        orderId = getIntent().getIntExtra("orderId",0);
        // initViews must come before initListeners, since the listeners are set on fields that
        // initViews fills.
        initViews();
        initListeners();

        memoryOrderDetailPresenter = new MemoryOrderDetailPresenter();
        memoryOrderDetailPresenter.attachView(this);
        // The first load; the loaded order is drawn by showMemoryOrderDetail.
        memoryOrderDetailPresenter.getMemoryOrderDetail(orderId);

        updateMemoryOrderEditAddressPresenter = new UpdateMemoryOrderEditAddressPresenter();
        updateMemoryOrderEditAddressPresenter.attachView(this);

        receiptPresenter = new ReceiptPresenter();
        receiptPresenter.attachView(this);

        memoryOrderRepayPresenter = new MemoryOrderRepayPresenter();
        memoryOrderRepayPresenter.attachView(this);
    }

    private void initViews() {
        viewBack = findViewById(R.id.viewBack);
        tvState = findViewById(R.id.tvState);
        tvDesc = findViewById(R.id.tvDesc);
        tvTitle = findViewById(R.id.tvTitle);
        tvMoney = findViewById(R.id.tvMoney);
        tvOrderState = findViewById(R.id.tvOrderState);
        tvOrderMoney = findViewById(R.id.tvOrderMoney);
        tvOrderSn = findViewById(R.id.tvOrderSn);

        rlNoData = findViewById(R.id.rlNoData);
        tvAddAddress = findViewById(R.id.tvAddAddress);
        llHaveData = findViewById(R.id.llHaveData);
        tvTime = findViewById(R.id.tvTime);
        llPayTime = findViewById(R.id.llPayTime);
        tvPayTime = findViewById(R.id.tvPayTime);
        llDanHao = findViewById(R.id.llDanHao);
        tvWuLiu = findViewById(R.id.tvWuLiu);
        tvUpdate = findViewById(R.id.tvUpdate);
        tvName = findViewById(R.id.tvName);
        tvAddress = findViewById(R.id.tvAddress);
        tvCancel = findViewById(R.id.tvCancel);
        tvPay = findViewById(R.id.tvPay);
        llBottom = findViewById(R.id.llBottom);

        llOne = findViewById(R.id.llOne);
        llTwo = findViewById(R.id.llTwo);
        tvEmailAddress = findViewById(R.id.tvEmailAddress);
        tvEditEmail = findViewById(R.id.tvEditEmail);
    }

    private void initListeners() {
        viewBack.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });

        // Cancel only closes the screen; no presenter is called.
        tvCancel.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });

        // Both the add and the update address buttons open the picker with request code 1024,
        // which onActivityResult requires as both request and result code.
        tvAddAddress.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (Mutils.isNetworkAvailable()){
                    Intent intent = new Intent(MemoryOrderDetailActivity.this, MyAddressActivity.class);
                    startActivityForResult(intent,1024);
                }else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });

        tvUpdate.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (Mutils.isNetworkAvailable()){
                    Intent intent = new Intent(MemoryOrderDetailActivity.this, MyAddressActivity.class);
                    startActivityForResult(intent,1024);
                }else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });

        // Request code 1000 pairs with the reload branch in onActivityResult, so a finished email
        // edit refreshes the whole detail.
        tvEditEmail.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (Mutils.isNetworkAvailable()){

                    //判断是否登录了，没有登录跳转登录页面
                    String token = SpUtil.getInstance(MemoryOrderDetailActivity.this).getString("token", "");
                    if (token.equals("")){
                        Intent in = new Intent(MemoryOrderDetailActivity.this, LoginActivity.class);
                        startActivity(in);
                    }else {
                        Intent intent = new Intent(MemoryOrderDetailActivity.this, UpdateEmailActivity.class);
                        intent.putExtra("orderId",orderId);
                        startActivityForResult(intent,1000);
                    }
                }else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });

        tvPay.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (Mutils.isNetworkAvailable()){
                    //判断是否登录了，没有登录跳转登录页面
                    String token = SpUtil.getInstance(MemoryOrderDetailActivity.this).getString("token", "");
                    if (token.equals("")){
                        Intent in = new Intent(MemoryOrderDetailActivity.this, LoginActivity.class);
                        startActivity(in);
                    }else {
                        // The action is chosen by the button's current text, set in
                        // showMemoryOrderDetail: "立即支付" (status 1) starts a repay with the stored
                        // wx_openid, "确认收货" (status 9) confirms receipt. Any other text does
                        // nothing, so the labels there and here must stay identical.
                        if (tvPay.getText().toString().trim().equals("立即支付")){
                            memoryOrderRepayPresenter.memoryOrderRepay(orderId,SpUtil.getInstance(MemoryOrderDetailActivity.this).getString("wx_openid",""));
                        }else if (tvPay.getText().toString().trim().equals("确认收货")){
                            receiptPresenter.receipt(orderId);
                        }
                    }

                }else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
    }

    @Override
    public void showMemoryOrderDetail(MemoryOrderDetailBean.DataBean dataBean) {

        // The status chain sets the header and bottom bar. For example, status 9 shows "订单已发货",
        // hides tvCancel and labels tvPay "确认收货"; a status other than 1, 2, 7, 9 or 10 leaves
        // these views as they were.
        if (dataBean.getStatus() == 1){
            tvState.setText("订单待付款");
            tvDesc.setText("等待付款");
            tvOrderState.setText("待支付");
            llBottom.setVisibility(View.VISIBLE);
            tvCancel.setVisibility(View.VISIBLE);
            tvPay.setVisibility(View.VISIBLE);
            tvPay.setText("立即支付");
        }else if (dataBean.getStatus() == 2){
            tvState.setText("订单待发货");
            tvDesc.setText("已付款，等待发货中");
            tvOrderState.setText("待发货");
            llBottom.setVisibility(View.GONE);
        }else if (dataBean.getStatus() == 7){
            tvState.setText("订单已取消");
            // Status 7 hides tvDesc, and no branch here makes it visible again.
            tvDesc.setVisibility(View.GONE);
            tvOrderState.setText("已取消");
            llBottom.setVisibility(View.GONE);
        }else if (dataBean.getStatus() == 9){
            tvState.setText("订单已发货");
            tvDesc.setText("将在发货后15天自动收货");
            tvOrderState.setText("已发货");
            llBottom.setVisibility(View.VISIBLE);
            tvCancel.setVisibility(View.GONE);
            tvPay.setVisibility(View.VISIBLE);
            tvPay.setText("确认收货");
        }else if (dataBean.getStatus() == 10){
            tvState.setText("交易完成");
            tvDesc.setText("已收货");
            tvOrderState.setText("已完成");
            llBottom.setVisibility(View.GONE);
        }

        // Goods type 1 shows the postal block llOne with tvUpdate; type 2 shows the email block
        // llTwo with tvEditEmail. Only type 1 can show the tracking row llDanHao, for statuses 9
        // and 10.
        if (dataBean.getGoods_type() == 1){
            if (dataBean.getStatus() == 1){
                llPayTime.setVisibility(View.GONE);
                llDanHao.setVisibility(View.GONE);
                tvUpdate.setVisibility(View.VISIBLE);
            }else if (dataBean.getStatus() == 2){
                llPayTime.setVisibility(View.VISIBLE);
                llDanHao.setVisibility(View.GONE);
                tvUpdate.setVisibility(View.VISIBLE);
            }else if (dataBean.getStatus() == 7){
                llPayTime.setVisibility(View.GONE);
                llDanHao.setVisibility(View.GONE);
                tvUpdate.setVisibility(View.GONE);
            }else if (dataBean.getStatus() == 9){
                llPayTime.setVisibility(View.VISIBLE);
                llDanHao.setVisibility(View.VISIBLE);
                tvUpdate.setVisibility(View.GONE);
            }else if (dataBean.getStatus() == 10){
                llPayTime.setVisibility(View.VISIBLE);
                llDanHao.setVisibility(View.VISIBLE);
                tvUpdate.setVisibility(View.GONE);
            }

            llOne.setVisibility(View.VISIBLE);
            llTwo.setVisibility(View.GONE);
            // This null check runs after the status branches, so with no address it hides tvUpdate
            // even for statuses 1 and 2 and shows the empty panel with its add button instead.
            if (dataBean.getAddress() == null){
                llHaveData.setVisibility(View.GONE);
                rlNoData.setVisibility(View.VISIBLE);
                tvUpdate.setVisibility(View.GONE);
            }else {
                llHaveData.setVisibility(View.VISIBLE);
                rlNoData.setVisibility(View.GONE);
                // Name and phone are joined by four spaces; the address and area strings are
                // joined directly with no separator.
                tvName.setText(dataBean.getAddress().getName() + "    " + dataBean.getAddress().getPhone());
                tvAddress.setText(dataBean.getAddress().getAddress() + dataBean.getAddress().getArea());
            }

        }else if (dataBean.getGoods_type() == 2){
            if (dataBean.getStatus() == 1){
                llPayTime.setVisibility(View.GONE);
                llDanHao.setVisibility(View.GONE);
                tvEditEmail.setVisibility(View.VISIBLE);
            }else if (dataBean.getStatus() == 2){
                llPayTime.setVisibility(View.VISIBLE);
                llDanHao.setVisibility(View.GONE);
                tvEditEmail.setVisibility(View.VISIBLE);
            }else if (dataBean.getStatus() == 7){
                llPayTime.setVisibility(View.GONE);
                llDanHao.setVisibility(View.GONE);
                tvEditEmail.setVisibility(View.GONE);
            }else if (dataBean.getStatus() == 9){
                llPayTime.setVisibility(View.VISIBLE);
                llDanHao.setVisibility(View.GONE);
                tvEditEmail.setVisibility(View.GONE);
            }else if (dataBean.getStatus() == 10){
                llPayTime.setVisibility(View.VISIBLE);
                llDanHao.setVisibility(View.GONE);
                tvEditEmail.setVisibility(View.GONE);
            }

            llOne.setVisibility(View.GONE);
            llTwo.setVisibility(View.VISIBLE);
            // Type 2 always prefixes the label "邮箱地址：", even if getEmail returns null.
            tvEmailAddress.setText("邮箱地址：" + dataBean.getEmail());

        }

        tvTitle.setText(dataBean.getGoods_title());
        // The amount is parsed with Double.valueOf and shown with two decimals, e.g. "12.5"
        // becomes "￥12.50"; a non-numeric amount throws NumberFormatException out of this method.
        tvMoney.setText("￥" + String.format("%.2f", Double.valueOf(dataBean.getAmount())));
        tvOrderMoney.setText("￥" + String.format("%.2f", Double.valueOf(dataBean.getAmount())));
        tvOrderSn.setText(dataBean.getOrder_sn());
        // Each date is formatted in its own try, so a parse failure leaves only that text
        // unchanged and the other date and the tracking code are still set.
        try {
            tvTime.setText(Mutils.strToStr1(dataBean.getCreated_at()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        try {
            tvPayTime.setText("支付时间：" + Mutils.strToStr1(dataBean.getPay_at()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        tvWuLiu.setText(dataBean.getExpress_code());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker's result carries name, phone, address and id; the view is updated at once
        // from those extras, then the server is told. Only the "address" extra is shown here,
        // without an area part.
        if (resultCode == 1024 && requestCode == 1024){
            rlNoData.setVisibility(View.GONE);
            llHaveData.setVisibility(View.VISIBLE);
            tvName.setText(data.getStringExtra("name") + "    " + data.getStringExtra("phone"));
            tvAddress.setText(data.getStringExtra("address"));

            addressId = data.getIntExtra("id",0);
            updateMemoryOrderEditAddressPresenter.updateMemoryOrderEditAddress(orderId,addressId);

        }else if (resultCode == 1000 && requestCode == 1000){
            // Result code 1000 from the email screen reloads the order instead of patching views.
            memoryOrderDetailPresenter.getMemoryOrderDetail(orderId);
        }
    }

    @Override
    public void showUpdateMemoryOrderEditAddress() {
        // The address views were already updated in onActivityResult, so success only shows a
        // toast.
        ToastUtils.show("修改收货地址成功");
    }

    @Override
    public void showReceipt() {
        ToastUtils.show("收货成功");
        // Reloads so the status-driven layout is redrawn from the server's data after receipt.
        memoryOrderDetailPresenter.getMemoryOrderDetail(orderId);
    }

    @Override
    public void showWeChatResult(WeChatBean.DataBean dataBean) {
        // The payment request is filled field by field from the presenter's WeChatBean; the
        // outcome comes back later as a WeiXinEvent of type 3.
        PayReq request = new PayReq();
        request.appId = "YOUR_WECHAT_APP_ID";
        request.nonceStr = dataBean.getNonceStr();
        request.packageValue = dataBean.getPackageX();
        request.sign = dataBean.getSign();
        request.partnerId = dataBean.getPartnerId();
        request.prepayId = dataBean.getPrepayId();
        request.timeStamp = dataBean.getTimeStamp();
        // Uses the static mWxApi held by SplashActivity, so that field must already be set before
        // a payment or binding starts.
        SplashActivity.mWxApi.registerApp("YOUR_WECHAT_APP_ID");
        SplashActivity.mWxApi.sendReq(request);
    }

    @Override
    public void showBindWeChat() {
        // 微信登录
        if (!SplashActivity.mWxApi.isWXAppInstalled()) {
            ToastUtils.show("您还没有安装微信客户端");
            return;
        }
        //发送授权登录信息
        SendAuth.Req req = new SendAuth.Req();
        //应用的作用域，获取个人信息
        req.scope = "snsapi_userinfo";
        // The state value travels with the auth request and is returned with the response.
        req.state = "2";
        SplashActivity.mWxApi.sendReq(req);
    }

    /**
     * 绑定成功之后回调
     */
    @Subscribe
    public void onEventLogin(WeiXinBindEvent event) {
        // After binding, the openId from the event is used for the repay instead of the stored
        // "wx_openid" value.
        String openId = event.getOpenId();
        memoryOrderRepayPresenter.memoryOrderRepay(orderId,openId);

    }

    @Subscribe
    public void onEventMainThread(WeiXinEvent event) {
        //微信支付回调
        if (event.getType() == 3){
            Log.d("PayDebug","微信支付返回" + event.getErrCode());
            if (event.getErrCode() == 0){
                paySuccess();
            }else if(event.getErrCode() == -2){
                ToastUtils.show("支付取消");
            }else {
                payError();
            }
        }
    }

    private void payError() {
        ToastUtils.show("支付失败,请重新支付");
    }

    private void paySuccess() {
        ToastUtils.show("支付成功");
        // Reloads the order so the paid status replaces the pending-payment layout.
        memoryOrderDetailPresenter.getMemoryOrderDetail(orderId);
    }


    @Override
    public void onDestroy() {
        // Unregisters before super.onDestroy so no further event reaches this finished activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
