/*
 * Lets a signed-in user change their nickname. onCreate binds the views and click listeners, then
 * attaches two presenters to this screen. UserInfoPresenter fetches the current profile, and its
 * showUserInfo callback prefills the text field. Tapping submit runs three checks in turn
 * (network, stored token, non-empty input) before UpdateUserInfoPresenter sends the new name. Its
 * showResult callback shows the message and closes the screen.
 */
package com.cynerix.performance.view.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cynerix.performance.R;
import com.cynerix.performance.bean.me.UserInfoBean;
import com.cynerix.performance.iView.login.ResultIView;
import com.cynerix.performance.iView.me.UserInfoIView;
import com.cynerix.performance.presenter.me.UpdateUserInfoPresenter;
import com.cynerix.performance.presenter.me.UserInfoPresenter;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;
import com.cynerix.performance.view.activity.base.BaseActivity;
import com.cynerix.performance.view.activity.login.LoginActivity;

public class UpdateNickNameActivity extends BaseActivity implements ResultIView, UserInfoIView {

    private View viewBack;
    private EditText etNickName;
    private TextView tvSubmit;

    //updateUserInfoPresenter
    private UpdateUserInfoPresenter updateUserInfoPresenter;
    //userInfoPresenter
    private UserInfoPresenter userInfoPresenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_nickname);
        initViews();
        initListeners();
        // Presenters are attached after the listeners are set, but before any request is made, so
        // the callbacks always have a view to report to.
        updateUserInfoPresenter = new UpdateUserInfoPresenter();
        updateUserInfoPresenter.attachView(this);
        //userInfoPresenter
        userInfoPresenter = new UserInfoPresenter();
        userInfoPresenter.attachView(this);

        // The profile request starts only after attachView, so showUserInfo can reach this
        // activity when the data arrives.
        userInfoPresenter.getUserInfo();
    }

    private void initViews() {
        viewBack = findViewById(R.id.viewBack);
        etNickName = findViewById(R.id.etNickName);
        tvSubmit = findViewById(R.id.tvSubmit);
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
                // Network is checked first, then login, then input, so a user without a network
                // never reaches the login screen from here.
                if (Mutils.isNetworkAvailable()){
                    String token = SpUtil.getInstance(UpdateNickNameActivity.this).getString("token", "");
                    // An empty stored token means nobody is signed in. LoginActivity is opened on
                    // top of this screen without finishing it.
                    if (token.equals("")){
                        Intent intent = new Intent(UpdateNickNameActivity.this, LoginActivity.class);
                        startActivity(intent);
                    }else {
                        // Trimming makes input of only spaces count as empty, so "   " shows the
                        // prompt. The same trimmed text is what gets sent.
                        if (etNickName.getText().toString().trim().equals("")){
                            ToastUtils.show("请输入您的昵称");
                        }else {
                            updateUserInfoPresenter.updateNickName(etNickName.getText().toString().trim());
                        }
                    }
                }else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }

            }
        });
    }

    @Override
    public void showResult(String message) {
        // The screen closes after any message from the presenter, whatever its content.
        ToastUtils.show(message);
        finish();
    }

    @Override
    public void showUserInfo(UserInfoBean.DataBean bean) {
        // An empty nickname from the server leaves the field as it is.
        if (!bean.getNickname().equals("")){
            etNickName.setText(bean.getNickname());
        }
    }

    @Override
    public void show401() {

    }
}
