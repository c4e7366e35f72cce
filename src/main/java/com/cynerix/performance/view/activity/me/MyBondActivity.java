/*
 * Manages the user's deposit. onCreate attaches two presenters and starts both requests: one
 * reports the deposit amount into tvMoney, the other reports whether it was paid into isPay. The
 * pay button opens PaymentBondActivity when the network is available. The refund button also
 * checks the network, then opens ReturnBondActivity only when isPay is true, and otherwise shows a
 * toast. isPay is the state shared between showReturnBond and the refund click handler.
 */
package com.cynerix.performance.view.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cynerix.performance.R;
import com.cynerix.performance.iView.me.DepositMoneyIView;
import com.cynerix.performance.iView.me.ReturnBondIView;
import com.cynerix.performance.presenter.me.DepositMoneyPresenter;
import com.cynerix.performance.presenter.me.ReturnBondPresenter;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.utils.ToastUtils;
import com.cynerix.performance.view.activity.base.BaseActivity;

//保证金管理
public class MyBondActivity extends BaseActivity implements DepositMoneyIView, ReturnBondIView{

    private View viewBack;
    private TextView tvMoney, tvPaymentBond, tvReturnBond;
    //保证金是否缴纳
    private boolean isPay = false;

    private DepositMoneyPresenter depositMoneyPresenter;
    private ReturnBondPresenter returnBondPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_bond);
        initViews();
        initListeners();

        depositMoneyPresenter = new DepositMoneyPresenter();
        depositMoneyPresenter.attachView(this);
        depositMoneyPresenter.getDepositMoney();

        // The two requests are independent here: one callback writes only tvMoney and the other
        // writes only isPay.
        returnBondPresenter = new ReturnBondPresenter();
        returnBondPresenter.attachView(this);
        returnBondPresenter.getReturnBond();
    }

    private void initViews() {
        viewBack = findViewById(R.id.viewBack);
        tvMoney = findViewById(R.id.tvMoney);
        tvPaymentBond = findViewById(R.id.tvPaymentBond);
        tvReturnBond = findViewById(R.id.tvReturnBond);
    }

    private void initListeners() {
        viewBack.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
        tvPaymentBond.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                //网络是否连接
                if (Mutils.isNetworkAvailable()){
                    //缴纳保证金
                    Intent intent = new Intent(MyBondActivity.this, PaymentBondActivity.class);
                    startActivity(intent);
                }else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
        tvReturnBond.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                //网络是否连接
                if (Mutils.isNetworkAvailable()){
                    //若已缴纳保证金，跳转到退保证金界面
                    if (isPay){
                        Intent intent = new Intent(MyBondActivity.this, ReturnBondActivity.class);
                        startActivity(intent);
                    }else {
                        ToastUtils.show("您未缴纳保证金");
                    }
                }else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
    }

    /**
     * "%.2f" rounds to two decimals, so 12.5 shows as 12.50 and 3.456 as 3.46. String.format
     * without a Locale uses the default locale, which can change the decimal mark.
     */
    @Override
    public void showDepositMoney(double deposit_money) {
        //保证金金额
        tvMoney.setText(String.format("%.2f",deposit_money));
    }

    /**
     * Only state 0 counts as unpaid, so values such as 1 or -1 both set isPay true. The money
     * argument is not used here.
     */
    @Override
    public void showReturnBond(double money, int state) {
        //保证金是否缴纳
        if (state == 0){
            isPay = false;
        }else {
            isPay = true;
        }
    }
}
