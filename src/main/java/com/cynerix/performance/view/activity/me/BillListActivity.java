/*
 * Bill list screen: it asks MyPursePresenter for the purse data and shows its records in a
 * vertical RecyclerView. The presenter is attached to this activity as its MyPurseIView, so its
 * results come back through showBill, notifyAdapter and stopRefresh. Pull-down calls
 * getPurse(true), pull-up calls getPurseMore, and stopRefresh ends whichever gesture is running.
 */
package com.cynerix.performance.view.activity.me;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.me.MyBillAdapter;
import com.cynerix.performance.bean.me.MyPurseBean;
import com.cynerix.performance.iView.me.MyPurseIView;
import com.cynerix.performance.presenter.me.MyPursePresenter;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.view.activity.base.BaseActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * 账单列表
 */
public class BillListActivity extends BaseActivity implements MyPurseIView {

    private View viewBack;
    private SmartRefreshLayout rl_refresh;
    private RecyclerView recyclerView;

    private MyBillAdapter myBillAdapter;

    private MyPursePresenter myPursePresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill_list);

        // The views must be found before initListeners attaches listeners to them.
        initViews();

        initListeners();

        // 首次加载第一页, 下拉刷新同样重新加载第一页
        myPursePresenter = new MyPursePresenter();
        myPursePresenter.attachView(this);
        myPursePresenter.getPurse(false);
    }


    /**
     * 初始化控件
     */
    private void initViews() {
        viewBack = findViewById(R.id.viewBack);
        rl_refresh = findViewById(R.id.rl_refresh);
        recyclerView = findViewById(R.id.recyclerView);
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

        rl_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // This runs while the refresh header is showing, and the header stays until
                // stopRefresh finishes it.
                myPursePresenter.getPurse(true);
            }
        });

        rl_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // 追加下一页到presenter持有的列表, 再由notifyAdapter刷新
                myPursePresenter.getPurseMore();
            }
        });

    }

    /**
     * 账单
     */
    @Override
    public void showBill(MyPurseBean.DataBeanX dataBeanX) {
        // The adapter shares the presenter's records list, so the rows that getPurseMore appends
        // show after notifyAdapter. Type 2 shows every record instead of the first five.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Each showBill call builds a new adapter, so the list is rebuilt from whatever records
        // list the bean carries at that moment.
        myBillAdapter = new MyBillAdapter(this, 2, dataBeanX.getRecords().getData());
        recyclerView.setAdapter(myBillAdapter);
        recyclerView.setNestedScrollingEnabled(false);
    }

    /**
     * 刷新adapter
     */
    @Override
    public void notifyAdapter() {
        // This needs showBill to have run first, since myBillAdapter is only assigned there; it
        // redraws the rows from the shared list.
        myBillAdapter.notifyDataSetChanged();
    }

    /**
     * 停止刷新
     */
    @Override
    public void stopRefresh() {
        // Both are finished so that one call ends either a pull-down refresh or a pull-up
        // load-more, whichever one started the request.
        rl_refresh.finishRefresh();
        rl_refresh.finishLoadMore();
    }
}
