/*
 * Lets the user change the email attached to one order. The order id comes from the launching
 * intent. MemoryOrderDetailPresenter loads that order to show its title, price and current email,
 * and UpdateEmailPresenter sends the edited address. Both presenters are attached in onCreate
 * before they are used, and a successful update reports result code 1000 and closes the screen.
 */
package com.cynerix.performance.view.activity.memory;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cynerix.performance.R;
import com.cynerix.performance.bean.memory.MemoryOrderDetailBean;
import com.cynerix.performance.iView.login.ResultIView;
import com.cynerix.performance.iView.memory.MemoryOrderDetailIView;
import com.cynerix.performance.presenter.memory.MemoryOrderDetailPresenter;
import com.cynerix.performance.presenter.memory.UpdateEmailPresenter;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;
import com.cynerix.performance.view.activity.base.BaseActivity;
import com.cynerix.performance.view.activity.login.LoginActivity;

public class UpdateEmailActivity extends BaseActivity implements MemoryOrderDetailIView, ResultIView {
    private View viewBack;
    private TextView tvTitle;
    private TextView tvMoney;
    private EditText etEmail;
    private TextView tvCancel;
    private TextView tvSubmit;
    private MemoryOrderDetailPresenter memoryOrderDetailPresenter;
    /**
     * Order id from the intent extra orderId, defaulting to 0. The same id is used for both the
     * detail load and the update.
     */
    private int orderId;
    private UpdateEmailPresenter updateEmailPresenter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_email);
        orderId=getIntent().getIntExtra("orderId",0);
        initViews();
        initListeners();
        memoryOrderDetailPresenter = new MemoryOrderDetailPresenter();
        memoryOrderDetailPresenter.attachView(this);
        // The detail request starts at once, so the email field is prefilled with the current
        // address when the reply arrives.
        memoryOrderDetailPresenter.getMemoryOrderDetail(orderId);
        updateEmailPresenter = new UpdateEmailPresenter();
        updateEmailPresenter.attachView(this);
    }

    private void initViews() {
        viewBack = findViewById(R.id.viewBack);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvMoney = (TextView) findViewById(R.id.tvMoney);
        etEmail = (EditText) findViewById(R.id.etEmail);
        tvCancel = (TextView) findViewById(R.id.tvCancel);
        tvSubmit = (TextView) findViewById(R.id.tvSubmit);
    }

    private void initListeners() {
        viewBack.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
        tvCancel.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
        // Submits only when the network is up, a login token is stored and the trimmed email is
        // non-empty. Only emptiness is checked here.
        tvSubmit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if(Mutils.isNetworkAvailable()){
                    if (SpUtil.getInstance(UpdateEmailActivity.this).getString("token", "").equals("")) {
                        Intent intent = new Intent(UpdateEmailActivity.this, LoginActivity.class);
                        startActivity(intent);
                    }else {
                        if(etEmail.getText().toString().trim().equals("")){
                            ToastUtils.show("请输入邮箱");
                        }else {
                            updateEmailPresenter.updateEmail(orderId,etEmail.getText().toString().trim());
                        }
                    }
                }else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
    }

    @Override
    public void showMemoryOrderDetail(MemoryOrderDetailBean.DataBean dataBean) {
        tvTitle.setText(dataBean.getGoods_title());
        tvMoney.setText("￥" + String.format("%.2f", Double.valueOf(dataBean.getAmount())));
        etEmail.setText(dataBean.getEmail());
    }

    @Override
    public void showResult(String result) {
        ToastUtils.show(result);
        setResult(1000);
        finish();
    }
}
