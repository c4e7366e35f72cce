/*
 * Withdrawal-record screen that shows a list of withdrawals and two money totals from the income
 * summary. onCreate attaches two presenters and starts the first list load and the income request;
 * the results come back through showWithdrawList and showMyIncome. Pull-to-refresh reloads the
 * list, and load-more asks the presenter for the next part. The presenter then calls notifyAdapter
 * and stopRefresh to update the list and end whichever gesture is running.
 */
package com.cynerix.performance.view.activity.me;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.me.TiXianJiLuAdapter;
import com.cynerix.performance.bean.me.MyIncomeBean;
import com.cynerix.performance.bean.me.WithdrawListBean;
import com.cynerix.performance.iView.me.MyIncomeIView;
import com.cynerix.performance.iView.me.WithdrawListIView;
import com.cynerix.performance.presenter.me.MyIncomePresenter;
import com.cynerix.performance.presenter.me.WithdrawListPresenter;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.view.activity.base.BaseActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class TiXianJiLuActivity extends BaseActivity implements WithdrawListIView, MyIncomeIView {
    private View viewBack;
    private TextView tvYi, tvZhong;
    private RecyclerView recyclerView;
    private TiXianJiLuAdapter tiXianJiLuAdapter;
    private SmartRefreshLayout rl_refresh;
    private WithdrawListPresenter withdrawListPresenter;
    private MyIncomePresenter myIncomePresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tixian_jilu);
        initViews();
        initListeners();
        withdrawListPresenter = new WithdrawListPresenter();
        withdrawListPresenter.attachView(this);
        // false marks the first load; the pull-to-refresh handler below passes true for the same
        // call.
        withdrawListPresenter.getWithdrawList(false);
        myIncomePresenter = new MyIncomePresenter();
        myIncomePresenter.attachView(this);
        myIncomePresenter.getMyIncome();

    }

    private void initViews() {
        viewBack = findViewById(R.id.viewBack);
        tvYi = findViewById(R.id.tvYi);
        tvZhong = findViewById(R.id.tvZhong);
        rl_refresh = findViewById(R.id.rl_refresh);
        recyclerView = findViewById(R.id.recyclerView);

    }

    private void initListeners() {
        viewBack.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                finish();
            }
        });
        rl_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The result of this request is reported back through stopRefresh and either
                // showWithdrawList or notifyAdapter.
                withdrawListPresenter.getWithdrawList(true);

            }
        });
        rl_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                withdrawListPresenter.getWithdrawListMore();
            }
        });

    }

    @Override
    public void showWithdrawList(List<WithdrawListBean.DataBeanX.DataBean> datalist) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        tiXianJiLuAdapter = new TiXianJiLuAdapter(this, datalist);
        recyclerView.setAdapter(tiXianJiLuAdapter);
        recyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    public void stopRefresh() {
        // Both finish calls are made because this one callback serves refresh and load-more alike,
        // and ending the one that is not running does no harm.
        rl_refresh.finishRefresh();
        rl_refresh.finishLoadMore();
    }

    @Override
    public void notifyAdapter() {
        // Expects showWithdrawList to have run first, since the adapter field stays null until
        // then.
        tiXianJiLuAdapter.notifyDataSetChanged();

    }

    @Override
    public void showMyIncome(MyIncomeBean.DataBean dataBean) {
        // Double.valueOf parses each amount, and "%.2f" rounds it to two decimals, so 12.5 shows
        // as "12.50". The decimal separator follows the device's default locale.
        tvYi.setText(String.format("%.2f", Double.valueOf(dataBean.getWithdraw_money())));
        tvZhong.setText(String.format("%.2f", Double.valueOf(dataBean.getFrozen_money())));
    }
}
