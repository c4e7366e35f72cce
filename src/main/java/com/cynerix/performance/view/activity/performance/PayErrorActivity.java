/*
 * Handles a failed payment: the user can retry the WeChat payment for the sign_id received in the
 * intent, or leave the screen. A retry checks the network, then the stored login token, and then
 * asks WeChatPayPresenter to pay with the stored openid. The result arrives later as a WeiXinEvent
 * on the EventBus, which is registered in onCreate and unregistered in onDestroy. Only type 3
 * events are handled: success opens the upload prompt, cancellation shows a toast, and any other
 * code opens this screen again.
 */
package com.cynerix.performance.view.activity.performance;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.cynerix.performance.R;
import com.cynerix.performance.bean.me.WeChatBean;
import com.cynerix.performance.iView.me.WeChatIView;
import com.cynerix.performance.presenter.me.WeChatPayPresenter;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;
import com.cynerix.performance.view.activity.base.BaseActivity;
import com.cynerix.performance.view.activity.event.WeiXinEvent;
import com.cynerix.performance.view.activity.login.LoginActivity;
import com.cynerix.performance.view.activity.me.BindWeChatActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PayErrorActivity extends BaseActivity implements WeChatIView {

    private View viewBack;
    private TextView tvNo;
    private TextView tvYes;
    private WeChatPayPresenter weChatPayPresenter;
    private int sign_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_error);
        // Becomes 0 when the launching intent has no sign_id extra.
        sign_id = getIntent().getIntExtra("sign_id", 0);
        // The isRegistered check prevents registering twice, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        initVies();
        initListeners();
        weChatPayPresenter = new WeChatPayPresenter();
        weChatPayPresenter.attachView(this);
    }

    private void initVies() {
        viewBack = findViewById(R.id.viewBack);
        tvNo = findViewById(R.id.tvNo);
        tvYes = findViewById(R.id.tvYes);
    }

    private void initListeners() {
        viewBack.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View mView) {
                finish();
            }
        });
        tvNo.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View mView) {
                finish();
            }
        });
        tvYes.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View mView) {
                if (Mutils.isNetworkAvailable()){
                    // An empty stored token means no user is logged in, so the login screen opens
                    // and no payment request is sent.
                    if (SpUtil.getInstance(PayErrorActivity.this).getString("token", "").equals("")) {
                        Intent intent = new Intent(PayErrorActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        // The openid falls back to an empty string if none has been stored.
                        weChatPayPresenter.weChatPay(sign_id, SpUtil.getInstance(PayErrorActivity.this).getString("wx_openid",""));
                    }
                }else{
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }

            }
        });
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * Left empty on purpose here; the payment outcome is handled by onEventMainThread instead.
     */
    @Override
    public void showWeChatResult(WeChatBean.DataBean dataBean) {

    }

    @Override
    public void showBindWeChat() {
        ToastUtils.show("请先绑定微信");
        Intent intent = new Intent(PayErrorActivity.this, BindWeChatActivity.class);
        startActivity(intent);
    }

    @Subscribe
    public void onEventMainThread(WeiXinEvent event) {
        // Events of any other type are ignored by this screen.
        if (event.getType() == 3) {
            Log.d("devtag", "微信支付返回" + event.getErrCode());
            // errCode 0 calls paySuccess, -2 only shows the cancelled toast and stays here, and
            // any other value (for example -1) calls payError.
            if (event.getErrCode() == 0){
                paySuccess();
            }else if (event.getErrCode() == -2){
                ToastUtils.show("支付取消");
            }else {
                payError();
            }

        }
    }

    /**
     * 支付失败
     */
    private void payError() {
        ToastUtils.show("支付失败");
        // Opens a new instance of this screen with the same sign_id; the current instance is not
        // finished.
        Intent intent = new Intent(PayErrorActivity.this, PayErrorActivity.class);
        intent.putExtra("sign_id", sign_id);
        startActivity(intent);
    }

    /**
     * 支付成功
     */
    private void paySuccess() {
        ToastUtils.show("支付成功");
        // Only sign_id is forwarded, so the next screen reads race_id as its default 0.
        Intent intent = new Intent(PayErrorActivity.this, PayScsGoUploadActivity.class);
        intent.putExtra("sign_id", sign_id);
        startActivity(intent);
    }
}
