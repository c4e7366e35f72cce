/*
 * Lets the user edit a personal intro. It first loads the current user info to prefill the text
 * box, then sends the trimmed text through the update presenter when the user submits. On success,
 * showResult shows the message, hands the text back to the caller under "data" with result code
 * 100, and closes the screen.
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

/**
 * 个人简介
 */
public class MyProfileActivity extends BaseActivity implements ResultIView, UserInfoIView {

    private View viewBack;
    private EditText etProfile;
    private TextView tvSubmit;

    private UpdateUserInfoPresenter updateUserInfoPresenter;
    private UserInfoPresenter userInfoPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_profile);

        initViews();

        initListeners();

        updateUserInfoPresenter = new UpdateUserInfoPresenter();
        updateUserInfoPresenter.attachView(this);

        userInfoPresenter = new UserInfoPresenter();
        userInfoPresenter.attachView(this);
        // This request only prefills the box, and its answer arrives in showUserInfo.
        userInfoPresenter.getUserInfo();
    }


    /**
     * 初始化控件
     */
    private void initViews() {
        viewBack = findViewById(R.id.viewBack);
        etProfile = findViewById(R.id.etProfile);
        tvSubmit = findViewById(R.id.tvSubmit);
    }


    /**
     * 设置控件事件
     */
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
                // 无网判断
                if (Mutils.isNetworkAvailable()) {
                    // A missing or empty token sends the user to log in, and nothing is submitted.
                    if (SpUtil.getInstance(MyProfileActivity.this).getString("token", "").equals("")) {
                        Intent intent = new Intent(MyProfileActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        // Blank or whitespace-only input shows a prompt and sends nothing.
                        // Otherwise the trimmed text is what gets sent.
                        if (etProfile.getText().toString().trim().equals("")) {
                            ToastUtils.show("请输入您的个人简介");
                        } else {
                            updateUserInfoPresenter.updateIntro(etProfile.getText().toString().trim());
                        }
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
    }

    /**
     * 设置个人简介
     *
     * @param result
     */
    @Override
    public void showResult(String result) {
        ToastUtils.show(result);
        Intent intent = new Intent();
        // The box is read again here, so the caller receives the trimmed text as it stands when
        // the update succeeds.
        intent.putExtra("data", etProfile.getText().toString().trim());
        // Result code 100 tells a caller that started this screen for a result that the intro
        // changed and can be read from "data".
        setResult(100, intent);
        finish();
    }

    /**
     * 显示用户信息
     *
     * @param dataBean
     */
    @Override
    public void showUserInfo(UserInfoBean.DataBean dataBean) {
        // An empty intro leaves the box untouched rather than writing an empty string into it.
        if (!dataBean.getIntro().equals("")) {
            etProfile.setText(dataBean.getIntro());
        }
    }


    @Override
    public void show401() {

    }
}
