/*
 * Loads a refundable deposit through ReturnBondPresenter on creation and lets the user request its
 * return through BackDepositPresenter. showReturnBond stores is_back_deposit in id, which the
 * submit click later passes to backDeposit. showResult shows the returned text and closes the
 * screen.
 */
package com.cynerix.performance.view.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cynerix.performance.R;
import com.cynerix.performance.iView.login.ResultIView;
import com.cynerix.performance.iView.me.ReturnBondIView;
import com.cynerix.performance.presenter.me.BackDepositPresenter;
import com.cynerix.performance.presenter.me.ReturnBondPresenter;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;
import com.cynerix.performance.view.activity.base.BaseActivity;
import com.cynerix.performance.view.activity.login.LoginActivity;

public class ReturnBondActivity extends BaseActivity implements ReturnBondIView,ResultIView {
    private View viewBack;
    private TextView tvMoney,tvKe,tvSubmit;
    private ReturnBondPresenter  returnBondPresenter;
    private BackDepositPresenter backDepositPresenter;
    /**
     * Set only by showReturnBond; it stays 0 if submit is tapped before that response arrives.
     */
    private int id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_return_bond);
        initViews();
        initListeners();
        returnBondPresenter=new ReturnBondPresenter();
        returnBondPresenter.attachView(this);
        returnBondPresenter.getReturnBond();
        backDepositPresenter=new BackDepositPresenter();
        backDepositPresenter.attachView(this);
    }

    private void initViews() {
        viewBack = findViewById(R.id.viewBack);
        tvMoney = findViewById(R.id.tvMoney);
        tvKe = findViewById(R.id.tvKe);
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
                if(Mutils.isNetworkAvailable()){
                    // An empty stored token counts as logged out, so the login screen opens
                    // instead of sending the request.
                    if(SpUtil.getInstance(ReturnBondActivity.this).getString("token","").equals(""))
                    {
                        Intent intent=new Intent(ReturnBondActivity.this, LoginActivity.class);
                        startActivity(intent);
                    }else{
                        backDepositPresenter.backDeposit(id);
                    }
                }else{
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
    }

    @Override
    public void showReturnBond(double deposit, int is_back_deposit) {
         // Both labels show the amount with two decimals and no currency sign, e.g. 12.5 becomes
         // "12.50".
         id=is_back_deposit;
         tvMoney.setText(String.format("%.2f",deposit));
         tvKe.setText(String.format("%.2f",deposit));
    }

    @Override
    public void showResult(String offer_red_packet_score) {
        ToastUtils.show(offer_red_packet_score);
        finish();
    }
}
