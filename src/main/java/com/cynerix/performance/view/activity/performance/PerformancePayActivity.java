/*
 * Confirms and pays a race sign-up through WeChat. onCreate reads sign_id, race_id and flag from
 * the intent, registers on EventBus and asks OrderDetailPresenter to fill in the order. Tapping
 * confirm asks WeChatPayPresenter for payment parameters, which come back in showWeChatResult and
 * are sent to WeChat. If showBindWeChat is called instead, WeChat authorization runs, and the open
 * id that arrives by WeiXinBindEvent starts payment again. The result arrives as a WeiXinEvent of
 * type 3, and onDestroy unregisters from EventBus.
 */
package com.cynerix.performance.view.activity.performance;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.cynerix.performance.R;
import com.cynerix.performance.bean.me.OrderDetailBean;
import com.cynerix.performance.bean.me.WeChatBean;
import com.cynerix.performance.iView.me.OrderDetailIView;
import com.cynerix.performance.iView.me.WeChatIView;
import com.cynerix.performance.presenter.me.OrderDetailPresenter;
import com.cynerix.performance.presenter.me.WeChatPayPresenter;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;
import com.cynerix.performance.view.activity.base.BaseActivity;
import com.cynerix.performance.view.activity.event.WeiXinBindEvent;
import com.cynerix.performance.view.activity.event.WeiXinEvent;
import com.cynerix.performance.view.activity.login.LoginActivity;
import com.cynerix.performance.view.activity.login.SplashActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 确认支付
 */
public class PerformancePayActivity extends BaseActivity implements OrderDetailIView, WeChatIView {

    private View viewBack;
    private TextView tvTitle, tvZuBie, tvZhuanYe, tvMoney, tvNo, tvYes;
    private OrderDetailPresenter orderDetailPresenter;
    private int sign_id, race_id;
    private WeChatPayPresenter weChatPayPresenter;
    /**
     * Set by the caller: 1 sends a successful payment on to material upload, 2 sends it to the
     * success page, and any other value just closes this screen.
     */
    private int flag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_performance_pay);
        //注册eventbus
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Missing extras default to 0.
        sign_id = getIntent().getIntExtra("sign_id", 0);
        race_id = getIntent().getIntExtra("race_id", 0);
        flag = getIntent().getIntExtra("flag", 0);
        initViews();
        initListeners();

        orderDetailPresenter = new OrderDetailPresenter();
        orderDetailPresenter.attachView(this);
        orderDetailPresenter.getOrderDetail(sign_id);

        weChatPayPresenter = new WeChatPayPresenter();
        weChatPayPresenter.attachView(this);
    }

    private void initViews() {
        viewBack = findViewById(R.id.viewBack);
        tvTitle = findViewById(R.id.tvTitle);
        tvZuBie = findViewById(R.id.tvZuBie);
        tvZhuanYe = findViewById(R.id.tvZhuanYe);
        tvMoney = findViewById(R.id.tvMoney);
        tvNo = findViewById(R.id.tvNo);
        tvYes = findViewById(R.id.tvYes);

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

        //微信支付
        tvYes.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (Mutils.isNetworkAvailable()) {
                    // An empty token, or none stored, opens LoginActivity and makes no payment
                    // request, so after login the user must tap again.
                    if (SpUtil.getInstance(PerformancePayActivity.this).getString("token", "").equals("")) {//未登录
                        Intent intent = new Intent(PerformancePayActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {//已登录
                        //调起微信支付
                        weChatPayPresenter.weChatPay(sign_id, SpUtil.getInstance(PerformancePayActivity.this).getString("wx_openid",""));
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });

    }

    @Override
    public void showOrderDetail(OrderDetailBean.DataBean dataBean) {
        tvTitle.setText(dataBean.getRace().getTitle());
        tvZuBie.setText(dataBean.getGroupBean().getName());
        tvZhuanYe.setText(dataBean.getMajorBean().getName());
        // The amount is shown with two decimals, so 12.5 becomes ￥12.50.
        tvMoney.setText("￥" + String.format("%.2f", Double.valueOf(dataBean.getAmount())));

    }

    @Override
    public void showWeChatResult(WeChatBean.DataBean dataBean) {
        // Every field except appId is copied unchanged from the server response.
        PayReq request = new PayReq();
        request.appId = "YOUR_WECHAT_APP_ID";
        request.nonceStr = dataBean.getNonceStr();
        request.packageValue = dataBean.getPackageX();
        request.sign = dataBean.getSign();
        request.partnerId = dataBean.getPartnerId();
        request.prepayId = dataBean.getPrepayId();
        request.timeStamp = dataBean.getTimeStamp();
        // The app is registered with the shared WeChat API object before the request is sent.
        SplashActivity.mWxApi.registerApp("YOUR_WECHAT_APP_ID");
        SplashActivity.mWxApi.sendReq(request);
    }

    @Override
    public void showBindWeChat() {
        // Without the WeChat client no authorization can start, so the user gets a toast and
        // payment stops here.
        if (!SplashActivity.mWxApi.isWXAppInstalled()) {
            ToastUtils.show("您还没有安装微信客户端");
            return;
        }
        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "2";
        SplashActivity.mWxApi.sendReq(req);
    }

    @Subscribe
    public void onEventLogin(WeiXinBindEvent event) {
        // The open id from WeChat authorization is used for this payment call in place of the
        // stored one.
        String open_id = event.getOpenId();
        //调起微信支付
        weChatPayPresenter.weChatPay(sign_id,  open_id);
    }

    @Subscribe
    public void onEventMainThread(WeiXinEvent event){
        // Only type 3 events are payment results; other WeiXinEvent types are ignored here.
        if (event.getType() == 3) {
            Log.d("devlog", "微信支付返回" + event.getErrCode());
            // 0 means success, -2 means the user cancelled, and any other code is treated as
            // failure.
            if (event.getErrCode() == 0) {//支付成功
                paySuccess();
            } else if (event.getErrCode() == -2) {//支付取消
                ToastUtils.show("支付取消");
            } else {//支付失败
                payError();
            }
        }
    }

    //支付失败
    private void payError() {
        ToastUtils.show("支付失败");
        // sign_id is passed on so the failure screen works with the same order.
        Intent intent = new Intent(this, PayErrorActivity.class);
        intent.putExtra("sign_id", sign_id);
        startActivity(intent);
    }

    //支付成功
    private void paySuccess() {
        ToastUtils.show("支付成功");
        if (flag == 1) {//支付完成后，需要上传材料的
            Intent intent = new Intent(this, PayScsGoUploadActivity.class);
            intent.putExtra("sign_id", sign_id);
            intent.putExtra("race_id", race_id);
            startActivity(intent);
        } else if (flag == 2) {//不需要上传材料的
            Intent intent = new Intent(this, PerformanceSuccessActivity.class);
            intent.putExtra("flag", 2);
            startActivity(intent);
        }
        // This screen closes after success whatever the flag, including when no next screen was
        // started.
        finish();
    }

    @Override
    public void onDestroy() {
        //解注册eventbus
        if (EventBus.getDefault().isRegistered(this)) {
            // Matches the registration in onCreate, so the bus stops delivering events to a
            // destroyed activity.
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
