/*
 * Drives the password-reset screen: the user picks a dialing code from a popup, requests a
 * verification code, then submits the phone number, new password and that code. Tapping the send
 * button starts a 60-second countdown through TimeCount and hands the phone number to
 * SendCodePresenter. Its reply reaches showCodeResult, which stores the key in codeKey. The submit
 * button checks the three inputs and passes them, plus codeKey, to ForgetPwdPresenter, whose
 * showResult shows the message and closes the screen. The presenters are attached after the
 * listeners are set, which works because the listeners only touch them when clicked.
 */
package com.cynerix.performance.view.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cynerix.performance.R;
import com.cynerix.performance.bean.login.SendCodeBean;
import com.cynerix.performance.iView.login.ForgetPwdIView;
import com.cynerix.performance.iView.login.SendCodeIView;
import com.cynerix.performance.presenter.login.ForgetPwdPresenter;
import com.cynerix.performance.presenter.login.SendCodePresenter;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.utils.ToastUtils;
import com.cynerix.performance.view.activity.base.BaseActivity;
import com.cynerix.performance.view.widget.pupup.Popup;

/**
 * 找回密码界面
 */
public class FindPasswordActivity extends BaseActivity implements SendCodeIView,ForgetPwdIView
{
    private View         viewBack; //返回按钮VIew
    private LinearLayout llOne;//选择手机区号
    private TextView     tvOne;//手机区号文字
    private EditText    etPhone;//手机号编辑框
    private ImageView    ivDelete;//电话号码输入删除图标
    private EditText etCode;//验证码编辑框
    private TextView     tvSendCode;//获取验证码
    private TextView etPassword;//密码编辑框
    private ImageView    ivState;//是否显示密码
    private TextView     tvSubmit;//确认修改按钮

    /**
     * Dialing code without its leading character; starts as 86 and is overwritten when an entry in
     * the area-code popup is chosen.
     */
    private String phoneType     = "86";
    /**
     * Tracks the password-visibility toggle; each tap on ivState flips it and picks the
     * transformation and icon for the new state.
     */
    private boolean isCheck      = true;
    /**
     * Key from the latest send-code reply, set in showCodeResult and sent with the reset request;
     * it stays empty if no code reply has arrived.
     */
    private String  codeKey      = "";
    private TimeCount        time;//倒计时

