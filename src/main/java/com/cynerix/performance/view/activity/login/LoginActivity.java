/*
 * Runs the sign-in screen, which offers password login, SMS-code login and WeChat login, and
 * checks that the agreement box is ticked before any of them. onCreate registers with EventBus,
 * creates the countdown, binds views and listeners, then attaches six presenters that call back
 * into the show* methods below. Password and code logins store the returned token and finish at
 * once. WeChat login is a chain: the auth request goes out, a WeiXinLoginEvent arrives, the WeChat
 * profile is fetched, the server login returns a token, and the app user info is loaded. The
 * screen then closes, or asks to bind a phone if the account has none.
 */
package com.cynerix.performance.view.activity.login;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.cynerix.performance.R;
import com.cynerix.performance.bean.me.UserInfoBean;
import com.cynerix.performance.bean.me.WeChatUserInfoBean;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.login.CodeLoginIView;
import com.cynerix.performance.iView.login.LoginByWeChatIView;
import com.cynerix.performance.iView.login.LoginIView;
import com.cynerix.performance.iView.login.SendCodeIView;
import com.cynerix.performance.iView.me.UserInfoIView;
import com.cynerix.performance.iView.weChat.UserInfoWeChatIView;
import com.cynerix.performance.presenter.login.CodeLoginPresenter;
import com.cynerix.performance.presenter.login.LoginByWeChatPresenter;
import com.cynerix.performance.presenter.login.LoginPresenter;
import com.cynerix.performance.presenter.login.SendCodePresenter;
import com.cynerix.performance.presenter.me.UserInfoPresenter;
import com.cynerix.performance.presenter.weChat.UserInfoWeChatPresenter;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;
import com.cynerix.performance.view.activity.base.BaseActivity;
import com.cynerix.performance.view.activity.base.H5Activity;
import com.cynerix.performance.view.activity.event.WeiXinLoginEvent;
import com.cynerix.performance.view.activity.me.BindPhoneActivity;
import com.cynerix.performance.view.widget.popup.BindPhonePopup;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 登录
 */
