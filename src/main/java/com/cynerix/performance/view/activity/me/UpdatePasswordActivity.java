/*
 * Changes the password of the signed-in user with a verification code. The stored phone number is
 * read once in initViews, shown masked, and kept unmasked in a field. That field is used both when
 * requesting a code through SendCodePresenter and when submitting through UpdateUserInfoPresenter.
 * The inner TimeCount timer, created in onCreate before the listeners, locks the send-code label
 * for 60 seconds after each request. showResult closes the screen once the password result
 * arrives.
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

public class UpdatePasswordActivity extends BaseActivity implements SendCodeIView, ResultIView {

    private View viewBack;
    private TextView tvPhone;
    private EditText etCode;
    private TextView tvSendCode;
    private EditText etNewPassword;
    private EditText etPassword;
    private TextView tvSubmit;

    //sendCodePresenter
    private SendCodePresenter sendCodePresenter;
    //phone
    private String phone;
    //updateUserInfoPresenter
    private UpdateUserInfoPresenter updateUserInfoPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_password);
        // The timer must exist before initListeners, because the send-code listener calls
        // time.start(). It runs for 60 000 ms and ticks every 1 000 ms.
        time = new TimeCount(60 * 1000, 1000);//构造CountDownTimer对象
        initViews();
        initListeners();
        sendCodePresenter = new SendCodePresenter();
        sendCodePresenter.attachView(this);
        //updateUserInfoPresenter
        updateUserInfoPresenter = new UpdateUserInfoPresenter();
        updateUserInfoPresenter.attachView(this);
    }

    private void initViews() {
        viewBack = findViewById(R.id.viewBack);
        tvPhone = findViewById(R.id.tvPhone);
        etCode = findViewById(R.id.etCode);
        tvSendCode = findViewById(R.id.tvSendCode);
        etNewPassword = findViewById(R.id.etNewPassword);
        etPassword = findViewById(R.id.etPassword);
        tvSubmit = findViewById(R.id.tvSubmit);

        //phone
        phone = SpUtil.getInstance(UpdatePasswordActivity.this).getString("user_phone", "");
        //手机号中间****
        if (phone.length() < 7) {
            // Numbers shorter than 7 characters are shown unmasked, because substring(7, …) below
            // would throw on them.
            tvPhone.setText(phone);
            return;
        }
        // The mask keeps the first 3 and everything from index 7 on: "12345678901" becomes
        // "123****8901", and a 7-character "1234567" becomes "123****".
        String substring = phone.substring(0, 3);
        String substring1 = phone.substring(7, phone.length());
        // This local variable shadows the field, so the field keeps the full number that sendCode
        // and updatePassword need.
        String phone = substring + "****" + substring1;
        tvPhone.setText(phone);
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
                    // The countdown starts before the request and whatever its outcome. onTick
                    // makes the label unclickable until onFinish.
                    time.start();//计时器开始
                    // The full stored number is sent, not the masked text shown in tvPhone.
                    sendCodePresenter.sendCode(phone);
                }else {
                    ToastUtils.show("请检查您的网络设置");
                }
            }
        });
        tvSubmit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (Mutils.isNetworkAvailable()){
                    String token = SpUtil.getInstance(UpdatePasswordActivity.this).getString("token", "");
                    if (token.equals("")){
                        Intent intent = new Intent(UpdatePasswordActivity.this, LoginActivity.class);
                        startActivity(intent);
                    }else {
                        // The checks run in a fixed order: code, then etPassword, then the
                        // confirmation in etNewPassword. Only the first missing field is reported.
                        if (etCode.getText().toString().trim().equals("")){
                            ToastUtils.show("请输入验证码");
                        }else if (etPassword.getText().toString().trim().equals("")){
                            ToastUtils.show("请输入新密码");
                        }else if (etNewPassword.getText().toString().trim().equals("")){
                            ToastUtils.show("请再次输入新密码");
                        }else {
                            // Both entries are compared after trimming, so "abc " and "abc" count
                            // as equal.
                            if (!etPassword.getText().toString().trim().equals(etNewPassword.getText().toString().trim())){
                                ToastUtils.show("新密码和确认密码不一致");
                            }else {
                                // Only the MD5 digest of the trimmed password leaves the device.
                                // It is sent with the stored phone and the typed code.
                                String md5Password = Mutils.md5(etNewPassword.getText().toString().trim());
                                updateUserInfoPresenter.updatePassword(phone, md5Password, etCode.getText().toString().trim());
                            }
                        }
                    }
                }else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }


            }
        });
    }


    @Override
    public void showSendCodeResult() {
        // The countdown is already running from the tap, so success only needs a toast here.
        ToastUtils.show("发送成功");
    }

    /**
     * 显示修改密码结果
     *
     * @param message
     */
    @Override
    public void showResult(String message) {
        ToastUtils.show(message);
        // The screen closes after any result message from the presenter.
        finish();
    }


    //time
    private TimeCount time;

    /**
     * Drives the send-code label while the lock is on. Each tick shows the whole seconds left and
     * blocks clicks, and finishing restores the original text and clickability.
     */
    class TimeCount extends CountDownTimer {//内部类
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
            // Integer division drops the fraction, so 59 999 ms left shows as "59s后重新获取".
            tvSendCode.setText(millisUntilFinished / 1000 + "s后重新获取");
            tvSendCode.setClickable(false);
        }
    }
}
