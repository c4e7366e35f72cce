/*
 * Shows whether the account is linked to WeChat, and links or unlinks it. onCreate registers with
 * EventBus and asks UserInfoPresenter for the profile. showUserInfo(UserInfoBean.DataBean) then
 * switches the layout and sets the button label to 绑定 or 解绑, and the click handler branches on
 * that label. Linking sends a WeChat SDK authorization request; a WeiXinBindEvent received on the
 * bus supplies the openid and access token, which are stored and used to fetch the WeChat profile,
 * whose fields go to BindWeChatPresenter. Bind and unbind results show a toast and close the
 * screen.
 */
package com.cynerix.performance.view.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynerix.performance.R;
import com.cynerix.performance.bean.me.UserInfoBean;
import com.cynerix.performance.bean.me.WeChatUserInfoBean;
import com.cynerix.performance.iView.me.BindWeChatIView;
import com.cynerix.performance.iView.me.UserInfoIView;
import com.cynerix.performance.iView.weChat.UserInfoWeChatIView;
import com.cynerix.performance.presenter.me.BindWeChatPresenter;
import com.cynerix.performance.presenter.me.UserInfoPresenter;
import com.cynerix.performance.presenter.weChat.UserInfoWeChatPresenter;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;
import com.cynerix.performance.view.activity.base.BaseActivity;
import com.cynerix.performance.view.activity.event.WeiXinBindEvent;
import com.cynerix.performance.view.activity.login.LoginActivity;
import com.cynerix.performance.view.activity.login.SplashActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The two showUserInfo overloads are told apart only by parameter type: UserInfoBean.DataBean is
 * the app account, and WeChatUserInfoBean is the WeChat profile that drives binding.
 */
public class BindWeChatActivity extends BaseActivity implements UserInfoIView, BindWeChatIView, UserInfoWeChatIView {
    private View viewBack;
    private TextView tvTitle, tvDesc;
    private ImageView ivImage;
    private TextView tvBind;
    private BindWeChatPresenter bindWeChatPresenter;
    private UserInfoPresenter userInfoPresenter;
    private UserInfoWeChatPresenter userInfoWeChatPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_wechat);

        // Registration must be in place before the authorization round-trip so that onEventLogin
        // receives its event. The check avoids a second register call, which greenrobot EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        initViews();
        initListeners();

        userInfoPresenter = new UserInfoPresenter();
        userInfoPresenter.attachView(this);
        // The profile request starts before the other two presenters are attached. The resulting
        // showUserInfo call only updates views, so it does not need them.
        userInfoPresenter.getUserInfo();

        bindWeChatPresenter = new BindWeChatPresenter();
        bindWeChatPresenter.attachView(this);

        userInfoWeChatPresenter = new UserInfoWeChatPresenter();
        userInfoWeChatPresenter.attachView(this);
    }

    private void initViews() {
        viewBack = findViewById(R.id.viewBack);
        tvTitle = findViewById(R.id.tvTitle);
        tvDesc = findViewById(R.id.tvDesc);
        tvBind = findViewById(R.id.tvBind);
        ivImage = findViewById(R.id.ivImage);
    }

    private void initListeners() {
        viewBack.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                finish();
            }
        });
        tvBind.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                if (Mutils.isNetworkAvailable()) {
                    // No saved token means logged out; the user goes to the login screen and
                    // neither bind nor unbind runs.
                    if (SpUtil.getInstance(BindWeChatActivity.this).getString("token", "").equals("")) {
                        //未登录去登录
                        Intent intent = new Intent(BindWeChatActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        // The action is chosen from the label that showUserInfo set. If the text
                        // is neither 绑定 nor 解绑, for example before the profile has arrived, the
                        // tap does nothing.
                        if (tvBind.getText().toString().trim().equals("绑定")) {//绑定微信
                            // Uses the static WeChat API object kept on SplashActivity; when the
                            // client is missing, the method returns after the toast without
                            // sending anything.
                            if (!SplashActivity.mWxApi.isWXAppInstalled()) {
                                //提醒用户没有安装微信客户端
                                ToastUtils.show("您还没有安装微信客户端");
                                return;
                            }
                            //第一步：发送一个 SendAuth.Req 消息，让微信授权登录
                            SendAuth.Req req = new SendAuth.Req();
                            // The snsapi_userinfo scope is requested because the later steps need
                            // the user's nickname and avatar, not just the openid.
                            req.scope = "snsapi_userinfo";
                            //自定义信息，可以在回调的时候返回此内容
                            req.state = "2";
                            // The answer does not come back as a return value; it arrives later as
                            // a WeiXinBindEvent handled by onEventLogin.
                            SplashActivity.mWxApi.sendReq(req);
                        } else if (tvBind.getText().toString().trim().equals("解绑")) {//解绑微信
                            // Unbinding needs no WeChat round-trip; the presenter answers through
                            // showUnWeChat.
                            bindWeChatPresenter.unBindWeChat();
                        }
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
    }

    /**
     * An empty openid means the account is not linked. The value must not be null here, since
     * equals is called on it directly.
     */
    @Override
    public void showUserInfo(UserInfoBean.DataBean dataBean) {
        if (dataBean.getApp_openid().equals("")) {
            //没有绑定微信
            tvTitle.setVisibility(View.VISIBLE);
            tvDesc.setVisibility(View.GONE);
            ivImage.setVisibility(View.GONE);
            tvBind.setText("绑定");
        } else {
            //已绑定微信
            tvTitle.setVisibility(View.GONE);
            tvDesc.setVisibility(View.VISIBLE);
            ivImage.setVisibility(View.VISIBLE);
            tvBind.setText("解绑");
        }
    }

    /**
     * Opens the login screen without finishing this one, so the user returns here after logging
     * in.
     */
    @Override
    public void show401() {
        startActivity(new Intent(this, LoginActivity.class));
    }

    //微信授权回调后保存openid和access_token并获取微信用户信息
    @Subscribe
    public void onEventLogin(WeiXinBindEvent weiXinBindEvent) {
        // Stores the openid under "wx_openid" and the token under "access_token", then passes the
        // same two values on to request the WeChat profile, whose answer arrives in
        // showUserInfo(WeChatUserInfoBean).
        String openId = weiXinBindEvent.getOpenId();
        String access_token = weiXinBindEvent.getAccess_token();
        SpUtil.getInstance(BindWeChatActivity.this).putString("wx_openid", openId);
        SpUtil.getInstance(BindWeChatActivity.this).putString("access_token", access_token);
        userInfoWeChatPresenter.getUserInfo(openId, access_token);
    }

    /**
     * Both result callbacks show the presenter's message and finish, so any bind or unbind result
     * returns the user to the previous screen.
     */
    @Override
    public void showWeChat(String msg) {
        ToastUtils.show(msg);
        finish();
    }

    @Override
    public void showUnWeChat(String msg) {
        ToastUtils.show(msg);
        finish();
    }

    @Override
    public void onDestroy() {
        // Unregisters before super.onDestroy so that no further bus events reach the closing
        // activity; the isRegistered check keeps a repeated call harmless.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * Final step of binding: forwards the nickname, avatar URL, openid and unionid from the WeChat
     * profile, and the result comes back through showWeChat.
     */
    @Override
    public void showUserInfo(WeChatUserInfoBean weChatUserInfoBean) {
        bindWeChatPresenter.bindWeChat(weChatUserInfoBean.getNickname(), weChatUserInfoBean.getHeadimgurl(), weChatUserInfoBean.getOpenid(), weChatUserInfoBean.getUnionid());
    }
}
