/*
 * Receives WeChat's callbacks through handleIntent: a successful auth response sends its code to
 * OpenIdPresenter and waits, while every other response shows a toast and closes the screen. When
 * the presenter answers, showOpenId posts a login or bind event on EventBus according to the saved
 * state, and showError shows a toast; both finish the activity.
 */
package com.cynerix.performance.wxapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.cynerix.performance.config.Constant;
import com.cynerix.performance.iView.weChat.IwxView;
import com.cynerix.performance.presenter.weChat.OpenIdPresenter;
import com.cynerix.performance.utils.ToastUtils;
import com.cynerix.performance.view.activity.event.WeiXinBindEvent;
import com.cynerix.performance.view.activity.event.WeiXinLoginEvent;
import com.cynerix.performance.view.activity.login.SplashActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信登录授权 / 分享的回调页（无界面）。
 * An auth code is exchanged for the openid and access token (OpenIdPresenter); the request's state
 * tells what it was for: "1" login (WeiXinLoginEvent), "2" bind or pay (WeiXinBindEvent).
 * A plain Activity, so it also runs under the translucent theme such callback screens get.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler, IwxView {

    private OpenIdPresenter openIdPresenter;
    private String state;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        openIdPresenter = new OpenIdPresenter();
        // Attached before handleIntent so the presenter's answers can reach this view.
        openIdPresenter.attachView(this);
        // WeChat may start this screen in a fresh process, before the splash screen made the API.
        if (SplashActivity.mWxApi == null) {
            SplashActivity.mWxApi = WXAPIFactory.createWXAPI(getApplicationContext(), Constant.WX_APP_ID, true);
            SplashActivity.mWxApi.registerApp(Constant.WX_APP_ID);
        }
        // Dispatches the intent to onReq or onResp on this object.
        SplashActivity.mWxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the latest callback; onCreate ran first on this
        // instance and created the API if it was missing.
        setIntent(intent);
        SplashActivity.mWxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // Requests from WeChat are not handled; the screen just closes.
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        if (baseResp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
                SendAuth.Resp authResp = (SendAuth.Resp) baseResp;
                // Kept for showOpenId, which picks the event from it.
                state = authResp.state;
                // The screen stays until the openid arrives in showOpenId or showError.
                openIdPresenter.getOpenId(authResp.code);
                return;
            } else if (baseResp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                ToastUtils.show("授权取消");
            } else {
                ToastUtils.show("授权失败");
            }
        } else if (baseResp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
            if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
                ToastUtils.show("分享成功");
            } else if (baseResp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                ToastUtils.show("分享取消");
            } else {
                ToastUtils.show("分享失败");
            }
        }
        finish();
    }

    @Override
    public void showOpenId(String openId, String access_token) {
        // Any state other than "1", null included, posts the bind event.
        if ("1".equals(state)) {
            EventBus.getDefault().post(new WeiXinLoginEvent(openId, access_token));
        } else {
            EventBus.getDefault().post(new WeiXinBindEvent(openId, access_token));
        }
        finish();
    }

    @Override
    public void showError() {
        // Same toast as a failed auth response, then the screen closes.
        ToastUtils.show("授权失败");
        finish();
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(msg);
    }

    /**
     * Lets the presenter use this activity as its context.
     */
    @Override
    public Context getContext() {
        return this;
    }

    /**
     * The screen sets no content view, so there is no loading indicator to show.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showErr() {

    }
}