public class LoginActivity extends BaseActivity implements SendCodeIView, LoginIView, CodeLoginIView, LoginByWeChatIView,
        UserInfoWeChatIView, UserInfoIView {
    private ImageView ivSelect, ivWeChat, ivDelete, ivState, ivSelect1;
    private EditText etPhone, etPassword, etCode;
    private TextView tvRegister, tvGo, tvForget, tvSendCode, tvLogin, tvCodeLogin, tv_notice, tv_notice1;
    private LinearLayout llSelect, llSelect1, llPassword, llCode, llOne, llTwo;
    private RelativeLayout rl;
    /**
     * type picks the branch tvLogin takes, and tvCodeLogin flips it between 0 and 1. flag is the
     * agreement box behind llSelect, checked by tvLogin and ivWeChat. flag1 is the box behind
     * llSelect1, checked only by the rl WeChat button.
     */
    private int type = 0;//0：账号密码登录，1：验证码登录
    private int flag = 0;
    private int flag1 = 0;//是否勾选(0否，1是)
    /**
     * Holds the state the next ivState tap switches away from: true means the next tap masks the
     * password.
     */
    private boolean isCheck = true;
    private SendCodePresenter sendCodePresenter;
    private LoginPresenter loginPresenter;
    private CodeLoginPresenter codeLoginPresenter;
    private LoginByWeChatPresenter loginByWeChatPresenter;
    private UserInfoWeChatPresenter userInfoWeChatPresenter;
    private UserInfoPresenter userInfoPresenter;
    private TimeCount time;//倒计时

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The guard avoids a second registration, which EventBus rejects by throwing. Registering
        // before any presenter starts means onEventLogin can receive a WeChat result whenever it
        // arrives.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // One 60-second timer with 1-second ticks is created here and reused. Each tvSendCode tap
        // calls start() on this same instance.
        time = new TimeCount(60000, 1000);
        initViews();
        initListeners();
        sendCodePresenter = new SendCodePresenter();
        sendCodePresenter.attachView(this);
        loginPresenter = new LoginPresenter();
        loginPresenter.attachView(this);
        codeLoginPresenter = new CodeLoginPresenter();
        codeLoginPresenter.attachView(this);
        loginByWeChatPresenter = new LoginByWeChatPresenter();
        loginByWeChatPresenter.attachView(this);
        userInfoWeChatPresenter = new UserInfoWeChatPresenter();
        userInfoWeChatPresenter.attachView(this);
        userInfoPresenter = new UserInfoPresenter();
        userInfoPresenter.attachView(this);
    }

    private void initViews() {
        tvRegister = (TextView) findViewById(R.id.tvRegister);
        etPhone = (EditText) findViewById(R.id.etPhone);
        ivDelete = (ImageView) findViewById(R.id.ivDelete);
        llPassword = (LinearLayout) findViewById(R.id.llPassword);
        etPassword = (EditText) findViewById(R.id.etPassword);
        tvForget = (TextView) findViewById(R.id.tvForget);
        ivState = (ImageView) findViewById(R.id.ivState);
        llCode = (LinearLayout) findViewById(R.id.llCode);
        etCode = (EditText) findViewById(R.id.etCode);
        tvSendCode = (TextView) findViewById(R.id.tvSendCode);
        llSelect = (LinearLayout) findViewById(R.id.llSelect);
        llSelect1 = (LinearLayout) findViewById(R.id.llSelect1);
        ivSelect = (ImageView) findViewById(R.id.ivSelect);
        ivSelect1 = (ImageView) findViewById(R.id.ivSelect1);
        tv_notice = (TextView) findViewById(R.id.tv_notice);
        tv_notice1 = (TextView) findViewById(R.id.tv_notice1);
        tvLogin = (TextView) findViewById(R.id.tvLogin);
        tvCodeLogin = (TextView) findViewById(R.id.tvCodeLogin);
        ivWeChat = (ImageView) findViewById(R.id.ivWeChat);
        llOne = (LinearLayout) findViewById(R.id.llOne);
        llTwo = (LinearLayout) findViewById(R.id.llTwo);
        rl = (RelativeLayout) findViewById(R.id.rl);
        tvGo = (TextView) findViewById(R.id.tvGo);
        // Offsets are character indices into this 20-character string. Range 7 to 13 covers 《用户协议》
        // including both brackets, because the end index 13 is exclusive and the closing bracket
        // sits at 12. Range 14 to 20 covers 《隐私政策》 at 14 to 19.
        SpannableString string = new SpannableString("我已同意并阅读《用户协议》及《隐私政策》");
        // ClickableSpan only receives taps when the TextView uses LinkMovementMethod. The
        // transparent highlight hides the selection tint that would otherwise flash over the
        // tapped link.
        tv_notice.setMovementMethod(LinkMovementMethod.getInstance());
        tv_notice.setHighlightColor(Color.TRANSPARENT);
        string.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View arg0) {
                // Each link opens H5Activity with a title and a UrlConfig address. Without a
                // network connection it shows a toast and does not navigate.
                if (Mutils.isNetworkAvailable()) {
                    Intent intent = new Intent(LoginActivity.this, H5Activity.class);
                    intent.putExtra("title", "用户协议");
                    intent.putExtra("url", UrlConfig.user_p);
                    startActivity(intent);
                } else {
                    ToastUtils.show("请检查您的网络设置");
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Because super.updateDrawState is not called, ClickableSpan's default link color
                // and underline are never applied. The visible color comes only from the
                // ForegroundColorSpan added below.
                ds.setLinearText(false);//去除ClickableSpan自带的下划线设置
            }
        }, 7, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        string.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View arg0) {
                if (Mutils.isNetworkAvailable()) {
                    Intent intent = new Intent(LoginActivity.this, H5Activity.class);
                    intent.putExtra("title", "隐私政策");
                    intent.putExtra("url", UrlConfig.user_pp);
                    startActivity(intent);
                } else {
                    ToastUtils.show("请检查您的网络设置");
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setLinearText(false);//去除ClickableSpan自带的下划线设置
            }
        }, 14, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        // Colors the same two ranges that carry the click handlers, so the clickable text is
        // exactly what is highlighted.
        string.setSpan(getRedSpan(), 7, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        string.setSpan(getRedSpan(), 14, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_notice.setText(string);
        SpannableString string1 = new SpannableString("我已同意并阅读《用户协议》及《隐私政策》");
        // Gives tv_notice1 the same link tapping and highlight settings as tv_notice.
        tv_notice1.setMovementMethod(LinkMovementMethod.getInstance());
        tv_notice1.setHighlightColor(Color.TRANSPARENT);
        string.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View arg0) {
                if (Mutils.isNetworkAvailable()) {
                    Intent intent = new Intent(LoginActivity.this, H5Activity.class);
                    intent.putExtra("title", "用户协议");
                    intent.putExtra("url", UrlConfig.user_p);
                    startActivity(intent);
                } else {
                    ToastUtils.show("请检查您的网络设置");
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setLinearText(false);//去除ClickableSpan自带的下划线设置
            }
        }, 7, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        string.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View arg0) {
                if (Mutils.isNetworkAvailable()) {
                    Intent intent = new Intent(LoginActivity.this, H5Activity.class);
                    intent.putExtra("title", "隐私政策");
                    intent.putExtra("url", UrlConfig.user_pp);
                    startActivity(intent);
                } else {
                    ToastUtils.show("请检查您的网络设置");
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setLinearText(false);//去除ClickableSpan自带的下划线设置
            }
        }, 14, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        string.setSpan(getRedSpan(), 7, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        string.setSpan(getRedSpan(), 14, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_notice1.setText(string);
    }


    /**
     * Returns a new span on every call. Passing one span object to setSpan twice would move its
     * range instead of coloring a second range.
     */
    private ForegroundColorSpan getRedSpan() {
        return new ForegroundColorSpan(ContextCompat.getColor(this, R.color.colorMain));
    }

    private void initListeners() {
        // Hides the first panel and shows the second. Nothing in this class switches back.
        tvGo.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                llOne.setVisibility(View.GONE);
                llTwo.setVisibility(View.VISIBLE);
            }
        });
        rl.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // rl starts WeChat auth only when flag1, the second agreement box, is ticked.
                // ivWeChat below does the same but checks flag instead.
                if (Mutils.isNetworkAvailable()) {
                    if (flag1 == 0) {
                        ToastUtils.show("请先阅读用户协议和隐私政策");
                    } else {
                        // Returns early when WeChat is not installed, so sendReq is never called.
                        if (!SplashActivity.mWxApi.isWXAppInstalled()) {
                            ToastUtils.show("您还没有安装微信客户端");
                            return;
                        }
                        // Requests the snsapi_userinfo scope so that a profile can be fetched
                        // later. onEventLogin continues the flow once a WeiXinLoginEvent with an
                        // openid and access token is posted.
                        SendAuth.Req req = new SendAuth.Req();
                        req.scope = "snsapi_userinfo";
                        req.state = "1";
                        SplashActivity.mWxApi.sendReq(req);
                    }
                } else {
                    ToastUtils.show("请检查您的网络设置");
                }
            }
        });
        tvRegister.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                Intent intent = new Intent(LoginActivity.this, RegisterActivity.class);
                startActivity(intent);
            }
        });
        ivDelete.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                etPhone.setText("");
            }
        });
        llSelect.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // Toggles flag between 0 and 1 and swaps the checkbox icon to match. tvLogin and
                // ivWeChat both refuse to proceed while flag is 0.
                if (flag == 0) {
                    ivSelect.setImageResource(R.mipmap.check_icon);
                    flag = 1;
                } else {
                    ivSelect.setImageResource(R.mipmap.cz_uncheck_icon);
                    flag = 0;
                }
            }
        });
        llSelect1.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                if (flag1 == 0) {
                    ivSelect1.setImageResource(R.mipmap.check_icon);
                    flag1 = 1;
                } else {
                    ivSelect1.setImageResource(R.mipmap.cz_uncheck_icon);
                    flag1 = 0;
                }
            }
        });
        tvCodeLogin.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // Switches between password mode (type 0) and code mode (type 1). In code mode the
                // password row and the forget link are hidden and the code row is shown. The label
                // always names the mode the next tap will switch to.
                if (type == 0) {
                    type = 1;
                    tvCodeLogin.setText("密码登录");
                    llPassword.setVisibility(View.GONE);
                    llCode.setVisibility(View.VISIBLE);
                    tvForget.setVisibility(View.GONE);
                } else if (type == 1) {
                    type = 0;
                    tvCodeLogin.setText("验证码登录");
                    llPassword.setVisibility(View.VISIBLE);
                    llCode.setVisibility(View.GONE);
                    tvForget.setVisibility(View.VISIBLE);
                }
            }
        });
        ivState.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // The first tap masks the password, because isCheck starts as true. Later taps
                // alternate between masked and plain text, and the eye icon changes with each
                // switch.
                if (isCheck) {
                    isCheck = false;
                    etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    ivState.setImageResource(R.mipmap.see_icon);
                } else {
                    isCheck = true;
                    etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    ivState.setImageResource(R.mipmap.close_icon);
                }
            }
        });
        tvSendCode.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                if (Mutils.isNetworkAvailable()) {
                    // Only emptiness is checked here, not the 11-digit length that tvLogin
                    // requires. The countdown starts before the request is sent, so it runs even
                    // if sending fails.
                    if (etPhone.getText().toString().trim().equals("")) {
                        ToastUtils.show("请输入手机号");
                    } else {
                        time.start();
                        sendCodePresenter.sendCode(etPhone.getText().toString().trim());
                    }
                } else {
                    ToastUtils.show("请检查您的网络设置");
                }
            }
        });
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Fires when the last edit lands at the end of the text. For "abc@" with start 3,
                // the condition is 3 == 4 - 1.
                if (start == s.length() - 1) {
                    if (s.toString().endsWith("@")) {
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        tvLogin.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                if (Mutils.isNetworkAvailable()) {
                    // The checks run in a fixed order, and the first failure shows its toast and
                    // stops. That order is empty phone, then length not equal to 11, then the
                    // agreement box not ticked, then an empty password or code for the current
                    // type. The length check uses the untrimmed text, so a trailing space makes a
                    // valid number fail.
                    if (etPhone.getText().toString().trim().equals("")) {
                        ToastUtils.show("请输入手机号");
                    } else if (etPhone.getText().toString().length() != 11) {
                        ToastUtils.show("请输入正确的手机号");
                    } else if (flag == 0) {
                        ToastUtils.show("请先阅读用户协议和隐私政策");
                    } else {
                        if (type == 0) {
                            if (etPassword.getText().toString().trim().equals("")) {
                                ToastUtils.show("请输入密码");
                            } else {
                                // The trimmed password is MD5-hashed before it reaches the
                                // presenter, so only the hash is passed on.
                                String password = Mutils.md5(etPassword.getText().toString().trim());
                                loginPresenter.login(etPhone.getText().toString().trim(), password);
                            }
                        } else if (type == 1) {
                            if (etCode.getText().toString().trim().equals("")) {
                                ToastUtils.show("请输入验证码");
                            } else {
                                codeLoginPresenter.codeLogin(etPhone.getText().toString().trim(), etCode.getText().toString().trim());
                            }
                        }
                    }
                } else {
                    ToastUtils.show("请检查您的网络设置");
                }
            }
        });
        // Starts the same WeChat auth request as rl, but this one is gated by flag.
        ivWeChat.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                if (Mutils.isNetworkAvailable()) {
                    if (flag == 0) {
                        ToastUtils.show("请先阅读用户协议和隐私政策");
                    } else {
                        if (!SplashActivity.mWxApi.isWXAppInstalled()) {
                            ToastUtils.show("您还没有安装微信客户端");
                            return;
                        }
                        SendAuth.Req req = new SendAuth.Req();
                        req.scope = "snsapi_userinfo";
                        req.state = "1";
                        SplashActivity.mWxApi.sendReq(req);
                    }
                } else {
                    ToastUtils.show("请检查您的网络设置");
                }
            }
        });
        tvForget.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                Intent intent = new Intent(LoginActivity.this, FindPhoneActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void showSendCodeResult() {
        ToastUtils.show("发送成功");
    }

    /**
     * Stores the server token under "token" in SpUtil and closes the screen, returning to whatever
     * launched it.
     */
    @Override
    public void showLoginResult(String token) {
        SpUtil.getInstance(this).putString("token", token);
        finish();
    }

    @Override
    public void showCodeLoginResult(String token) {
        SpUtil.getInstance(this).putString("token", token);
        finish();
    }

    @Override
    public void show401() {

    }

    /**
     * Unlike the other two logins, this does not finish yet. It stores the token and then loads
     * the app user info, so that showUserInfo(UserInfoBean.DataBean) can check for a bound phone.
     */
    @Override
    public void showLoginByWeChatResult(String token) {
        SpUtil.getInstance(this).putString("token", token);
        userInfoPresenter.getUserInfo();
    }

    @Subscribe
    public void onEventLogin(WeiXinLoginEvent event) {
        // The openid and access token are saved before the profile request goes out, so they stay
        // stored even if that request fails.
        String openId = event.getOpenId();
        String access_token = event.getAccess_token();
        SpUtil.getInstance(this).putString("wx_openid", openId);
        SpUtil.getInstance(this).putString("access_token", access_token);
        userInfoWeChatPresenter.getUserInfo(openId, access_token);
    }

    @Override
    public void showUserInfo(WeChatUserInfoBean bean) {
        // Sends the nickname, avatar URL, openid and unionid from the WeChat profile to the app
        // server. showLoginByWeChatResult receives the resulting token.
        loginByWeChatPresenter.loginByWeChat(bean.getNickname(), bean.getHeadimgurl(), bean.getOpenid(), bean.getUnionid());
    }

    /*获取用户信息*/
    @Override
    public void showUserInfo(UserInfoBean.DataBean bean) {
        // An empty phone string means the WeChat account has no bound phone, so the bind prompt is
        // shown. Any other value ends the login.
        if (bean.getPhone().equals("")) {
            showBindPhone();
        } else {
            finish();
        }
    }

    private void showBindPhone() {
        // Mode 1 opens BindPhoneActivity with request code 100, and mode 2 closes the login
        // screen. The popup is dismissed for every mode, including unrecognized ones, which leave
        // the screen open.
        BindPhonePopup popup = new BindPhonePopup(this);
        popup.setPopupWindowFullScreen(true);
        popup.showPopupWindow();
        popup.setModeListener(new BindPhonePopup.IMode() {
            @Override
            public void getMode(int mode) {
                if (mode == 1) {
                    Intent intent = new Intent(LoginActivity.this, BindPhoneActivity.class);
                    startActivityForResult(intent, 100);
                } else if (mode == 2) {
                    finish();
                }
                popup.dismiss();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Closes only when BindPhoneActivity, requested with 100, also returns result code 100.
        // Any other result leaves the user on this screen.
        if (resultCode == 100 && requestCode == 100) {
            finish();
        }
    }

    /**
     * Drives the resend label for the send-code button. It is an inner class so it can reach
     * tvSendCode directly.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            // Restores the label and makes the button tappable again once the 60 seconds are over.
            tvSendCode.setText("获取验证码");
            tvSendCode.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            // Integer division floors the remaining time. For example, 42500 ms left shows
            // "42s后重新获取". Clicks are disabled on every tick, so the button stays blocked for the
            // whole countdown.
            tvSendCode.setText(millisUntilFinished / 1000 + "s后重新获取");
            tvSendCode.setClickable(false);
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters before super.onDestroy so that no WeiXinLoginEvent is delivered to a
        // destroyed activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
