/*
 * Withdrawal screen that shows the balance passed in as the "money" extra and sends a withdrawal
 * request for the entered amount. The "all" button copies that balance into the input, and the
 * submit button checks the network and the amount text before calling WithdrawalPresenter, whose
 * success callback closes the screen.
 */
package com.cynerix.performance.view.activity.me;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cynerix.performance.R;
import com.cynerix.performance.iView.boilingPoint.PraiseZbIView;
import com.cynerix.performance.presenter.me.WithdrawalPresenter;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.utils.ToastUtils;
import com.cynerix.performance.view.activity.base.BaseActivity;

public class WithdrawalActivity extends BaseActivity implements PraiseZbIView {

    private View viewBack;
    private EditText etMoney;
    private TextView tvMoney, tvAll, tvWithdrawal;
    private WithdrawalPresenter withdrawalPresenter;
    private String money;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdrawal);
        // The balance arrives as a string and is used as-is for display, for the input limit set
        // through Mutils.setPricePoint, and for the "all" button.
        money = getIntent().getStringExtra("money");
        initViews();
        initListeners();
        initData();
        Mutils.setPricePoint(etMoney, money);
        withdrawalPresenter = new WithdrawalPresenter();
        withdrawalPresenter.attachView(this);
    }

    private void initViews() {
        viewBack = findViewById(R.id.viewBack);
        etMoney = (EditText) findViewById(R.id.etMoney);
        tvMoney = (TextView) findViewById(R.id.tvMoney);
        tvAll = (TextView) findViewById(R.id.tvAll);
        tvWithdrawal = (TextView) findViewById(R.id.tvWithdrawal);
    }

    private void initListeners() {
        viewBack.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });

        tvAll.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Copies the full balance into the input without further checks, so it goes
                // through the same checks as a typed amount on submit.
                etMoney.setText(money);
            }
        });

        tvWithdrawal.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (Mutils.isNetworkAvailable()) {
                    // Only the exact untrimmed text "0" or blank text is refused here; for example
                    // "0.00" passes this check and " 0 " is not caught by it either.
                    if (etMoney.getText().toString().equals("0") || etMoney.getText().toString().trim().isEmpty()){
                        ToastUtils.show("请输入或者选择充值金额");
                    }else {
                        // A trailing dot such as "12." is refused; "12.5" is sent trimmed, with
                        // the method fixed as "wechat".
                        if (etMoney.getText().toString().trim().endsWith(".")) {
                            ToastUtils.show("请输入正确的金额");
                        } else {
                            withdrawalPresenter.withdrawal(etMoney.getText().toString().trim(), "wechat");
                        }
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));

                }

            }
        });

    }

    private void initData() {
        tvMoney.setText("¥ " + money);
    }

    @Override
    public void showPraiseZbResult(int flag) {
        ToastUtils.show("申请提现成功，请等待审核!!");
        finish();
    }
}
