/*
 * Shows a pull-to-refresh, load-more list of system messages fed by MessagePresenter. onCreate
 * sets the title and requests the first page with getMessage(false). A pull calls
 * getMessage(true), and load-more calls getMessageMore. The presenter answers through showMessage
 * to bind the list, notifyAdapter to redraw it, and stopRefresh to end the loading indicators.
 */
package com.cynerix.performance.view.activity.main;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.main.MessageAdapter;
import com.cynerix.performance.bean.main.MessageBean;
import com.cynerix.performance.iView.main.MessageIView;
import com.cynerix.performance.presenter.main.MessagePresenter;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.view.activity.base.BaseActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 系统消息列表
 */
public class SystemMessageActivity extends BaseActivity implements MessageIView
{
    private View               viewBack;
    private TextView           tvTitle;
    private SmartRefreshLayout rl_refresh;
    private RecyclerView       recyclerView;

    private MessageAdapter messageAdapter;
    private MessagePresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_message);

        initViews();
        initListeners();
        presenter = new MessagePresenter();
        presenter.attachView(this);
        // Attaching before this request lets the reply reach showMessage.
        presenter.getMessage(false);
    }

    private void initViews()
    {
        viewBack = findViewById(R.id.viewBack);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        // The title text is set from code each time the screen is created, not taken from the
        // layout.
        tvTitle.setText("消息");
        rl_refresh = (SmartRefreshLayout) findViewById(R.id.rl_refresh);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
    }

    private void initListeners()
    {
        viewBack.setOnClickListener(new NoDoubleClickListener()
        {
            @Override
            protected void onNoDoubleClick(View v)
            {
                finish();
            }
        });
        rl_refresh.setOnRefreshListener(new OnRefreshListener()         // 刷新，请求第一页数据
        {
            @Override
            public void onRefresh(RefreshLayout refreshLayout)
            {
                presenter.getMessage(true);
            }
        });
        rl_refresh.setOnLoadMoreListener(new OnLoadMoreListener()         // 加载更多，请求更多数据
        {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout)
            {
                presenter.getMessageMore();
            }
        });
    }

    @Override
    public void showMessage(List<MessageBean.DataBeanXX.DataBeanX> list) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(SystemMessageActivity.this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // A fresh adapter and layout manager are bound on every call, so notifyAdapter works only
        // after at least one showMessage.
        messageAdapter = new MessageAdapter(SystemMessageActivity.this, list);
        recyclerView.setAdapter(messageAdapter);
    }

    @Override
    public void notifyAdapter() {
        messageAdapter.notifyDataSetChanged();
    }

    @Override
    public void stopRefresh() {
        // Both indicators are ended because this single callback serves both refresh and
        // load-more.
        rl_refresh.finishRefresh();
        rl_refresh.finishLoadMore();
    }
}
