/*
 * Message hub that lists private-message conversations and has entries for system and comment
 * messages with their unread counts. Presenters are attached in onCreate but queried in onResume,
 * so the conversation list and the counts are fetched again each time the screen returns to the
 * front, such as after leaving a message screen. Opening system messages, comment messages or a
 * conversation first checks the network, then sends the user to LoginActivity when the stored
 * token is empty. Only load-more is enabled on the list. LetterUserPresenter answers through
 * showLetterUserList, notifyAdapter and stopRefresh, and UserInfoPresenter answers through
 * showUserInfo.
 */
package com.cynerix.performance.view.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.adapter.expert.LetterMessageAdapter;
import com.cynerix.performance.bean.expert.LetterUserBean;
import com.cynerix.performance.bean.me.UserInfoBean;
import com.cynerix.performance.iView.expert.LetterUserIView;
import com.cynerix.performance.iView.me.UserInfoIView;
import com.cynerix.performance.presenter.expert.LetterUserPresenter;
import com.cynerix.performance.presenter.me.UserInfoPresenter;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;
import com.cynerix.performance.view.activity.base.BaseActivity;
import com.cynerix.performance.view.activity.expert.ExpertLetterActivity;
import com.cynerix.performance.view.activity.login.LoginActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.List;

/**
 * 消息界面
 */
public class MessageActivity extends BaseActivity implements LetterUserIView, UserInfoIView
{
    private View                viewBack;
    private RelativeLayout      rlSystemMessage;//系统消息
    private TextView         tvSystemCount;//系统消息条数文字
    private RelativeLayout      rlCommentMessage;//评论消息
    private TextView         tvCommentCount;//评论消息条数文字
    private SmartRefreshLayout  rl_refresh;
    private RecyclerView        recyclerView;

    private LetterUserPresenter   letterUserPresenter;//获取私信列表
    private UserInfoPresenter     userInfoPresenter; //获取消息条数

    private LetterMessageAdapter letterMessageAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);

        initViews();
        initListeners();
        letterUserPresenter = new LetterUserPresenter();
        letterUserPresenter.attachView(this);
        userInfoPresenter = new UserInfoPresenter();
        userInfoPresenter.attachView(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //获取私信列表
        letterUserPresenter.getLetterUser(false);
        //获取用户信息
        userInfoPresenter.getUserInfo();
    }

    private void initViews()
    {
        viewBack = findViewById(R.id.viewBack);
        rlSystemMessage = (RelativeLayout) findViewById(R.id.rlSystemMessage);
        tvSystemCount = (TextView) findViewById(R.id.tvSystemCount);
        rlCommentMessage = (RelativeLayout) findViewById(R.id.rlCommentMessage);
        tvCommentCount = (TextView) findViewById(R.id.tvCommentCount);
        rl_refresh = (SmartRefreshLayout) findViewById(R.id.rl_refresh);
        // Pull-to-refresh is turned off, so the list is reloaded only by onResume and extended
        // only by load-more.
        rl_refresh.setEnableRefresh(false);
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
        rl_refresh.setOnLoadMoreListener(new OnLoadMoreListener()         // 加载更多，请求更多数据
        {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout)
            {
                letterUserPresenter.getLetterUserMore();
            }
        });
        rlSystemMessage.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                if (Mutils.isNetworkAvailable()) {
                    // An empty token, which is also the default when none is stored, sends the
                    // user to LoginActivity instead of the system message list.
                    String token = SpUtil.getInstance(MessageActivity.this).getString("token", "");
                    if (token.equals("")) {
                        Intent intent = new Intent(MessageActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(MessageActivity.this, SystemMessageActivity.class);
                        startActivity(intent);
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
        rlCommentMessage.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                if (Mutils.isNetworkAvailable()){
                    // Same network and token gate as the system entry, leading to
                    // CommentMessageActivity when a token is present.
                    String token = SpUtil.getInstance(MessageActivity.this).getString("token", "");
                    if (token.equals("")) {
                        Intent intent = new Intent(MessageActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(MessageActivity.this, CommentMessageActivity.class);
                        startActivity(intent);
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
    }

    @Override
    public void showLetterUserList(final List<LetterUserBean.DataBeanX.DataBean> dataList) {
        // A null or empty list returns early, leaving any list and adapter already bound
        // unchanged.
        if (dataList == null || dataList.size() == 0){
            return;
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(MessageActivity.this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // A new adapter is created on each call around dataList, the same list the click handler
        // below indexes by position.
        letterMessageAdapter = new LetterMessageAdapter(MessageActivity.this, dataList);
        recyclerView.setAdapter(letterMessageAdapter);
        // Nested scrolling is turned off, so the list does not pass nested scroll events to a
        // scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
        letterMessageAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (Mutils.isNetworkAvailable()) {
                    String token = SpUtil.getInstance(MessageActivity.this).getString("token", "");
                    if (token.equals("")) {
                        Intent intent = new Intent(MessageActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(MessageActivity.this, ExpertLetterActivity.class);
                        // Passes three extras to ExpertLetterActivity: the friend id, the friend's
                        // name, and the value of getTo under the key from.
                        intent.putExtra("id", dataList.get(position).getFriend_id());
                        intent.putExtra("name", dataList.get(position).getFriend().getName());
                        intent.putExtra("from", dataList.get(position).getTo());
                        startActivity(intent);
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
    }

    @Override
    public void notifyAdapter() {
        // Depends on showLetterUserList having already created letterMessageAdapter from a
        // non-empty list.
        letterMessageAdapter.notifyDataSetChanged();
    }

    @Override
    public void stopRefresh() {
        rl_refresh.finishRefresh();
        rl_refresh.finishLoadMore();
    }

    @Override
    public void showUserInfo(UserInfoBean.DataBean dataBean) {
        // A count of 0 hides the badge; any other value is shown as text, so a count of 3 displays
        // as 3.
        if (dataBean.getNotification_count() == 0){//系统消息条数
            tvSystemCount.setVisibility(View.GONE);
        } else {
            tvSystemCount.setVisibility(View.VISIBLE);
            tvSystemCount.setText(dataBean.getNotification_count() + "");
        }
        // Applies the same hide-or-show rule to reply notifications on the comment entry.
        if (dataBean.getReply_notification_count() == 0){//评论消息条数
            tvCommentCount.setVisibility(View.GONE);
        } else {
            tvCommentCount.setVisibility(View.VISIBLE);
            tvCommentCount.setText(dataBean.getReply_notification_count() + "");
        }
    }

    @Override
    public void show401() {

    }
}
