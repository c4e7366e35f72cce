/*
 * Registers a new account from a phone number, an SMS code and a password. The send-code and
 * submit buttons each check the network first and then their fields in order, showing a toast for
 * the first problem. Only input that passes every check reaches SendCodePresenter or
 * RegisterPresenter, with the password sent as its md5 hash. The activity is attached to both
 * presenters as their view and receives showSendCodeResult and showResult from them. A 60-second
 * TimeCount locks the send-code button after each send.
 */
package com.cynerix.performance.view.activity.login;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynerix.performance.R;
import com.cynerix.performance.iView.login.ResultIView;
import com.cynerix.performance.iView.login.SendCodeIView;
import com.cynerix.performance.presenter.login.RegisterPresenter;
import com.cynerix.performance.presenter.login.SendCodePresenter;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.utils.ToastUtils;
import com.cynerix.performance.view.activity.base.BaseActivity;

/**
 * 注册：手机号 + 短信验证码 + 密码（密码 md5 后提交）。注册成功后回到登录页。
 */
public class RegisterActivity extends BaseActivity implements SendCodeIView, ResultIView {

    private View viewBack;
    private EditText etPhone, etCode, etPassword;
    private ImageView ivDelete, ivState;
    private TextView tvSendCode, tvSubmit;

    /**
     * True makes the next tap on the eye icon mask the password, false makes it show as plain
     * text; each tap flips it.
     */
    private boolean isCheck = true;
    /**
     * Countdown that disables the send-code button; created in onCreate before any listener can
     * start it, and cancelled in onDestroy.
     */
    private TimeCount time;

    private SendCodePresenter sendCodePresenter;
    private RegisterPresenter registerPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        //60秒倒计时，每秒刷新
        time = new TimeCount(60000, 1000);
        initViews();
        initListeners();

        sendCodePresenter = new SendCodePresenter();
        sendCodePresenter.attachView(this);

        registerPresenter = new RegisterPresenter();
        registerPresenter.attachView(this);
    }

    private void initViews() {
        viewBack = findViewById(R.id.viewBack);
        etPhone = findViewById(R.id.etPhone);
        ivDelete = findViewById(R.id.ivDelete);
        etCode = findViewById(R.id.etCode);
        tvSendCode = findViewById(R.id.tvSendCode);
        etPassword = findViewById(R.id.etPassword);
        ivState = findViewById(R.id.ivState);
        tvSubmit = findViewById(R.id.tvSubmit);
    }

    private void initListeners() {
        viewBack.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });

        tvSendCode.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (Mutils.isNetworkAvailable()) {
                    // Checks run in order and stop at the first failure, so an empty number gets
                    // its own message before the length check.
                    if (etPhone.getText().toString().trim().equals("")) {
                        ToastUtils.show("请输入手机号");
                    } else if (etPhone.getText().toString().length() != 11) {
                        ToastUtils.show("请输入正确的手机号");
                    } else {
                        // The countdown starts as soon as the request is made, before the server
                        // answers.
                        time.start();
                        sendCodePresenter.sendCode(etPhone.getText().toString().trim());
                    }
                } else {
                    ToastUtils.show("请检查您的网络设置");
                }
            }
        });

        //密码显示/隐藏
        ivState.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (isCheck) {
                    isCheck = false;
                    // The input is masked and the icon switches to see_icon.
                    etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    ivState.setImageResource(R.mipmap.see_icon);
                } else {
                    isCheck = true;
                    etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    ivState.setImageResource(R.mipmap.close_icon);
                }
            }
        });

        ivDelete.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                etPhone.setText("");
            }
        });

        tvSubmit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (Mutils.isNetworkAvailable()) {
                    if (etPhone.getText().toString().trim().equals("")) {
                        ToastUtils.show("请输入手机号");
                    } else if (etPhone.getText().toString().length() != 11) {
                        ToastUtils.show("请输入正确的手机号");
                    } else if (etCode.getText().toString().trim().equals("")) {
                        ToastUtils.show("请输入验证码");
                    } else if (etPassword.getText().toString().trim().equals("")) {
                        ToastUtils.show("请输入密码");
                    } else if (etPassword.getText().toString().trim().length() < 6) {
                        // Length is counted after trim, e.g. "  abc  " trims to 3 characters and
                        // is refused.
                        ToastUtils.show("密码不得小于6位");
                    } else {
                        // Only the md5 of the trimmed password is passed on; register takes phone,
                        // hashed password and code in that order.
                        String md5Password = Mutils.md5(etPassword.getText().toString().trim());
                        registerPresenter.register(etPhone.getText().toString().trim(), md5Password, etCode.getText().toString().trim());
                    }
                } else {
                    ToastUtils.show("请检查您的网络设置");
                }
            }
        });
    }

    @Override
    public void showSendCodeResult() {
        ToastUtils.show("发送成功");
    }

    @Override
    public void showResult(String message) {
        ToastUtils.show(message);
        // Any result shown here also closes the screen, returning to the previous one.
        finish();
    }

    @Override
    protected void onDestroy() {
        // Stops pending ticks so they no longer write to the button of a closed screen.
        time.cancel();
        super.onDestroy();
    }

    class TimeCount extends CountDownTimer {
        TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 总共时长和间隔时长
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Shows whole seconds left by integer division, e.g. 59400 ms shows 59; clicks stay
            // off on every tick.
            tvSendCode.setText(millisUntilFinished / 1000 + "s后重新获取");
            tvSendCode.setClickable(false);
        }

        @Override
        public void onFinish() {
            tvSendCode.setText("获取验证码");
            // Re-enables the button once the full 60 seconds have passed.
            tvSendCode.setClickable(true);
        }
    }
}
