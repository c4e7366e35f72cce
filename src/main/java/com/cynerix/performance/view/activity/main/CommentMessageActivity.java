/*
 * Shows a pull-to-refresh, load-more list of comment messages fed by MessageCommentPresenter.
 * onCreate loads the first page with getMessageComment(false). A pull calls
 * getMessageComment(true), and reaching the bottom calls getMessageCommentMore. The presenter
 * answers through showMessageComment to bind a list, notifyAdapter to redraw after that list
 * changes, and stopRefresh to end the loading indicators.
 */
package com.cynerix.performance.view.activity.main;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.main.CommentMessageAdapter;
import com.cynerix.performance.bean.main.MessageCommentBean;
import com.cynerix.performance.iView.main.MessageCommentIView;
import com.cynerix.performance.presenter.main.MessageCommentPresenter;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.view.activity.base.BaseActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 评论消息列表
 */
public class CommentMessageActivity extends BaseActivity implements MessageCommentIView
{
    private View                    viewBack;
    private SmartRefreshLayout      rl_refresh;
    private RecyclerView            recyclerView;
    private CommentMessageAdapter   commentMessageAdapter;
    private MessageCommentPresenter messageCommentPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_message);

        initViews();
        initListeners();
        messageCommentPresenter = new MessageCommentPresenter();
        messageCommentPresenter.attachView(this);
        // The presenter is attached before this first request so its replies can reach the view
        // methods below.
        messageCommentPresenter.getMessageComment(false);
    }

    private void initViews()
    {
        viewBack = findViewById(R.id.viewBack);
        rl_refresh = (SmartRefreshLayout) findViewById(R.id.rl_refresh);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
    }

    private void initListeners()
    {
        viewBack.setOnClickListener(new NoDoubleClickListener()
        {
            @Override
            protected void onNoDoubleClick(View view)
            {
                finish();
            }
        });
        rl_refresh.setOnRefreshListener(new OnRefreshListener()         // 刷新，请求第一页数据
        {
            @Override
            public void onRefresh(RefreshLayout refreshLayout)
            {
                // The true flag marks a pull-to-refresh request, as opposed to the false used for
                // the initial load.
                messageCommentPresenter.getMessageComment(true);
            }
        });
        rl_refresh.setOnLoadMoreListener(new OnLoadMoreListener()         // 加载更多，请求更多数据
        {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout)
            {
                messageCommentPresenter.getMessageCommentMore();
            }
        });
    }

    @Override
    public void showMessageComment(List<MessageCommentBean.DataBeanXX.DataBeanX> dataList)
    {
        // Each call builds a new layout manager and adapter around the given list, replacing
        // whatever was bound before.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(CommentMessageActivity.this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        commentMessageAdapter = new CommentMessageAdapter(CommentMessageActivity.this, dataList);
        recyclerView.setAdapter(commentMessageAdapter);
    }

    @Override
    public void notifyAdapter()
    {
        // Relies on showMessageComment having created the adapter first; it redraws from the list
        // object the adapter already holds.
        commentMessageAdapter.notifyDataSetChanged();
    }

    @Override
    public void stopRefresh()
    {
        // Both indicators are finished because this single callback ends either a refresh or a
        // load-more.
        rl_refresh.finishRefresh();
        rl_refresh.finishLoadMore();
    }
}
