/*
 * Builds the one-key login screen: it inflates the layout, binds its views, and wires the register
 * link to open RegisterActivity. It is the only view with a click handler, so the other views only
 * show their layout state.
 */
package com.cynerix.performance.view.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cynerix.performance.R;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.view.activity.base.BaseActivity;

/**
 * 一键登录
 */
public class OneKeyLoginActivity extends BaseActivity {
    /**
     * These views are bound in initViews, but no behavior is attached to them here except
     * tvRegister.
     */
    private ImageView ivWeChat, ivSelect;
    private TextView tvLogin, tvGoLogin, tvRegister, tvPhone, tv_notice;
    private LinearLayout llSelect;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_one_key_login);
        initViews();
        initListeners();
    }

    private void initViews() {
        tvRegister = (TextView) findViewById(R.id.tvRegister);
        tvPhone = (TextView) findViewById(R.id.tvPhone);
        tvGoLogin = (TextView) findViewById(R.id.tvGoLogin);
        llSelect = (LinearLayout) findViewById(R.id.llSelect);
        ivSelect = (ImageView) findViewById(R.id.ivSelect);
        tv_notice = (TextView) findViewById(R.id.tv_notice);
        tvLogin = (TextView) findViewById(R.id.tvLogin);
        ivWeChat = (ImageView) findViewById(R.id.ivWeChat);
    }

    /**
     * NoDoubleClickListener is used so that quick repeated taps open at most one RegisterActivity.
     */
    private void initListeners() {
        tvRegister.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                Intent intent = new Intent(OneKeyLoginActivity.this, RegisterActivity.class);
                startActivity(intent);
            }
        });
    }
}
