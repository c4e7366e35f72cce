/*
 * Receives the WeChat SDK's callback intents without showing any screen. It makes sure the shared
 * API object on SplashActivity exists, then passes every intent, first or redelivered, to that
 * object. The activity finishes as soon as the SDK reports a request or a response. Only pay
 * responses go out on the default EventBus; any other response type just closes the activity.
 */
package com.cynerix.performance.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.cynerix.performance.config.Constant;
import com.cynerix.performance.view.activity.event.WeiXinEvent;
import com.cynerix.performance.view.activity.login.SplashActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信支付的回调页（无界面）：支付结果作为 WeiXinEvent(3, errCode) 发给支付页面
 * （errCode 0 成功，-2 取消，其他失败）。
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The static field may be unset when this activity starts, so the API is created and
        // registered here; without it, handleIntent would hit null.
        if (SplashActivity.mWxApi == null) {
            SplashActivity.mWxApi = WXAPIFactory.createWXAPI(getApplicationContext(), Constant.WX_APP_ID, true);
            SplashActivity.mWxApi.registerApp(Constant.WX_APP_ID);
        }
        SplashActivity.mWxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps later getIntent() calls in step with the redelivered intent.
        setIntent(intent);
        SplashActivity.mWxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            EventBus.getDefault().post(new WeiXinEvent(3, baseResp.errCode));
        }
        finish();
    }
}
