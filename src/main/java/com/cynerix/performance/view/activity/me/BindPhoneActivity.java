/*
 * Lets a logged-in user bind a phone number in two steps: request an SMS code, which starts a
 * 60-second lock on the send button, then submit the phone and code to UpdateUserInfoPresenter.
 * Both presenters are attached to this activity in onCreate, so their answers come back through
 * showSendCodeResult and showResult. The bind button checks for a saved token first and opens the
 * login screen instead of submitting when there is none.
 */
package com.cynerix.performance.view.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cynerix.performance.R;
import com.cynerix.performance.iView.login.ResultIView;
import com.cynerix.performance.iView.login.SendCodeIView;
import com.cynerix.performance.presenter.login.SendCodePresenter;
import com.cynerix.performance.presenter.me.UpdateUserInfoPresenter;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;
import com.cynerix.performance.view.activity.base.BaseActivity;
import com.cynerix.performance.view.activity.login.LoginActivity;

/**
 * 绑定手机Activity
 */
public class BindPhoneActivity extends BaseActivity implements ResultIView, SendCodeIView {
    private View viewBack;
    private EditText etPhone;
    private EditText etCode;
    private TextView tvSendCode;
    private TextView tvBind;

    /**
     * Created once in onCreate and started again on each send tap that passes validation; its
     * ticks drive the send button's label and clickability.
     */
    private TimeCount time;//发送验证码计时器
    private SendCodePresenter sendCodePresenter;
    private UpdateUserInfoPresenter updateUserInfoPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_phone);

        // 60000 ms in total with a tick every 1000 ms, so the label counts down through the
        // remaining seconds before onFinish re-enables the button.
        time = new TimeCount(60000, 1000);//构造CountDownTimer对象

        // initViews must run before initListeners, because the listeners are set on the views it
        // looks up.
        initViews();
        initListeners();

        // attachView(this) makes this activity the target of the presenter's callbacks, so
        // showSendCodeResult runs here after a code is sent.
        sendCodePresenter = new SendCodePresenter();
        sendCodePresenter.attachView(this);

        updateUserInfoPresenter = new UpdateUserInfoPresenter();
        updateUserInfoPresenter.attachView(this);
    }

    private void initViews() {
        viewBack = findViewById(R.id.viewBack);
        etPhone = findViewById(R.id.etPhone);
        etCode = findViewById(R.id.etCode);
        tvSendCode = findViewById(R.id.tvSendCode);
        tvBind = findViewById(R.id.tvBind);
    }

    private void initListeners() {
        viewBack.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                finish();
            }
        });
        tvSendCode.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // Checks run in order: network first, then an empty phone after trimming, then a
                // length of exactly 11 characters. Only when all pass does the countdown start and
                // a request go out.
                if (Mutils.isNetworkAvailable()) {
                    if (etPhone.getText().toString().trim().equals("")) {
                        ToastUtils.show("请输入手机号");
                    } else if (etPhone.getText().toString().length() != 11) {
                        ToastUtils.show("请输入正确的手机号");
                    } else {
                        // The countdown starts before sendCode has any result, so the button stays
                        // locked for the full minute whatever the request's outcome.
                        time.start();//开始计时
                        sendCodePresenter.sendCode(etPhone.getText().toString().trim());
                    }
                } else {
                    ToastUtils.show("请检查您的网络设置");
                }
            }
        });
        tvBind.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                if (Mutils.isNetworkAvailable()) {
                    // A token missing from SpUtil storage reads as the default "" and is treated
                    // as logged out. The user is sent to LoginActivity and no bind request is
                    // made.
                    if (SpUtil.getInstance(BindPhoneActivity.this).getString("token", "").equals("")) {
                        Intent intent = new Intent(BindPhoneActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        // The phone is checked the same way as on the send button, and the code
                        // must also be non-empty after trimming. The code's length and format are
                        // not checked here.
                        if (etPhone.getText().toString().trim().equals("")) {
                            ToastUtils.show("请输入手机号");
                        } else if (etPhone.getText().toString().length() != 11) {
                            ToastUtils.show("请输入正确的手机号");
                        } else if (etCode.getText().toString().trim().equals("")) {
                            ToastUtils.show("请输入验证码");
                        } else {
                            //绑定手机
                            updateUserInfoPresenter.bindPhone(etPhone.getText().toString().trim(), etCode.getText().toString().trim());
                        }
                    }
                } else {
                    // The no-network text here comes from a string resource, while the send button
                    // shows its own inline message.
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
    }

    /**
     * Called by SendCodePresenter; it only shows a toast and leaves the countdown running.
     */
    @Override
    public void showSendCodeResult() {
        ToastUtils.show("发送成功");
    }

    /**
     * Shows whatever message the presenter passes. It then sets result code 100 before finishing,
     * so the screen that started this one can tell that showResult was reached.
     */
    @Override
    public void showResult(String result) {
        ToastUtils.show(result);
        //绑定成功后返回结果码并关闭当前Activity
        setResult(100);
        finish();
    }

    /*计时器*/
    class TimeCount extends CountDownTimer {
        /**
         * Non-static inner class so that its callbacks can reach tvSendCode. onTick keeps the
         * button unclickable while time remains, and onFinish restores the label and clicks.
         */
        TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long l) {
            // l is the remaining time in milliseconds, and integer division drops the fraction:
            // 59400 ms becomes "59s后重新获取".
            tvSendCode.setText(l / 1000 + "s后重新获取");
            tvSendCode.setClickable(false);
        }

        @Override
        public void onFinish() {
            tvSendCode.setText("获取验证码");
            tvSendCode.setClickable(true);
        }
    }
}
