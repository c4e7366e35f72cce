/*
 * Shows the user's race list with pull-to-refresh and load-more, leaving all fetching to
 * MyRaceListPresenter, which answers through the MyRaceListIView callbacks. onCreate binds the
 * views and sets the listeners before it creates the presenter and asks for the first page with
 * false; pull-to-refresh asks with true. The presenter then calls showMyRaceList to build the
 * list, notifyAdapter to redraw it after more rows arrive, and stopRefresh to end the spinners.
 * Tapping a row checks the network and the saved token before it opens the race's group screen.
 */
package com.cynerix.performance.view.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.adapter.me.MyShowAdapter;
import com.cynerix.performance.bean.me.MyRaceListBean;
import com.cynerix.performance.iView.me.MyRaceListIView;
import com.cynerix.performance.presenter.me.MyRaceListPresenter;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;
import com.cynerix.performance.view.activity.base.BaseActivity;
import com.cynerix.performance.view.activity.login.LoginActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class MyRaceListActivity extends BaseActivity implements MyRaceListIView {

    private View viewBack;
    private TextView tvShowCount;
    private SmartRefreshLayout rl_refresh;
    private RecyclerView recyclerView;

    /**
     * Set in onCreate after the listeners are registered; the listeners read it only when they
     * fire, so it is in place by then.
     */
    private MyRaceListPresenter myRaceListPresenter;

    /**
     * Replaced on every showMyRaceList call, so notifyAdapter needs showMyRaceList to have run
     * first.
     */
    private MyShowAdapter myShowAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_race_list);


        initViews();
        initListeners();

        myRaceListPresenter = new MyRaceListPresenter();
        myRaceListPresenter.attachView(this);
        myRaceListPresenter.getMyRaceList(false);
    }

    private void initViews() {
        viewBack = findViewById(R.id.viewBack);
        tvShowCount = findViewById(R.id.tvShowCount);
        rl_refresh = findViewById(R.id.rl_refresh);
        recyclerView = findViewById(R.id.recyclerView);

        // Load-more is offered only once the rows fill the screen, so a short list cannot be
        // pulled up.
        rl_refresh.setEnableLoadMoreWhenContentNotFull(false);
    }

    private void initListeners() {
        viewBack.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
        rl_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override public void onRefresh(RefreshLayout refreshLayout) {
                myRaceListPresenter.getMyRaceList(true);
            }
        });
        rl_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override public void onLoadMore(RefreshLayout refreshLayout) {
                myRaceListPresenter.getMyRaceListMore();
            }
        });
    }

    @Override
    public void showMyRaceList(int rows,List<MyRaceListBean.DataBeanX.DataBean> dataBeans) {
        // The label shows the rows value exactly as the presenter passes it, apart from how many
        // beans are in the list.
        tvShowCount.setText("展演数："+rows);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false);
        recyclerView.setLayoutManager(linearLayoutManager);
        // A new adapter and a new click listener are built on each call, so a reload replaces
        // both.
        myShowAdapter = new MyShowAdapter(this,dataBeans);
        recyclerView.setAdapter(myShowAdapter);
        recyclerView.setNestedScrollingEnabled(false);

        myShowAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int RealPostion) {
                // The network is checked before the login: with no network only the toast shows,
                // and an empty saved token leads to the login screen.
                if (Mutils.isNetworkAvailable()){
                    if(SpUtil.getInstance(MyRaceListActivity.this).getString("token","").equals("")){
                        Intent intent = new Intent(MyRaceListActivity.this, LoginActivity.class);
                        startActivity(intent);
                    }else {
                        Intent intent = new Intent(MyRaceListActivity.this, MyRaceGroupActivity.class);
                        // RealPostion indexes the same list the adapter was built from.
                        intent.putExtra("race_id",dataBeans.get(RealPostion).getId());
                        startActivity(intent);
                    }
                }else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });

    }

    @Override
    public void notifyAdapter() {
        myShowAdapter.notifyDataSetChanged();
    }

    @Override
    public void stopRefresh() {
        // Both are finished because either a refresh or a load-more may be the one running.
        rl_refresh.finishRefresh();
        rl_refresh.finishLoadMore();
    }
}
