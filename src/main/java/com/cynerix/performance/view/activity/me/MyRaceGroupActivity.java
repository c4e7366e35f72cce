/*
 * Lists the user's entries within one race, given by the "race_id" extra, in a list with
 * pull-to-refresh and load-more. onCreate binds the views, attaches the presenter and starts the
 * first load. Pulling down reloads and pulling up asks for more, each through the presenter.
 * showMyRaceGroup, stopRefresh and notifyAdapter are this screen's MyRaceGroupIView callbacks.
 * Tapping a row, or its detail button, opens MyRaceDetailActivity with that entry's id.
 */
package com.cynerix.performance.view.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.adapter.me.MyShowGroupAdapter;
import com.cynerix.performance.bean.me.MyRaceGroupBean;
import com.cynerix.performance.iView.me.MyRaceGroupIView;
import com.cynerix.performance.presenter.me.MyRaceGroupPresenter;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.utils.ToastUtils;
import com.cynerix.performance.view.activity.base.BaseActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/*我的赛事赛事组列表*/
public class MyRaceGroupActivity extends BaseActivity implements MyRaceGroupIView {

    private View viewBack;//返回键
    private SmartRefreshLayout rl_refresh;
    private RecyclerView recyclerView;
    private MyShowGroupAdapter myShowGroupAdapter;
    private MyRaceGroupPresenter myRaceGroupPresenter;
    /**
     * Taken from the intent and 0 when absent; every load, refresh and load-more request reuses
     * it.
     */
    private int race_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_show_group);
        race_id = getIntent().getIntExtra("race_id", 0);
        initViews();
        initListeners();
        myRaceGroupPresenter = new MyRaceGroupPresenter();
        myRaceGroupPresenter.attachView(this);
        // The first load passes false and pull-to-refresh passes true; the presenter decides what
        // the flag changes.
        myRaceGroupPresenter.getMyRaceGroup(race_id, false);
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
        rl_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                myRaceGroupPresenter.getMyRaceGroup(race_id, true);
            }
        });
        rl_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more has its own presenter method, which takes only race_id.
                myRaceGroupPresenter.getMyRaceGroupMore(race_id);
            }
        });
    }

    @Override
    public void showMyRaceGroup(List<MyRaceGroupBean.DataBeanX.DataBean> dataBeanList) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        myShowGroupAdapter = new MyShowGroupAdapter(this, dataBeanList);
        recyclerView.setAdapter(myShowGroupAdapter);
        recyclerView.setNestedScrollingEnabled(false);
        myShowGroupAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A row tap opens the detail without a network check, unlike the child tap below.
                Intent intent = new Intent(MyRaceGroupActivity.this, MyRaceDetailActivity.class);
                intent.putExtra("id", dataBeanList.get(position).getId());
                startActivity(intent);
            }
        });
        myShowGroupAdapter.setOnChildClickListener(new BaseAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(View view, int position) {
                if (Mutils.isNetworkAvailable()) {
                    // Only the tvDetail child reacts; taps on other child views are ignored, and
                    // offline any child tap shows the toast instead.
                    if (view.getId() == R.id.tvDetail) {
                        Intent intent = new Intent(MyRaceGroupActivity.this, MyRaceDetailActivity.class);
                        intent.putExtra("id", dataBeanList.get(position).getId());
                        startActivity(intent);
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
    }

    @Override
    public void stopRefresh() {
        // Both indicators are closed on every call, so the same callback serves a finished refresh
        // and a finished load-more.
        rl_refresh.finishRefresh();
        rl_refresh.finishLoadMore();
    }

    @Override
    public void notifyAdapter() {
        myShowGroupAdapter.notifyDataSetChanged();
    }
}
