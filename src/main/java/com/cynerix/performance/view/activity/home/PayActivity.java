/*
 * Shows a payment summary built from intent extras and runs a WeChat payment for the item id in
 * "thisId". Tapping pay asks PayPresenter for payment parameters, showWeChatResult turns them into
 * a PayReq and sends it through SplashActivity.mWxApi. The outcome arrives later as a WeiXinEvent
 * on the default EventBus, and the error code picks a cancel toast or a result popup. The popup
 * choice then either returns result 1000 to the caller or opens MainActivity, depending on "flag".
 * The bus registration made in onCreate is removed in onDestroy, so events reach only a live
 * instance.
 */
package com.cynerix.performance.view.activity.home;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.cynerix.performance.R;
import com.cynerix.performance.view.activity.login.SplashActivity;
import com.cynerix.performance.app.MyApplication;
import com.cynerix.performance.bean.home.WeChatBean;
import com.cynerix.performance.iView.home.WeChatIView;
import com.cynerix.performance.presenter.home.PayPresenter;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.utils.ToastUtils;
import com.cynerix.performance.view.activity.base.BaseActivity;
import com.cynerix.performance.view.activity.main.MainActivity;
import com.cynerix.performance.view.activity.event.WeiXinEvent;
import com.cynerix.performance.view.widget.pupup.PayResultPopup;
import com.tencent.mm.opensdk.modelpay.PayReq;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PayActivity extends BaseActivity implements WeChatIView {

    private View viewBack;
    private TextView tvMoney, tvName, tvMoney1, tvType;
    private TextView tvPay;
    /**
     * flag sets the exit route after success: "1" opens MainActivity, "2" returns result 1000, and
     * any other value leaves this screen open after the popup closes.
     */
    private String flag, money, stage_title, title;
    /**
     * Item id sent to the presenter; 0 when the caller passed no "thisId" extra.
     */
    private int thisId;
    private PayPresenter payPresenter;





    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // EventBus throws if the same subscriber registers twice, so the check keeps a repeated
        // onCreate on this instance from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The extras are read before initViews because initViews writes money, stage_title and
        // title straight into the text views.
        flag = getIntent().getStringExtra("flag");
        thisId = getIntent().getIntExtra("thisId", 0);
        money = getIntent().getStringExtra("money");
        stage_title = getIntent().getStringExtra("stage_title");
        title = getIntent().getStringExtra("title");
        initViews();
        initListeners();
        payPresenter = new PayPresenter();
        // After attachView, the presenter's reply to getPayResult comes back through
        // showWeChatResult.
        payPresenter.attachView(this);
    }

    private void initViews() {
        viewBack = (View) findViewById(R.id.viewBack);
        tvName = (TextView) findViewById(R.id.tvName);
        tvMoney = (TextView) findViewById(R.id.tvMoney);
        tvMoney1 = (TextView) findViewById(R.id.tvMoney1);
        tvType = (TextView) findViewById(R.id.tvType);
        tvPay = (TextView) findViewById(R.id.tvPay);
        tvMoney.setText("￥" + money);
        tvMoney1.setText("￥" + money);
        tvType.setText(stage_title);
        tvName.setText(title);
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
                if (Mutils.isNetworkAvailable()) {
                    // No payment starts here; the reply arrives asynchronously in
                    // showWeChatResult.
                    payPresenter.getPayResult(thisId);
                } else {
                    ToastUtils.show("请检查您的网路设置");
                }

            }
        });
        tvMoney.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {

            }
        });

    }

    @Override
    public void showWeChatResult(WeChatBean.DataBean dataBean) {
        // Every PayReq field except appId is copied unchanged from the server reply. registerApp
        // is called with the same id as request.appId before sendReq. The payment result is not
        // returned here but later as a WeiXinEvent.
        PayReq request = new PayReq();
        request.appId = "YOUR_WECHAT_APP_ID";
        request.nonceStr = dataBean.getNoncestr();
        request.packageValue = dataBean.getPackageX();
        request.sign = dataBean.getSign();
        request.partnerId = dataBean.getPartnerid();
        request.prepayId = dataBean.getPrepayid();
        request.timeStamp = dataBean.getTimestamp();
        SplashActivity.mWxApi.registerApp("YOUR_WECHAT_APP_ID");
        SplashActivity.mWxApi.sendReq(request);
    }


    /**
     * Only events of type 3 are handled. Error code 0 opens the success popup, -2 only shows a
     * cancel toast, and any other code opens the failure popup.
     */
    @Subscribe
    public void onEventMainThread(WeiXinEvent event) {
        if (event.getType() == 3) {
            Log.d("wxpay", "微信支付返回" + event.getErrCode());
            if (event.getErrCode() == 0) {
                paySuccess();
            } else if (event.getErrCode() == -2) {
                ToastUtils.show("支付取消");
            } else {
                payError();
            }

        }

    }


    /**
     * The failure popup is built with mode 2. Choosing 2 closes it and returns result 1000 to the
     * caller. Choosing 3 only closes it, leaving this screen open so pay can be tapped again.
     */
    private void payError() {
        PayResultPopup popup = new PayResultPopup(this, 2);
        popup.setPopupWindowFullScreen(true);
        popup.showPopupWindow();
        popup.setModeListener(new PayResultPopup.IModeSelection() {
            @Override
            public void getMode(int mode) {
                if (mode == 2) {
                    popup.dismiss();
                    setResult(1000);
                    finish();
                } else if (mode == 3) {
                    popup.dismiss();
                }
            }
        });
    }


    private void paySuccess() {
        // The success popup is built with mode 1, and only a choice of 1 is handled. It then
        // routes by flag, for example "1" opens MainActivity with flag "1" and finishes this
        // screen.
        PayResultPopup popup = new PayResultPopup(this, 1);
        popup.setPopupWindowFullScreen(true);
        popup.showPopupWindow();
        popup.setModeListener(new PayResultPopup.IModeSelection() {
            @Override
            public void getMode(int mode) {
                if (mode == 1) {
                    popup.dismiss();
                    if (flag.equals("1")) {
                        Intent intent = new Intent(PayActivity.this, MainActivity.class);
                        intent.putExtra("flag", "1");
                        startActivity(intent);
                        finish();
                    } else if (flag.equals("2")) {
                        setResult(1000);
                        finish();
                    }
                }
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // This undoes the registration from onCreate so the bus no longer delivers events to a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }

}
