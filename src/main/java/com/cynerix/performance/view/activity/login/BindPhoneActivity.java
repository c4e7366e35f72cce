/*
 * Binds a phone number to a WeChat profile to complete a WeChat login. The profile arrives as a
 * serializable "info" extra and is kept until the bind request. The user picks a dialing code from
 * a popup and requests an SMS code, which starts a 60-second countdown on the button and calls
 * SendCodePresenter. The presenter callbacks set isSendCode and, in showCodeResult, the server's
 * codeKey. Bind checks the inputs in a fixed order and then sends the profile fields, phone,
 * codeKey and entered code to WeChatLoginPresenter. On success the token, user id and phone are
 * stored, and MainActivity is opened.
 */
package com.cynerix.performance.view.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cynerix.performance.R;
import com.cynerix.performance.bean.login.SendCodeBean;
import com.cynerix.performance.bean.login.WeChatLoginBean;
import com.cynerix.performance.bean.me.WeChatUserInfoBean;
import com.cynerix.performance.iView.login.SendCodeIView;
import com.cynerix.performance.iView.login.WeChatLoginIView;
import com.cynerix.performance.presenter.login.SendCodePresenter;
import com.cynerix.performance.presenter.login.WeChatLoginPresenter;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;
import com.cynerix.performance.view.activity.base.BaseActivity;
import com.cynerix.performance.view.activity.main.MainActivity;
import com.cynerix.performance.view.widget.pupup.Popup;

