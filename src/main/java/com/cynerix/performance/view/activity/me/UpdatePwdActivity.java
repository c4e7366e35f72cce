/*
 * Changes the account password from a form with the current password, a new password and a
 * confirmation, locked to portrait. The submit handler checks the fields in a fixed order and
 * stops at the first problem, showing a toast. Only when every check passes does it send the
 * current and new passwords to the presenter. The presenter reports back through showUpdateResult,
 * which closes the screen, or goLogin, which clears the token and opens the login screen.
 */
package com.cynerix.performance.view.activity.me;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cynerix.performance.R;
import com.cynerix.performance.iView.me.UpdatePwdIView;
import com.cynerix.performance.presenter.me.UpdatePwdPresenter;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;
import com.cynerix.performance.view.activity.base.BaseActivity;
import com.cynerix.performance.view.activity.login.LoginActivity;

/**
 * 功能：修改密码
 */
public class UpdatePwdActivity extends BaseActivity implements UpdatePwdIView{

    private View viewBack;
    private EditText etPassword;
    private EditText etNewPassword;
    private EditText etRPassword;
    private TextView tvSubmit;

    private UpdatePwdPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_pwd);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        initViews();
        initListeners();

        presenter = new UpdatePwdPresenter();
        presenter.attachView(this);
    }

    private void initViews() {
        viewBack = findViewById(R.id.viewBack);
        etPassword = findViewById(R.id.etPassword);
        etNewPassword = findViewById(R.id.etNewPassword);
        tvSubmit = findViewById(R.id.tvSubmit);
        etRPassword = findViewById(R.id.etRPassword);
    }

    private void initListeners() {
        viewBack.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });

        tvSubmit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (Mutils.isNetworkAvailable()){
                    if (etPassword.getText().toString().trim().equals("")){
                        ToastUtils.show("请输入密码");
                    }else {
                        if (etNewPassword.getText().toString().trim().equals("")){
                            ToastUtils.show("请输入新密码");
                        }else {
                            // All three trimmed fields need at least 6 characters, including the
                            // confirmation, so an empty confirmation gets the minimum-length
                            // message. For example, "abc" padded with spaces still counts as 3
                            // characters and fails.
                            if (etPassword.getText().toString().trim().length()>=6 &&
                                    etNewPassword.getText().toString().trim().length()>=6 &&
                                    etRPassword.getText().toString().trim().length()>=6){
                                // Equality is checked only after the length test. For example,
                                // "abcdef" against "abcdeg" passes the length test and then fails
                                // here.
                                if (!etNewPassword.getText().toString().trim().equals(etRPassword.getText().toString().trim())){
                                    ToastUtils.show("新密码和确认密码不一致");
                                }else {
                                    // Only the current and new passwords are sent, because the
                                    // confirmation was only needed for the check above.
                                    presenter.updatePwd(etPassword.getText().toString().trim(),etNewPassword.getText().toString().trim());
                                }
                            }else {
                                ToastUtils.show("最少输入6位密码");
                            }

                        }
                    }
                }else {
                    ToastUtils.show("请检查您的网络设置");
                }
            }
        });
    }

    @Override
    public void showUpdateResult(String s) {
        ToastUtils.show("密码修改成功");
        finish();
    }

    @Override
    public void goLogin() {
        // An empty token marks the user as logged out before the login screen opens. This screen
        // stays in the back stack.
        SpUtil.getInstance(this).putString("token", "");
        Intent login = new Intent(UpdatePwdActivity.this, LoginActivity.class);
        startActivity(login);
    }
}
