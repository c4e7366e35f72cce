/*
 * Shows the user's income totals and a paged list of income orders, with buttons that open the
 * withdrawal screen and the withdrawal-record screen. onCreate starts two presenters. One fills
 * the totals through showMyIncome, and the other fills the list through showMyIncomeOrder, then
 * uses notifyAdapter and stopRefresh for later pages. Pull-to-refresh is switched off, so
 * load-more is the only gesture. Coming back from the withdrawal screen with code 100 on both the
 * request and the result reloads the totals.
 */
package com.cynerix.performance.view.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.adapter.me.MyIncomeAdapter;
import com.cynerix.performance.bean.me.MyIncomeBean;
import com.cynerix.performance.bean.me.MyIncomeOrderBean;
import com.cynerix.performance.iView.me.MyIncomeIView;
import com.cynerix.performance.iView.me.MyIncomeOrderIView;
import com.cynerix.performance.presenter.me.MyIncomeOrderPresenter;
import com.cynerix.performance.presenter.me.MyIncomePresenter;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;
import com.cynerix.performance.view.activity.base.BaseActivity;
import com.cynerix.performance.view.activity.login.LoginActivity;
import com.cynerix.performance.view.activity.me.order.SellOrderDetailActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.List;

/**
 * 我的收入
 */
public class MyIncomeActivity extends BaseActivity implements MyIncomeIView, MyIncomeOrderIView {

    private View viewBack;
    private TextView tvAllMoney;
    private TextView tvKeMoney;
    private LinearLayout llTiXian;
    private LinearLayout llJiLu;
    private SmartRefreshLayout rl_refresh;
    private RecyclerView recyclerView;

    /**
     * Set only in showMyIncomeOrder, so notifyAdapter depends on the first order-list result
     * having arrived.
     */
    private MyIncomeAdapter myIncomeAdapter;

    private MyIncomePresenter myIncomePresenter;

    private MyIncomeOrderPresenter myIncomeOrderPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_income);

        initViews();

        initListeners();

        myIncomePresenter = new MyIncomePresenter();
        myIncomePresenter.attachView(this);
        // The totals and the order list are requested back to back. Each one arrives through its
        // own callback, so the header and the list fill in independently.
        myIncomePresenter.getMyIncome();

        myIncomeOrderPresenter = new MyIncomeOrderPresenter();
        myIncomeOrderPresenter.attachView(this);
        myIncomeOrderPresenter.getMyIncomeOrder();

    }

    /**
     * 初始化控件
     */
    private void initViews() {
        viewBack = findViewById(R.id.viewBack);
        tvAllMoney = findViewById(R.id.tvAllMoney);
        tvKeMoney = findViewById(R.id.tvKeMoney);
        llTiXian = findViewById(R.id.llTiXian);
        llJiLu = findViewById(R.id.llJiLu);
        rl_refresh = findViewById(R.id.rl_refresh);
        recyclerView = findViewById(R.id.recyclerView);
        // With refresh disabled and no refresh listener set, the layout only serves load-more.
        // This is why stopRefresh below ends only the load-more.
        rl_refresh.setEnableRefresh(false);
    }


    /**
     * 设置控件事件
     */
    private void initListeners() {
        viewBack.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });

        llTiXian.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // 无网判断
                if (Mutils.isNetworkAvailable()) {
                    // An empty or missing token sends the user to log in. The withdrawal screen
                    // opens only when a token is present.
                    if (SpUtil.getInstance(MyIncomeActivity.this).getString("token", "").equals("")) {
                        Intent intent = new Intent(MyIncomeActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(MyIncomeActivity.this, WithdrawalIncomeActivity.class);
                        // Request code 100 is the value that onActivityResult checks before it
                        // reloads the totals.
                        startActivityForResult(intent, 100);
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });

        llJiLu.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // 无网判断
                if (Mutils.isNetworkAvailable()) {
                    if (SpUtil.getInstance(MyIncomeActivity.this).getString("token", "").equals("")) {
                        Intent intent = new Intent(MyIncomeActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        // The record screen is opened without asking for a result, so returning
                        // from it never triggers a reload.
                        Intent intent = new Intent(MyIncomeActivity.this, TiXianJiLuActivity.class);
                        startActivity(intent);
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });

        rl_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                myIncomeOrderPresenter.getMyIncomeOrderMore();
            }
        });


    }

    /**
     * 总收入
     *
     * @param dataBean
     */
    @Override
    public void showMyIncome(MyIncomeBean.DataBean dataBean) {
        // The income is parsed and then formatted to two decimal places. For example, 12.5 is
        // shown as 总收入:12.50元.
        tvAllMoney.setText("总收入:" + String.format("%.2f", Double.valueOf(dataBean.getIncome())) + "元");
        // The available balance shows only the number, with no label or unit. For example, 3 is
        // shown as 3.00.
        tvKeMoney.setText(String.format("%.2f", Double.valueOf(dataBean.getBalance())));
    }


    /**
     * 收入记录
     *
     * @param list
     */
    @Override
    public void showMyIncomeOrder(List<MyIncomeOrderBean.DataBeanX.DataBean> list) {
        // Each order-list result builds a new adapter around the list. The item listener reads ids
        // from that same list by position.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        myIncomeAdapter = new MyIncomeAdapter(this, list);
        recyclerView.setAdapter(myIncomeAdapter);
        recyclerView.setNestedScrollingEnabled(false);
        myIncomeAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // Opening an order detail checks only the network, not the token. Offline, it
                // shows the no-network toast. Online, it passes the order's id under "id".
                if (Mutils.isNetworkAvailable()) {
                    Intent intent = new Intent(MyIncomeActivity.this, SellOrderDetailActivity.class);
                    intent.putExtra("id", list.get(position).getId());
                    startActivity(intent);
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
    }


    /**
     * 停止刷新
     */
    @Override
    public void stopRefresh() {
        rl_refresh.finishLoadMore();
    }


    /**
     * 刷新adapter
     */
    @Override
    public void notifyAdapter() {
        myIncomeAdapter.notifyDataSetChanged();
    }


    /**
     * 回调方法
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 100: the request code set above and a result code of 100 from the
        // withdrawal screen. A back press returns RESULT_CANCELED (0), so it leaves the totals as
        // they are.
        if (resultCode == 100 && requestCode == 100) {
            // Only the totals are fetched again. The income-order list already on screen is not
            // reloaded.
            myIncomePresenter.getMyIncome();
        }
    }

}
