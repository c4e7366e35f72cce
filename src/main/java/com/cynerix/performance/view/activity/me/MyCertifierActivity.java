/*
 * Lists the user's certificates in a pull-to-refresh list. onCreate attaches MyPrizePresenter and
 * calls getMyPrize(false); pulling down calls getMyPrize(true) and pulling up calls
 * getMyPrizeMore. The presenter answers through three callbacks. showMyPrize builds a new adapter
 * over the given list, notifyAdapter redraws the current one, and stopRefresh ends both loading
 * indicators. Tapping a row opens MyCertifierDetailActivity with that row's id in the "id" extra.
 */
package com.cynerix.performance.view.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.adapter.me.MyCertifierAdapter;
import com.cynerix.performance.bean.me.MyPrizeBean;
import com.cynerix.performance.iView.me.MyPrizeIView;
import com.cynerix.performance.presenter.me.MyPrizePresenter;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.view.activity.base.BaseActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

//我的证书
public class MyCertifierActivity extends BaseActivity implements MyPrizeIView {

    private View viewBack;
    private RecyclerView recyclerView;
    private SmartRefreshLayout rl_refresh;

    private MyCertifierAdapter myCertifierAdapter;
    /**
     * Assigned in onCreate after the refresh listeners are set. Those listeners read it only when
     * a gesture fires, which happens after onCreate has returned.
     */
    private MyPrizePresenter myPrizePresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_certifier);
        initViews();
        initListeners();
        myPrizePresenter = new MyPrizePresenter();
        myPrizePresenter.attachView(this);
        myPrizePresenter.getMyPrize(false);
    }

    private void initViews() {
        viewBack = findViewById(R.id.viewBack);
        rl_refresh = findViewById(R.id.rl_refresh);
        recyclerView = findViewById(R.id.recyclerView);
    }

    private void initListeners() {
        viewBack.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });

        //下拉刷新
        rl_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                myPrizePresenter.getMyPrize(true);
            }
        });
        //上拉加载更多
        rl_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                myPrizePresenter.getMyPrizeMore();
            }
        });
    }

    /**
     * Each call installs a fresh layout manager and a new adapter, which replaces whatever the
     * list showed before. The click handler looks up positions in the dataBeanList passed to this
     * call.
     */
    @Override
    public void showMyPrize(List<MyPrizeBean.DataBeanX.DataBean> dataBeanList) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        myCertifierAdapter = new MyCertifierAdapter(this, dataBeanList);
        recyclerView.setAdapter(myCertifierAdapter);
        recyclerView.setNestedScrollingEnabled(false);
        //点击事件
        myCertifierAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                //跳转到证书详情
                Intent intent = new Intent(MyCertifierActivity.this, MyCertifierDetailActivity.class);
                // The detail screen reads this extra with getIntExtra and a default of 0, so the
                // value arrives only if getId yields an int.
                intent.putExtra("id", dataBeanList.get(position).getId());
                startActivity(intent);
            }
        });
    }

    /**
     * Requires showMyPrize to have run first, because myCertifierAdapter is assigned only there.
     */
    @Override
    public void notifyAdapter() {
        myCertifierAdapter.notifyDataSetChanged();
    }

    /**
     * Ends both the refresh and load-more indicators whichever one was active, so one callback
     * serves the first load, pull-down and pull-up.
     */
    @Override
    public void stopRefresh() {
        rl_refresh.finishRefresh();
        rl_refresh.finishLoadMore();
    }
}
