/*
 * Changes the phone number bound to the account in two steps. First a code is sent to the new
 * number, which also starts a 60-second lock on the send button. The key returned for that code is
 * stored in codeKey. Submitting then sends the new number, that key and the typed code to the
 * update presenter. On success the screen closes. goLogin clears the stored token and opens the
 * login screen.
 */
package com.cynerix.performance.view.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cynerix.performance.R;
import com.cynerix.performance.bean.login.SendCodeBean;
import com.cynerix.performance.iView.login.SendCodeIView;
import com.cynerix.performance.iView.me.UpdatePhoneIView;
import com.cynerix.performance.presenter.login.SendCodePresenter;
import com.cynerix.performance.presenter.me.UpdatePhonePresenter;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;
import com.cynerix.performance.view.activity.base.BaseActivity;
import com.cynerix.performance.view.activity.login.LoginActivity;

/**
 * 功能：修改绑定手机号
 */
public class UpdatePhoneActivity extends BaseActivity implements SendCodeIView, UpdatePhoneIView {

    private View viewBack;
    private TextView tvPhone;
    private EditText etNewPhone;
    private EditText etCode;
    private TextView tvSendCode;
    private TextView tvSubmit;

    /**
     * One countdown timer is reused for every send. Each tap on the send button calls start on it
     * again.
     */
    private TimeCount time;

    private SendCodePresenter sendCodePresenter;
    private UpdatePhonePresenter updatePhonePresenter;
    /**
     * Stays empty until showCodeResult stores a key. A submit before any code reply sends the
     * empty string.
     */
    private String codeKey = "";//短信接口返回的唯一标识

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_phone);

        //设置获取验证码倒计时时间为60秒，每1秒倒计时-1
        time = new TimeCount(60000, 1000);

        initViews();
        initListeners();

        sendCodePresenter = new SendCodePresenter();
        sendCodePresenter.attachView(this);

        updatePhonePresenter = new UpdatePhonePresenter();
        updatePhonePresenter.attachView(this);
    }

    private void initViews() {
        viewBack = findViewById(R.id.viewBack);
        tvPhone = findViewById(R.id.tvPhone);
        etNewPhone = findViewById(R.id.etNewPhone);
        etCode = findViewById(R.id.etCode);
        tvSendCode = findViewById(R.id.tvSendCode);
        tvSubmit = findViewById(R.id.tvSubmit);

        // Shows the current number from local storage, or an empty string if none is saved.
        tvPhone.setText(SpUtil.getInstance(this).getString("user_phone",""));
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
                if (Mutils.isNetworkAvailable()){
                    if (etNewPhone.getText().toString().trim().equals("")) {
                        ToastUtils.show("请输入新手机号");
                    } else {
                        // The countdown starts before the request is made, so the button is locked
                        // for 60 seconds whether or not the code is delivered.
                        time.start();
                        sendCodePresenter.sendCode(etNewPhone.getText().toString().trim());
                    }
                }else {
                    ToastUtils.show("请检查您的网络设置");
                }
            }
        });

        tvSubmit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (Mutils.isNetworkAvailable()){
                    if (etNewPhone.getText().toString().trim().equals("")) {
                        ToastUtils.show("请输入新手机号");
                    } else {
                        if (etCode.getText().toString().trim().equals("")) {
                            ToastUtils.show("请输入验证码");
                        } else {
                            // Both fields are trimmed, and codeKey links the typed code to the
                            // earlier send request.
                            updatePhonePresenter.updatePhone(etNewPhone.getText().toString().trim(), codeKey, etCode.getText().toString().trim());
                        }
                    }
                }else {
                    ToastUtils.show("请检查您的网络设置");
                }
            }
        });
    }

    @Override
    public void showSendCodeResult() {
    }

    /**
     * Stores the key from the code reply, and the next submit sends it.
     */
    public void showCodeResult(SendCodeBean.DataBean result) {
        codeKey = result.getKey();
    }

    @Override
    public void showResult() {
        ToastUtils.show("修改手机号成功");
        finish();
    }

    @Override
    public void goLogin() {
        // Clearing the token makes the other screens treat the user as logged out. This screen is
        // not finished here.
        SpUtil.getInstance(this).putString("token","");
        Intent login = new Intent(UpdatePhoneActivity.this, LoginActivity.class);
        startActivity(login);
    }

    /**
     * 验证码倒计时
     */
    class TimeCount extends CountDownTimer {
        TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            tvSendCode.setText("获取验证码");
            tvSendCode.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            // Whole seconds are shown by integer division, so 59,500 ms left reads "59s". Each
            // tick also keeps the button unclickable.
            tvSendCode.setText(millisUntilFinished / 1000 + "s后重新获取");
            tvSendCode.setClickable(false);
        }
    }
}
