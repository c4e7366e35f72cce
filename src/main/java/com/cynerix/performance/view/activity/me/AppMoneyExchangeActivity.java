/*
 * Screen where the user enters an amount to exchange and submits it. onCreate wires the views,
 * limits the field to two decimals and attaches a WithdrawalAppMoneyPresenter with this activity
 * as its view. The submit listener checks the network and the text before passing the trimmed
 * amount to withdrawalAppMoney. showPraiseZbResult, the view callback, toasts success and closes
 * the screen.
 */
package com.cynerix.performance.view.activity.me;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cynerix.performance.R;
import com.cynerix.performance.iView.boilingPoint.PraiseZbIView;
import com.cynerix.performance.presenter.me.WithdrawalAppMoneyPresenter;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.utils.ToastUtils;
import com.cynerix.performance.view.activity.base.BaseActivity;

/**
 * 兑换
 */
public class AppMoneyExchangeActivity extends BaseActivity implements PraiseZbIView {

    private View viewBack;
    private EditText etMoney;
    private TextView tvSubmit;
    private WithdrawalAppMoneyPresenter withdrawalAppMoneyPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_money_exchange);
        initViews();
        initListeners();
        // 限制金额输入两位小数, 不限上限
        Mutils.setPricePoint(etMoney, null);
        withdrawalAppMoneyPresenter = new WithdrawalAppMoneyPresenter();
        // attachView runs right after construction, before any click can reach withdrawalAppMoney.
        withdrawalAppMoneyPresenter.attachView(this);
    }

    private void initViews() {
        viewBack = findViewById(R.id.viewBack);
        etMoney = (EditText) findViewById(R.id.etMoney);
        tvSubmit = (TextView) findViewById(R.id.tvSubmit);
    }

    private void initListeners() {
        viewBack.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });

        //兑换按钮
        tvSubmit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (Mutils.isNetworkAvailable()) {
                    // Only the exact text "0" counts as no amount, so "0.5" or "00" go on to the
                    // next check.
                    if (etMoney.getText().toString().equals("0") || etMoney.getText().toString().trim().isEmpty()) {
                        ToastUtils.show("请输入兑换金额");
                    } else {
                        // A trailing point such as "12." is rejected rather than sent as an
                        // incomplete amount.
                        if (etMoney.getText().toString().trim().endsWith(".")) {
                            ToastUtils.show("请输入正确的金额");
                        } else {
                            // The amount goes out as the trimmed string, and success comes back to
                            // this activity through showPraiseZbResult.
                            withdrawalAppMoneyPresenter.withdrawalAppMoney(etMoney.getText().toString().trim());
                        }
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
    }

    @Override
    public void showPraiseZbResult(int money) {
        // 兑换成功后返回钱包, 钱包在onResume里重新加载余额
        ToastUtils.show("兑换成功");
        finish();
    }
}