    private SendCodePresenter sendCodePresenter;
    private ForgetPwdPresenter presenter;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_password);

        // 60000 ms in 1000 ms steps gives about one onTick per second for a minute, after which
        // onFinish restores the send button.
        time = new TimeCount(60000, 1000);
        initViews();
        initListeners();
        sendCodePresenter=new SendCodePresenter();
        sendCodePresenter.attachView(this);
        presenter=new ForgetPwdPresenter();
        presenter.attachView(this);
    }

    /**
     * 初始化控件
     */
    private void initViews()
    {
        viewBack = findViewById(R.id.viewBack);
        llOne = (LinearLayout) findViewById(R.id.llOne);
        tvOne = (TextView) findViewById(R.id.tvOne);
        etPhone = (EditText) findViewById(R.id.etPhone);
        ivDelete = (ImageView) findViewById(R.id.ivDelete);
        etCode = (EditText) findViewById(R.id.etCode);
        tvSendCode = (TextView) findViewById(R.id.tvSendCode);
        etPassword = (TextView) findViewById(R.id.etPassword);
        ivState = (ImageView) findViewById(R.id.ivState);
        tvSubmit = (TextView) findViewById(R.id.tvSubmit);
    }

    /**
     * 初始化监听器
     */
    private void initListeners()
    {
        viewBack.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
        llOne.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Popup.popup fills this window with its content and anchors it at llOne, so the
                // four option views are then looked up in the popup's own content view.
                final PopupWindow mPopupWindow = new PopupWindow(FindPasswordActivity.this);
                Popup.popup(FindPasswordActivity.this, mPopupWindow, llOne);

                // Held in a local named tvOne1 so it does not shadow the activity's tvOne field,
                // which receives the chosen label.
                final TextView tvOne1 = (TextView) mPopupWindow.getContentView().findViewById(R.id.tvOne);
                TextView tvTwo = (TextView) mPopupWindow.getContentView().findViewById(R.id.tvTwo);
                TextView tvThree = (TextView) mPopupWindow.getContentView().findViewById(R.id.tvThree);
                TextView tvFore = (TextView) mPopupWindow.getContentView().findViewById(R.id.tvFore);

                tvOne1.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View view) {
                        mPopupWindow.dismiss();
                        tvOne.setText(tvOne1.getText().toString().trim());
                        // substring(1) drops the first character of the trimmed label, so a label
                        // such as +852 stores 852.
                        phoneType = tvOne1.getText().toString().trim().substring(1);
                    }
                });
                tvTwo.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View view) {
                        mPopupWindow.dismiss();
                        tvOne.setText(tvTwo.getText().toString().trim());
                        phoneType = tvTwo.getText().toString().trim().substring(1);
                    }
                });
                tvThree.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View view) {
                        mPopupWindow.dismiss();
                        tvOne.setText(tvThree.getText().toString().trim());
                        phoneType = tvThree.getText().toString().trim().substring(1);
                    }
                });
                tvFore.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View view) {
                        mPopupWindow.dismiss();
                        tvOne.setText(tvFore.getText().toString().trim());
                        phoneType = tvFore.getText().toString().trim().substring(1);
                    }
                });
            }
        });
        ivDelete.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                etPhone.setText("");
            }
        });
        tvSendCode.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // The network is checked before the phone field; with no network only the network
                // toast is shown.
                if (Mutils.isNetworkAvailable()){
                    if (etPhone.getText().toString().trim().equals("")){
                        ToastUtils.show("请输入手机号");
                    } else {
                        // The countdown starts before the request is made, so the button stays
                        // locked for the full minute whatever the request's outcome.
                        time.start();
                        sendCodePresenter.sendCode(etPhone.getText().toString().trim());
                    }
                } else {
                    ToastUtils.show("请检查您的网络设置");
                }

            }
        });
        ivState.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // When isCheck is true the text is masked with PasswordTransformationMethod and
                // see_icon is shown; otherwise HideReturnsTransformationMethod shows plain text
                // with close_icon.
                if (isCheck){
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
        tvSubmit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                if (Mutils.isNetworkAvailable()){
                    // Fields are checked in the order phone, code, password, and only the first
                    // empty one gets a toast.
                    if (etPhone.getText().toString().trim().equals("")) {
                        ToastUtils.show("请输入手机号码");
                    } else if (etCode.getText().toString().trim().equals("")) {
                        ToastUtils.show("请输入验证码");
                    } else if (etPassword.getText().toString().trim().equals("")) {
                        ToastUtils.show("请输入新密码");
                    } else {
                        // codeKey is whatever showCodeResult stored last, or empty if no code
                        // reply came in on this screen.
                        presenter.submit(etPhone.getText().toString().trim(), etPassword.getText().toString().trim(),
                                codeKey, etCode.getText().toString().trim());
                    }
                } else {
                    ToastUtils.show("请检查您的网络设置");
                }
            }
        });
    }

    /**
     * 计时器
     */
    class TimeCount extends CountDownTimer
    {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }
        @Override
        public void onFinish() {// 计时完毕时触发
            tvSendCode.setText("获取验证码");
            // The button becomes clickable again only here, after the full countdown has run.
            tvSendCode.setClickable(true);
        }
        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            // Seconds left are truncated: 59400 ms shows 59s后重新获取. Calling setClickable(false) on
            // every tick keeps the button locked.
            tvSendCode.setText(millisUntilFinished / 1000 + "s后重新获取");
            tvSendCode.setClickable(false);
        }
    }

    @Override
    public void showResult(String message) {
        // Any reset reply delivered here closes the screen after its message is shown.
        ToastUtils.show(message);
        finish();
    }

    @Override
    public void showSendCodeResult() {
    }

    /**
     * Stores the key from the send-code reply for the next submit; a later reply replaces it.
     */
    public void showCodeResult(SendCodeBean.DataBean dataBean) {
        codeKey = dataBean.getKey();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Closes this screen only when both the request code and the result code equal 10000;
        // other results only get the base handling.
        if (resultCode == 10000 && requestCode == 10000)
        {
            finish();
        }
    }
}
