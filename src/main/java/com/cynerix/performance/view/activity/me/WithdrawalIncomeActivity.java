/*
 * Withdraws money from the user's income. onCreate requests the current income through
 * MyIncomePresenter, and its showMyIncome callback stores the data bean and shows the available
 * balance. The "all" button copies that balance into the amount field. Submit checks network,
 * stored token and a non-empty amount before WithdrawPresenter sends the request. showWithdraw
 * reports result code 100 and closes the screen.
 */
package com.cynerix.performance.view.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cynerix.performance.R;
import com.cynerix.performance.bean.me.MyIncomeBean;
import com.cynerix.performance.iView.me.MyIncomeIView;
import com.cynerix.performance.iView.me.WithdrawIView;
import com.cynerix.performance.presenter.me.MyIncomePresenter;
import com.cynerix.performance.presenter.me.WithdrawPresenter;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;
import com.cynerix.performance.view.activity.base.BaseActivity;
import com.cynerix.performance.view.activity.login.LoginActivity;

public class WithdrawalIncomeActivity extends BaseActivity implements MyIncomeIView, WithdrawIView {

    private View viewBack;
    private EditText etMoney;
    private TextView tvAll;
    private TextView tvKe;
    private TextView tvSubmit;
    private TextView tvJiLu;
    //myIncomePresenter
    private MyIncomePresenter myIncomePresenter;
    //bean
    private MyIncomeBean.DataBean bean;
    //withdrawPresenter
    private WithdrawPresenter withdrawPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdrawal_income);
        initViews();
        initListeners();
        myIncomePresenter = new MyIncomePresenter();
        myIncomePresenter.attachView(this);

        // Until showMyIncome runs, bean stays null, and the "all" button ignores taps.
        myIncomePresenter.getMyIncome();

        //withdrawPresenter
        withdrawPresenter = new WithdrawPresenter();
        withdrawPresenter.attachView(this);
    }

    private void initViews() {
        viewBack = findViewById(R.id.viewBack);
        etMoney = findViewById(R.id.etMoney);
        tvAll = findViewById(R.id.tvAll);
        tvKe = findViewById(R.id.tvKe);
        tvSubmit = findViewById(R.id.tvSubmit);
        tvJiLu = findViewById(R.id.tvJiLu);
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
                if (Mutils.isNetworkAvailable()) {
                    //全部
                    if (bean != null) {
                        // The balance string is parsed and given two decimals, so "12.5" fills the
                        // field with "12.50".
                        etMoney.setText(String.format("%.2f", Double.valueOf(bean.getBalance())));
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });

        tvSubmit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (Mutils.isNetworkAvailable()){
                    String token = SpUtil.getInstance(WithdrawalIncomeActivity.this).getString("token", "");
                    if (token.equals("")){
                        Intent intent = new Intent(WithdrawalIncomeActivity.this, LoginActivity.class);
                        startActivity(intent);
                    }else {
                        //判断提现金额是否为空
                        String money = etMoney.getText().toString().trim();
                        if (money.equals("")){
                            ToastUtils.show("请输入提现金额");
                        }else {
                            //提现
                            withdrawPresenter.withdraw(money);
                        }
                    }
                }else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });

        //跳转提现记录
        tvJiLu.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (Mutils.isNetworkAvailable()) {
                    // The record screen opens only when the network is available.
                    Intent intent = new Intent(WithdrawalIncomeActivity.this, TiXianJiLuActivity.class);
                    startActivity(intent);
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
    }

    @Override
    public void showMyIncome(MyIncomeBean.DataBean bean) {
        this.bean = bean;
        // The same two-decimal format is used here, so the label and the "all" value match.
        tvKe.setText("可提现金额 ¥" + String.format("%.2f", Double.valueOf(bean.getBalance())));
    }

    @Override
    public void showWithdraw(String message) {
        ToastUtils.show(message);
        // Result code 100 tells a caller that started this screen for a result that a withdrawal
        // went through, whatever the message says.
        setResult(100);
        finish();
    }
}
