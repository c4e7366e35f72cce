package com.cynerix.performance.view.activity.login;

import android.content.Intent;
import android.os.Bundle;

import com.cynerix.performance.R;
import com.cynerix.performance.config.Constant;
import com.cynerix.performance.iView.login.SplashIView;
import com.cynerix.performance.presenter.login.SplashPresenter;
import com.cynerix.performance.view.activity.base.BaseActivity;
import com.cynerix.performance.view.activity.main.MainActivity;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 启动页：注册微信 API（其他页面通过 mWxApi 登录、支付、分享），SplashPresenter 延时后进入首页。
 */
public class SplashActivity extends BaseActivity implements SplashIView {

    /**
     * 全局的微信 API，在启动页创建并注册
     */
    public static IWXAPI mWxApi;

    private SplashPresenter splashPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        registerToWx();

        splashPresenter = new SplashPresenter();
        splashPresenter.attachView(this);
        splashPresenter.getData();
    }

    private void registerToWx() {
        // The application context keeps the static API from holding this activity.
        mWxApi = WXAPIFactory.createWXAPI(getApplicationContext(), Constant.WX_APP_ID, true);
        mWxApi.registerApp(Constant.WX_APP_ID);
    }

    @Override
    public void taskJump(int nextStep) {
        // The view stays attached (the presenter's delayed call reads it without a check), so a
        // splash the user has already left does not open the home screen.
        if (isFinishing()) {
            return;
        }
        Intent intent = new Intent(SplashActivity.this, MainActivity.class);
        startActivity(intent);
        finish();
    }
}