public class BindPhoneActivity extends BaseActivity implements SendCodeIView, WeChatLoginIView {
    private View viewBack;
    private ImageView ivDelete;
    private EditText etPhone, etCode;
    private TextView tvSendCode, tvBind;
    private LinearLayout llOne;
    private TextView tvOne;
    /**
     * This is a single timer reused for every resend, and it is started only from the send-code
     * click.
     */
    private TimeCount time;
    /**
     * Dialing-code digits without the label's first character, "86" until the user picks another
     * entry.
     */
    private String phoneType = "86";
    private SendCodePresenter sendCodePresenter;
    /**
     * Server key for the sent code; it stays empty unless showCodeResult runs.
     */
    private String codeKey = "";
    /**
     * Bind refuses to proceed until a presenter callback sets this to true.
     */
    private boolean isSendCode = false;
    private WeChatUserInfoBean bean;
    private WeChatLoginPresenter weChatLoginPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_phone);
        bean = (WeChatUserInfoBean) getIntent().getSerializableExtra("info");
        // A 60000 ms total with a 1000 ms tick gives roughly one label update per second for a
        // minute.
        time = new TimeCount(60000, 1000);
        initViews();
        initListeners();
        sendCodePresenter = new SendCodePresenter();
        sendCodePresenter.attachView(this);
        weChatLoginPresenter = new WeChatLoginPresenter();
        weChatLoginPresenter.attachView(this);
    }

    private void initViews() {
        viewBack = (View) findViewById(R.id.viewBack);
        ivDelete = (ImageView) findViewById(R.id.ivDelete);
        etPhone = (EditText) findViewById(R.id.etPhone);
        tvSendCode = (TextView) findViewById(R.id.tvSendCode);
        etCode = (EditText) findViewById(R.id.etCode);
        llOne = (LinearLayout) findViewById(R.id.llOne);
        tvBind = (TextView) findViewById(R.id.tvBind);
        tvOne = (TextView) findViewById(R.id.tvOne);
    }

    private void initListeners() {
        viewBack.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
        llOne.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The popup's content view must hold tvOne, tvTwo, tvThree and tvFore once
                // Popup.popup returns, because the lookups below depend on it.
                PopupWindow mPopupWindow = new PopupWindow(BindPhoneActivity.this);
                Popup.popup(BindPhoneActivity.this, mPopupWindow, llOne);
                TextView tvOne = mPopupWindow.getContentView().findViewById(R.id.tvOne);
                TextView tvTwo = mPopupWindow.getContentView().findViewById(R.id.tvTwo);
                TextView tvThree = mPopupWindow.getContentView().findViewById(R.id.tvThree);
                TextView tvFore = mPopupWindow.getContentView().findViewById(R.id.tvFore);
                tvOne.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        mPopupWindow.dismiss();
                        // The local tvOne hides the field of the same name, so
                        // BindPhoneActivity.this.tvOne is needed to reach the field.
                        BindPhoneActivity.this.tvOne.setText(tvOne.getText().toString().trim());
                        // substring(1) drops the first character of the chosen label, so "+852"
                        // becomes "852". A label shorter than one character would throw.
                        phoneType = tvOne.getText().toString().trim().substring(1);
                    }
                });
                tvTwo.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        mPopupWindow.dismiss();
                        BindPhoneActivity.this.tvOne.setText(tvTwo.getText().toString().trim());
                        phoneType = tvTwo.getText().toString().trim().substring(1);
                    }
                });
                tvThree.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        mPopupWindow.dismiss();
                        BindPhoneActivity.this.tvOne.setText(tvThree.getText().toString().trim());
                        phoneType = tvThree.getText().toString().trim().substring(1);
                    }
                });
                tvFore.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        mPopupWindow.dismiss();
                        BindPhoneActivity.this.tvOne.setText(tvFore.getText().toString().trim());
                        phoneType = tvFore.getText().toString().trim().substring(1);
                    }
                });
            }
        });
        ivDelete.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                etPhone.setText("");
            }
        });
        tvSendCode.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (Mutils.isNetworkAvailable()) {
                    // The phone is trimmed first, so input of only spaces counts as empty.
                    if (etPhone.getText().toString().trim().equals("")) {
                        ToastUtils.show("请输入手机号");
                    } else {
                        // The countdown starts when the request is sent, whatever its outcome;
                        // isSendCode changes only in the presenter callbacks.
                        time.start();
                        sendCodePresenter.sendCode(etPhone.getText().toString().trim());
                    }
                } else {
                    ToastUtils.show("请检查您的网络设置");
                }

            }
        });
        tvBind.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (Mutils.isNetworkAvailable()) {
                    if (etPhone.getText().toString().trim().equals("")) {
                        ToastUtils.show("请输入手机号");
                    } else if (!isSendCode) {
                        ToastUtils.show("请先发送验证码");
                    } else if (etCode.getText().toString().trim().equals("")) {
                        ToastUtils.show("请输入验证码");
                    } else {
                        // The sex value is turned into a string by concatenation; codeKey is sent
                        // as it stands, even if still empty.
                        weChatLoginPresenter.loginByWeChat(bean.getNickname(), bean.getHeadimgurl(), bean.getSex() + "", bean.getOpenid(),
                                bean.getUnionid(), etPhone.getText().toString().trim(), codeKey, etCode.getText().toString().trim());
                    }
                } else {
                    ToastUtils.show("请检查您的网络设置");
                }

            }
        });
    }


    class TimeCount extends CountDownTimer {

        TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 59999 ms left shows 59. Clearing clickability on each
            // tick blocks a resend until onFinish restores it.
            tvSendCode.setText(millisUntilFinished / 1000 + "s后重新获取");
            tvSendCode.setClickable(false);
        }

        @Override
        public void onFinish() {
            tvSendCode.setText("获取验证码");
            tvSendCode.setClickable(true);
        }
    }

    @Override
    public void showSendCodeResult() {
        // This callback sets isSendCode without storing a key, so codeKey keeps its previous
        // value.
        isSendCode = true;
    }

    public void showCodeResult(SendCodeBean.DataBean dataBean) {
        codeKey = dataBean.getKey();
        isSendCode = true;
    }

    @Override
    public void goBindPhone() {

    }

    @Override
    public void showWeChatLogin(WeChatLoginBean.DataBean dataBean) {
        // The stored "token" is what SignInActivity checks to decide whether the user is logged
        // in. This screen finishes so Back does not return to the bind form.
        ToastUtils.show("绑定成功");
        SpUtil.getInstance(this).putString("token", dataBean.getToken());
        SpUtil.getInstance(this).putInt("user_id",dataBean.getUser().getUser_id());
        SpUtil.getInstance(this).putString("user_phone", dataBean.getUser().getPhone());
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }
}
