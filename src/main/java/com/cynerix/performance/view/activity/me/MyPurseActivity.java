/*
 * Shows the wallet balance and the most recent bill records, and leads to recharge, withdrawal,
 * exchange and the full bill list. The presenter is created in onCreate but asked for data in
 * onResume, so the balance and list reload each time the screen comes back to the front, for
 * example after a withdrawal. showBill fills the balance and the list, and keeps the balance
 * string to pass to the withdrawal screen. Each of the four action handlers checks the network
 * first, then treats an empty stored "token" as logged out and opens login instead of the target.
 */
package com.cynerix.performance.view.activity.me;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.me.MyBillAdapter;
import com.cynerix.performance.bean.me.MyPurseBean;
import com.cynerix.performance.iView.me.MyPurseIView;
import com.cynerix.performance.presenter.me.MyPursePresenter;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.StatusBarUtil;
import com.cynerix.performance.utils.ToastUtils;
import com.cynerix.performance.view.activity.base.BaseActivity;
import com.cynerix.performance.view.activity.login.LoginActivity;

public class MyPurseActivity extends BaseActivity implements MyPurseIView {


    /*
     * 我的钱包
     * */


    private View viewBack;
    private TextView tvConvert;
    private TextView tvMoney; // 余额
    private LinearLayout llBillMore; // 更多账单
    private TextView tvBottom; // 更多账单提示
    private RecyclerView rvBill;
    private MyBillAdapter myBillAdapter;
    private MyPursePresenter myPursePresenter;
    private LinearLayout llRecharge;
    private LinearLayout llWithdraw;
    /**
     * Balance string from the last showBill. It is null until the first reply, and is passed as is
     * to WithdrawalActivity.
     */
    private String money;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_purse);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); //强制为竖屏

        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);

        initViews();

        initListeners();

        myPursePresenter = new MyPursePresenter();
        myPursePresenter.attachView(this);

    }

    @Override
    protected void onResume() {
        super.onResume();

        // This runs on every resume, including the first one right after onCreate, so there is no
        // separate load in onCreate.
        myPursePresenter.getPurse(false);

    }

    private void initViews() {

        viewBack = findViewById(R.id.viewBack);
        tvConvert = findViewById(R.id.tvConvert);
        tvMoney = findViewById(R.id.tvMoney);
        llBillMore = findViewById(R.id.llBillMore);
        tvBottom = findViewById(R.id.tvBottom);
        rvBill = findViewById(R.id.rvBill);
        llRecharge = findViewById(R.id.llRecharge);
        llWithdraw = findViewById(R.id.llWithdraw);

    }

    private void initListeners() {

        //返回按钮
        viewBack.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {

                finish();

            }
        });

        //充值按钮
        llRecharge.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (Mutils.isNetworkAvailable()) {
                    // An empty token sends the user to login. When they come back, onResume runs
                    // again and reloads the wallet.
                    if (SpUtil.getInstance(MyPurseActivity.this).getString("token", "").equals("")) {
                        Intent intent = new Intent(MyPurseActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(MyPurseActivity.this, RechargeActivity.class);
                        startActivity(intent);
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }

            }
        });

        //提现按钮
        llWithdraw.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (Mutils.isNetworkAvailable()) {
                    if (SpUtil.getInstance(MyPurseActivity.this).getString("token", "").equals("")) {
                        Intent intent = new Intent(MyPurseActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(MyPurseActivity.this, WithdrawalActivity.class);
                        // The withdrawal screen gets the balance exactly as the server returned
                        // it, as a string.
                        intent.putExtra("money", money);
                        startActivity(intent);
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });

        //兑换按钮
        tvConvert.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (Mutils.isNetworkAvailable()) {
                    if (SpUtil.getInstance(MyPurseActivity.this).getString("token", "").equals("")) {
                        Intent intent = new Intent(MyPurseActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(MyPurseActivity.this, AppMoneyExchangeActivity.class);
                        startActivity(intent);
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });

        //更多账单
        llBillMore.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (Mutils.isNetworkAvailable()) {
                    if (SpUtil.getInstance(MyPurseActivity.this).getString("token", "").equals("")) {
                        Intent intent = new Intent(MyPurseActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(MyPurseActivity.this, BillListActivity.class);
                        startActivity(intent);
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });

    }

    @Override
    public void notifyAdapter() {

    }

    @Override
    public void stopRefresh() {

    }

    /**
     * The balance text is shown verbatim and also kept in money. getRecords().getData() must be
     * non-null, because its size is read before the adapter is built. Each call creates a new
     * adapter over that list.
     */
    @Override
    public void showBill(MyPurseBean.DataBeanX dataBeanX) {

        tvMoney.setText(dataBeanX.getBalance());
        money = dataBeanX.getBalance();

        // The more-bills hint shows only when at least five records came back: four records hide
        // it, five show it.
        if (dataBeanX.getRecords().getData().size() >= 5) {
            tvBottom.setVisibility(View.VISIBLE);
        } else {
            tvBottom.setVisibility(View.GONE);
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        rvBill.setLayoutManager(linearLayoutManager);
        myBillAdapter = new MyBillAdapter(this, 1, dataBeanX.getRecords().getData());
        rvBill.setAdapter(myBillAdapter);
        // The bill list does not run its own nested scroll, so it moves with the enclosing page.
        rvBill.setNestedScrollingEnabled(false);

    }
}
