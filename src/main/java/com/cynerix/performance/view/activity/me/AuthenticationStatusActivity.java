/*
 * Shows the outcome of a verification request based on the is_auth extra: 1 means in review, 2
 * approved and 3 rejected. Only the rejected case loads the stored record to show its refusal
 * reason. That case also relabels the button so that a tap opens AuthenticationActivity for a
 * result. When that screen returns result code 100 after a resubmission, onActivityResult redraws
 * the in-review state in place.
 */
package com.cynerix.performance.view.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cynerix.performance.R;
import com.cynerix.performance.bean.me.UserAuthInfoBean;
import com.cynerix.performance.iView.me.UserAuthInfoIView;
import com.cynerix.performance.presenter.me.UserAuthInfoPresenter;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.utils.ToastUtils;
import com.cynerix.performance.view.activity.base.BaseActivity;

public class AuthenticationStatusActivity extends BaseActivity implements UserAuthInfoIView {
    private View viewBack;
    private ImageView ivState;
    private TextView tvAuthentication;
    private TextView tvAuthenticationError;
    private TextView tvSubmit;
    private int is_auth;
    private UserAuthInfoPresenter userAuthInfoPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authentication_status);
        // A missing extra gives 0, which matches no branch in initViews, so the image and texts
        // keep their layout defaults.
        is_auth = getIntent().getIntExtra("is_auth", 0);
        // initViews 在认证失败时会用到 presenter，需先创建
        userAuthInfoPresenter = new UserAuthInfoPresenter();
        userAuthInfoPresenter.attachView(this);
        initViews();
        initListeners();
    }

    private void initViews() {
        viewBack = findViewById(R.id.viewBack);
        ivState = findViewById(R.id.ivState);
        tvAuthentication = findViewById(R.id.tvAuthentication);
        tvAuthenticationError = findViewById(R.id.tvAuthenticationError);
        tvSubmit = findViewById(R.id.tvSubmit);

        if (is_auth == 1) {
            // 认证中
            Glide.with(this).load(R.mipmap.authentication_ing).into(ivState);
            tvAuthentication.setText("认证信息审核中...");
            tvAuthentication.setTextColor(getResources().getColor(R.color.color_333));

            tvAuthenticationError.setVisibility(View.GONE);
            tvSubmit.setText("确定");
        } else if (is_auth == 2) {
            // 认证成功
            Glide.with(this).load(R.mipmap.authentication_success).into(ivState);
            tvAuthentication.setText("您已经认证成功");
            tvAuthentication.setTextColor(getResources().getColor(R.color.colorMain));

            tvAuthenticationError.setVisibility(View.GONE);
            tvSubmit.setText("确定");
        } else if (is_auth == 3) {
            // 认证失败
            Glide.with(this).load(R.mipmap.authentication_error).into(ivState);
            tvAuthentication.setText("认证失败");
            tvAuthentication.setTextColor(getResources().getColor(R.color.color_333));

            tvAuthenticationError.setVisibility(View.VISIBLE);
            tvSubmit.setText("重新提交");
            // The refusal reason arrives later through showUserAuthInfo. The error view is made
            // visible here and filled in when the reply comes.
            userAuthInfoPresenter.getUserAuthInfo();
        }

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
                if (Mutils.isNetworkAvailable()) { // 判断网络
                    // The action is picked from the button's own label, so the text set in
                    // initViews and onActivityResult has to match this string.
                    if (tvSubmit.getText().toString().trim().equals("重新提交")) {
                        Intent intent = new Intent(AuthenticationStatusActivity.this, AuthenticationActivity.class);
                        startActivityForResult(intent, 100);
                    } else {
                        // For the in-review and approved labels, and any other text, the button
                        // just closes the screen.
                        finish();
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
    }

    @Override
    public void showUserAuthInfo(UserAuthInfoBean.DataBean data) {
        // This fills the rejection text that the is_auth 3 branch made visible; the record's other
        // fields are not used here.
        tvAuthenticationError.setText(data.getRefuse());
    }

    @Override
    public void showNoAuth() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 100: the request code comes from the resubmit tap and the result code
        // is set by AuthenticationActivity.showUpdateUserAuth. The same look as is_auth 1 is then
        // applied without reloading anything.
        if (resultCode == 100 && requestCode == 100) {
            Glide.with(this).load(R.mipmap.authentication_ing).into(ivState);
            tvAuthentication.setText("认证信息审核中...");
            tvAuthentication.setTextColor(getResources().getColor(R.color.color_333));

            tvAuthenticationError.setVisibility(View.GONE);
            tvSubmit.setText("确定");
        }
    }
}
