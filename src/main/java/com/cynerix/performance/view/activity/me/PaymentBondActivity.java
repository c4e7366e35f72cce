/*
 * Shows a deposit amount, loaded on creation by DepositMoneyPresenter, and pays it through WeChat
 * with DepositPayPresenter. Tapping pay checks network and login, then requests payment with the
 * stored openid. showWeChatResult builds and sends a PayReq from the returned fields, and
 * showBindWeChat starts a WeChat authorization whose WeiXinBindEvent retries payment with the new
 * openid. The payment outcome arrives as a WeiXinEvent of type 3, and EventBus registration spans
 * onCreate to onDestroy.
 */
package com.cynerix.performance.view.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cynerix.performance.R;
import com.cynerix.performance.bean.me.WeChatBean;
import com.cynerix.performance.iView.me.DepositMoneyIView;
import com.cynerix.performance.iView.me.WeChatIView;
import com.cynerix.performance.presenter.me.DepositMoneyPresenter;
import com.cynerix.performance.presenter.me.DepositPayPresenter;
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

public class PaymentBondActivity extends BaseActivity implements DepositMoneyIView,WeChatIView {
    private View viewBack;
    private TextView tvMoney,tvMoney1,tvPay;
    private DepositMoneyPresenter depositMoneyPresenter;
    private DepositPayPresenter depositPayPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_bond);
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        initViews();
        initListeners();
        depositMoneyPresenter=new DepositMoneyPresenter();
        depositMoneyPresenter.attachView(this);
        // The amount request goes out at once; showDepositMoney fills the labels when it returns.
        depositMoneyPresenter.getDepositMoney();
        depositPayPresenter=new DepositPayPresenter();
        depositPayPresenter.attachView(this);
    }

    private void initViews() {
        viewBack = findViewById(R.id.viewBack);
        tvMoney = findViewById(R.id.tvMoney);
        tvMoney1 = findViewById(R.id.tvMoney1);
        tvPay = findViewById(R.id.tvPay);

    }

    private void initListeners() {
        viewBack.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
        tvPay.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if(Mutils.isNetworkAvailable()){
                    // An empty stored token counts as logged out, so the login screen opens
                    // instead of paying.
                    if(SpUtil.getInstance(PaymentBondActivity.this).getString("token","").equals(""))
                    {
                        Intent intent=new Intent(PaymentBondActivity.this, LoginActivity.class);
                        startActivity(intent);
                    }else{
                        // The stored openid defaults to an empty string when none has been saved.
                        depositPayPresenter.weChatPay(SpUtil.getInstance(PaymentBondActivity.this).getString("wx_openid",""));
                    }
                }else{
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }

            }
        });
    }

    @Override
    public void showDepositMoney(double deposit) {
        // Both labels show the same amount with two decimals, e.g. 50 becomes "￥50.00".
        tvMoney1.setText("￥"+String.format("%.2f",deposit));
        tvMoney.setText("￥"+String.format("%.2f",deposit));
    }

    @Override
    public void showWeChatResult(WeChatBean.DataBean dataBean) {
        // Copies the signed order fields from the response into a PayReq, then registers the app
        // with the API before sending the request.
        PayReq req = new PayReq();
        req.appId="YOUR_WECHAT_APP_ID";
        req.nonceStr=dataBean.getNonceStr();
        req.packageValue=dataBean.getPackageX();
        req.sign=dataBean.getSign();
        req.partnerId=dataBean.getPartnerId();
        req.prepayId=dataBean.getPrepayId();
        req.timeStamp=dataBean.getTimeStamp();
        SplashActivity.mWxApi.registerApp("YOUR_WECHAT_APP_ID");
        SplashActivity.mWxApi.sendReq(req);
    }

    @Override
    public void showBindWeChat() {
        // Stops with a toast when the WeChat client is missing, since the authorization request
        // needs it.
        if (!SplashActivity.mWxApi.isWXAppInstalled()) {
            ToastUtils.show("您还没有安装微信客户端");
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "2";
        SplashActivity.mWxApi.sendReq(req);
    }

    /**
     * Uses the default thread mode, so it runs on the posting thread. It retries payment with the
     * openid the authorization returned.
     */
    @Subscribe
    public void onEventLogin(WeiXinBindEvent event){
        String openId=event.getOpenId();
        depositPayPresenter.weChatPay(openId);
    }

    @Subscribe
    public void onEventMainThread(WeiXinEvent event) {
        // Only type 3 is handled. An error code of 0 means success, -2 means the user cancelled,
        // and any other code counts as failure.
        if (event.getType() == 3) {//微信支付的回调
            if (event.getErrCode() == 0) {
                paySuccess();
            } else if (event.getErrCode() == -2) {
                ToastUtils.show("支付取消");
            } else {
                payError();
            }
        }
    }

    private void payError() {
        ToastUtils.show("支付失败");
    }

    private void paySuccess() {
        ToastUtils.show("支付成功");
        // Result code 100 tells the calling screen that payment succeeded.
        setResult(100);
        finish();
    }

    @Override
    public void onDestroy() {
        // Unregisters before super.onDestroy so no event reaches the activity while it is being
        // torn down.
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
