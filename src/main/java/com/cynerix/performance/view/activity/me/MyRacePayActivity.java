/*
 * Confirms and pays a race sign-up through WeChat Pay. onCreate reads sign_id from the intent and
 * loads its order detail, which showOrderDetail fills into the title, group, major and amount
 * views. Confirm checks the network and the token, then asks WeChatPayPresenter to pay with
 * sign_id and the stored openid. The presenter answers with showWeChatResult, which sends a PayReq
 * through the API object held by SplashActivity, or with showBindWeChat when the account must be
 * bound first. The pay outcome comes back as a WeiXinEvent on EventBus, which this activity joins
 * in onCreate and leaves in onDestroy.
 */
package com.cynerix.performance.view.activity.me;

import android.content.Intent;
import android.os.Bundle;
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
import com.cynerix.performance.view.activity.event.WeiXinEvent;
import com.cynerix.performance.view.activity.login.LoginActivity;
import com.cynerix.performance.view.activity.login.SplashActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyRacePayActivity extends BaseActivity implements OrderDetailIView, WeChatIView {

    private View viewBack;
    private TextView tvTitle;
    private TextView tvZuBie;
    private TextView tvZhuanYe;
    private TextView tvMoney;
    private TextView tvNo;
    private TextView tvYes;

    private OrderDetailPresenter orderDetailPresenter;
    private WeChatPayPresenter weChatPayPresenter;

    /**
     * Both fall back to 0 when the intent lacks the extra.
     */
    private int sign_id,race_id;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_performance_pay);

        // EventBus throws if the same subscriber registers twice, hence the check.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }

        //获取报名id
        sign_id = getIntent().getIntExtra("sign_id",0);
        race_id = getIntent().getIntExtra("race_id",0);

        initViews();
        initListeners();

        orderDetailPresenter = new OrderDetailPresenter();
        orderDetailPresenter.attachView(this);
        // The detail request starts before the pay presenter exists; that presenter is needed only
        // once Confirm is tapped.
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
        //取消
        tvNo.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
        //确认支付
        tvYes.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (Mutils.isNetworkAvailable()){
                    if(SpUtil.getInstance(MyRacePayActivity.this).getString("token","").equals("")){
                        Intent intent = new Intent(MyRacePayActivity.this, LoginActivity.class);
                        startActivity(intent);
                    }else {
                        // The openid is read on every tap and is empty if none was ever stored.
                        weChatPayPresenter.weChatPay(sign_id,
                                SpUtil.getInstance(MyRacePayActivity.this).getString("wx_openid",""));
                    }
                }else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
    }

    @Override
    public void showOrderDetail(OrderDetailBean.DataBean info) {
        tvTitle.setText(info.getRace().getTitle());
        tvZuBie.setText(info.getGroupBean().getName());
        tvZhuanYe.setText(info.getMajorBean().getName());
        // The amount arrives as a string and is parsed, then shown with two decimals: "12.5"
        // becomes "￥12.50", while text that is not a number throws NumberFormatException.
        tvMoney.setText("￥"+String.format("%.2f",Double.valueOf(info.getAmount())));
    }

    @Override
    public void showWeChatResult(WeChatBean.DataBean info) {
        PayReq req = new PayReq();
        // This value must match the one passed to registerApp below.
        req.appId = "YOUR_WECHAT_APP_ID";
        req.nonceStr = info.getNonceStr();
        req.packageValue = info.getPackageX();
        req.sign = info.getSign();
        req.partnerId = info.getPartnerId();
        req.prepayId = info.getPrepayId();
        req.timeStamp = info.getTimeStamp();
        // Registering again before each send relies on SplashActivity.mWxApi having been created.
        SplashActivity.mWxApi.registerApp("YOUR_WECHAT_APP_ID");
        SplashActivity.mWxApi.sendReq(req);
    }

    @Override
    public void showBindWeChat() {
        ToastUtils.show("请先绑定微信");
        Intent intent = new Intent(MyRacePayActivity.this, BindWeChatActivity.class);
        startActivity(intent);
    }

    @Subscribe
    public void onEventMainThread(WeiXinEvent event){
        // Only type 3 events are handled here. Under the WeChat SDK's codes, 0 means paid and -2
        // means the user cancelled; any other code counts as a failure.
        if(event.getType() == 3){
            if(event.getErrCode() == 0){
                paySuccess();
            }else if(event.getErrCode() == -2){
                ToastUtils.show("支付取消");
            }else {
                payError();
            }
        }
    }

    private void payError() {
        ToastUtils.show("支付失败");
    }

    private void paySuccess() {
        ToastUtils.show("支付成功");
        // Result code 100 lets the calling screen tell that payment went through.
        setResult(100);
        finish();
    }

    @Override
    public void onDestroy() {
        // Unregistering here stops EventBus from holding on to the activity after it is destroyed.
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
