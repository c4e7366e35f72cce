/*
 * Shows the system message list. onCreate inflates the layout, binds the views and listeners,
 * attaches a MessageListPresenter and asks for the first load with getMessageList(1, false).
 * Pull-to-refresh calls getMessageList(1, true), and load-more calls getMessageListMore(1). The
 * activity implements the MessageListIView callbacks, which build the list, refresh the adapter
 * and end the refresh or load-more animation.
 */
package com.cynerix.performance.view.activity.me.message;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.me.message.SystemMessageAdapter;
import com.cynerix.performance.bean.me.MessageListBean;
import com.cynerix.performance.iView.me.MessageListIView;
import com.cynerix.performance.presenter.me.MessageListPresenter;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.view.activity.base.BaseActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * @description 系统消息
 */

public class SystemMessageActivity extends BaseActivity implements MessageListIView {
    private View viewBack;
    private RecyclerView recyclerView;
    private SmartRefreshLayout rl_refresh;

    /**
     * Created in onCreate after the listeners are set. The refresh and load-more listeners only
     * read it when they fire, and by then it is attached.
     */
    private MessageListPresenter messageListPresenter;
    private SystemMessageAdapter systemMessageAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_message);

        initViews();
        initListeners();

        messageListPresenter = new MessageListPresenter();
        messageListPresenter.attachView(this);
        messageListPresenter.getMessageList(1, false);
    }

    private void initViews() {
        viewBack = findViewById(R.id.viewBack);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        rl_refresh = (SmartRefreshLayout) findViewById(R.id.rl_refresh);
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
                messageListPresenter.getMessageList(1, true);
            }
        });
        rl_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                messageListPresenter.getMessageListMore(1);
            }
        });
    }

    @Override
    public void showMessageResult(List<MessageListBean.DataBeanX.DataBean> list) {
        // Each call replaces the layout manager and builds a new adapter around the given list, so
        // the rows show the list passed last. Later changes to that same list appear only after
        // notifyAdapter.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(
                this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        systemMessageAdapter = new SystemMessageAdapter(this, list);
        recyclerView.setAdapter(systemMessageAdapter);
        recyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    public void notifyAdapter() {
        // Depends on showMessageResult having run first, because that is the only place the
        // adapter field is assigned. Before then the field is null.
        systemMessageAdapter.notifyDataSetChanged();
    }

    @Override
    public void stopRefresh() {
        // Both are finished because this one callback ends whichever animation started the
        // request, pull-to-refresh or load-more.
        rl_refresh.finishRefresh();
        rl_refresh.finishLoadMore();
    }

}
