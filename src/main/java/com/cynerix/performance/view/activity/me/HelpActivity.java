/*
 * Lists help entries in a pull-to-refresh list and links to a screen for other questions.
 * HelpListPresenter does all the loading: getHelpList(false) on start, getHelpList(true) on
 * pull-down, and getHelpListMore on pull-up. It calls back showHelpList to build the list,
 * notifyAdapter to redraw the current adapter, and stopRefresh to end both loading indicators.
 */
package com.cynerix.performance.view.activity.me;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.me.HelpListAdapter;
import com.cynerix.performance.bean.me.HelpListBean;
import com.cynerix.performance.iView.me.HelpListIView;
import com.cynerix.performance.presenter.me.HelpListPresenter;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.view.activity.base.BaseActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 帮助页Activity
 */
public class HelpActivity extends BaseActivity implements HelpListIView {
    private View viewBack;
    private TextView tvOtherQuestion;
    private SmartRefreshLayout rl_refresh;
    private RecyclerView recyclerView;
    private HelpListPresenter helpListPresenter;
    private HelpListAdapter helpListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);

        //设置竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        initViews();
        initListeners();

        helpListPresenter = new HelpListPresenter();
        helpListPresenter.attachView(this);
        // The flag is false here and true in onRefresh; only the presenter interprets it.
        helpListPresenter.getHelpList(false);
    }

    private void initViews() {
        viewBack = findViewById(R.id.viewBack);
        rl_refresh = findViewById(R.id.rl_refresh);
        recyclerView = findViewById(R.id.recyclerView);
        tvOtherQuestion = findViewById(R.id.tvOtherQuestion);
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
            public void onRefresh(RefreshLayout refreshLayout) {
                helpListPresenter.getHelpList(true);
            }
        });
        // Pull-up paging is left to the presenter, which keeps track of what has already been
        // loaded.
        rl_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                helpListPresenter.getHelpListMore();
            }
        });
        // Opens OtherQuestionActivity on top of this screen without finishing it.
        tvOtherQuestion.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                Intent intent = new Intent(HelpActivity.this, OtherQuestionActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void showHelpList(List<HelpListBean.DataBeanX.DataBean> mData) {
        // Builds a fresh layout manager and adapter on each call. notifyAdapter relies on this
        // having run at least once, because helpListAdapter is only assigned here.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        helpListAdapter = new HelpListAdapter(this, mData);
        recyclerView.setAdapter(helpListAdapter);
        recyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    public void notifyAdapter() {
        // Redraws every row from the list that was handed to the adapter in showHelpList.
        helpListAdapter.notifyDataSetChanged();
    }

    @Override
    public void stopRefresh() {
        // Both indicators are ended because this one callback serves refresh and load-more alike.
        rl_refresh.finishRefresh(); //停止刷新
        rl_refresh.finishLoadMore(); //停止加载更多
    }
}
