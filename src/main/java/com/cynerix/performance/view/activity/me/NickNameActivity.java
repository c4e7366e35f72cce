/*
 * Lets the user set a new nickname. The submit handler checks the network, rejects an input that
 * is empty after trimming, and otherwise sends the trimmed text through UpdateNickNamePresenter. A
 * successful update comes back through showAvatar from the UpdateAvatarIView interface, which
 * shows a toast and closes the screen. show401 clears the stored token and opens login.
 */
package com.cynerix.performance.view.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cynerix.performance.R;
import com.cynerix.performance.iView.me.UpdateAvatarIView;
import com.cynerix.performance.presenter.me.UpdateNickNamePresenter;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;
import com.cynerix.performance.view.activity.base.BaseActivity;
import com.cynerix.performance.view.activity.login.LoginActivity;

public class NickNameActivity extends BaseActivity implements UpdateAvatarIView {


    /*
     * 更改昵称
     * */


    private View viewBack;
    private TextView tvSubmit;
    private EditText etNickName;
    private UpdateNickNamePresenter updateNickNamePresenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nick_name);

        initViews();

        initListeners();

        updateNickNamePresenter = new UpdateNickNamePresenter();
        updateNickNamePresenter.attachView(this);

    }

    private void initViews() {

        viewBack = findViewById(R.id.viewBack);
        tvSubmit = findViewById(R.id.tvSubmit);
        etNickName = findViewById(R.id.etNickName);

    }

    private void initListeners() {

        //返回按钮
        viewBack.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {

                finish();

            }
        });

        //提交按钮
        tvSubmit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {

                if (Mutils.isNetworkAvailable()) {
                    // The check runs on the trimmed text, so input made only of spaces is
                    // rejected, and leading or trailing spaces never reach the presenter.
                    if (etNickName.getText().toString().trim().equals("")) {
                        ToastUtils.show("请输入昵称");
                    } else {
                        updateNickNamePresenter.updateNicKName(etNickName.getText().toString().trim());
                    }
                } else {
                    ToastUtils.show("请检查您的网络设置");
                }

            }
        });

    }

    @Override
    public void show401() {
        // An empty token marks the user as logged out. This screen is not finished and stays
        // beneath the login screen.
        SpUtil.getInstance(this).putString("token", "");
        Intent intent1 = new Intent(this, LoginActivity.class);
        startActivity(intent1);
    }

    @Override
    public void showAvatar() {

        ToastUtils.show("修改昵称成功");

        // No result is set, so the screen that opened this one must refresh the nickname by
        // itself.
        finish();

    }
}
