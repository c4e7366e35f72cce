package com.cynerix.performance.view.activity.me.message;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.adapter.me.message.MessageCallMeAdapter;
import com.cynerix.performance.bean.me.MessageListBean;
import com.cynerix.performance.iView.me.MessageListIView;
import com.cynerix.performance.presenter.me.CommentListPresenter;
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

/**
 * Lists comment notifications with pull-to-refresh and load-more. Tapping a row or its reply
 * button opens a detail screen where the user can reply.
 */
public class MessageCallMeActivity extends BaseActivity implements MessageListIView {


    private View viewBack;
    private RecyclerView recyclerView;
    private MessageCallMeAdapter messageCallMeAdapter;
    private CommentListPresenter commentListPresenter;
    private SmartRefreshLayout rl_refresh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_call_me);
        initViews();
        initListeners();
        commentListPresenter = new CommentListPresenter();
        commentListPresenter.attachView(this);
        // Every presenter call passes 2, including refresh and load-more, so all pages come from
        // the same list. false marks this first load, and true marks a pull refresh.
        commentListPresenter.getCommentList(2, false);
    }

    private void initViews() {
        viewBack = findViewById(R.id.viewBack);
        recyclerView = findViewById(R.id.recyclerView);
        rl_refresh = findViewById(R.id.rl_refresh);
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
                commentListPresenter.getCommentList(2, true);
            }
        });
        rl_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                commentListPresenter.getCommentListMore(2);
            }
        });
    }

    /**
     * Each result replaces the adapter and re-registers both click listeners on the new list.
     */
    @Override
    public void showMessageResult(List<MessageListBean.DataBeanX.DataBean> dataBeanList) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        messageCallMeAdapter = new MessageCallMeAdapter(this, dataBeanList);
        recyclerView.setAdapter(messageCallMeAdapter);
        recyclerView.setNestedScrollingEnabled(false);
        messageCallMeAdapter.setOnChildClickListener(new BaseAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(View view, int position) {
                if (Mutils.isNetworkAvailable()) {
                    String token = SpUtil.getInstance(MessageCallMeActivity.this).getString("token", "");
                    // An empty stored token means no login, so the tap goes to the login screen
                    // instead.
                    if (token.equals("")) {
                        Intent intent = new Intent(MessageCallMeActivity.this, LoginActivity.class);
                        startActivity(intent);

                    } else {
                        // Only the reply button is acted on, and taps on any other child view are
                        // ignored.
                        if (view.getId() == R.id.tvHuiFu) {
                            // Rows whose extra has an empty thumb but a non-empty comment open
                            // TwoArticleDetailActivity. That screen gets both the earlier comment
                            // (extra and user) and the new one (from_user and content). All other
                            // rows open OneArticleDetailActivity.
                            if (dataBeanList.get(position).getExtra().getThumb().equals("") && !dataBeanList.get(position).getExtra().getComment().equals("")) {
                                Intent intent = new Intent(MessageCallMeActivity.this, TwoArticleDetailActivity.class);
                                // The extra id arrives as a string and is parsed to an int. A
                                // non-numeric value throws NumberFormatException here, before any
                                // screen opens.
                                intent.putExtra("id", Integer.parseInt(dataBeanList.get(position).getExtra().getId()));
                                // On this path pid carries the doc id, while on the single-comment
                                // path it carries the notification's own id.
                                intent.putExtra("pid", dataBeanList.get(position).getDoc_id());
                                intent.putExtra("to", dataBeanList.get(position).getFrom_user_id());
                                intent.putExtra("userAvatar", dataBeanList.get(position).getUserBean().getAvatar());
                                intent.putExtra("userName", dataBeanList.get(position).getUserBean().getNickname());
                                intent.putExtra("userTime", dataBeanList.get(position).getExtra().getCreated_at());
                                intent.putExtra("userComment", dataBeanList.get(position).getExtra().getComment());
                                intent.putExtra("fromUserAvatar", dataBeanList.get(position).getFrom_user().getAvatar());
                                intent.putExtra("fromUserName", dataBeanList.get(position).getFrom_user().getNickname());
                                intent.putExtra("fromUserTime", dataBeanList.get(position).getCreated_at());
                                intent.putExtra("fromUserComment", dataBeanList.get(position).getContent());
                                intent.putExtra("attr", dataBeanList.get(position).getAttr());
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(MessageCallMeActivity.this, OneArticleDetailActivity.class);
                                intent.putExtra("nickName", dataBeanList.get(position).getFrom_user().getNickname());
                                intent.putExtra("avatar", dataBeanList.get(position).getFrom_user().getAvatar());
                                intent.putExtra("content", dataBeanList.get(position).getContent());
                                intent.putExtra("time", dataBeanList.get(position).getCreated_at());
                                intent.putExtra("signId", dataBeanList.get(position).getDoc_id());
                                // signId is the doc id and pid is this notification's id.
                                // OneArticleDetailActivity passes both unchanged to
                                // workCommentTwo.
                                intent.putExtra("pid", dataBeanList.get(position).getId());
                                intent.putExtra("to", dataBeanList.get(position).getFrom_user_id());
                                startActivity(intent);
                            }
                        }
                    }
                } else {
                    ToastUtils.show(getString(R.string.no_network));
                }
            }
        });
        // A tap anywhere on the row routes exactly like the reply button. The two handlers repeat
        // the same branch, so a change to one must be made to the other.
        messageCallMeAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (Mutils.isNetworkAvailable()) {
                    String token = SpUtil.getInstance(MessageCallMeActivity.this).getString("token", "");
                    if (token.equals("")) {
                        Intent intent = new Intent(MessageCallMeActivity.this, LoginActivity.class);
                        startActivity(intent);

                    } else {
                        if (dataBeanList.get(position).getExtra().getThumb().equals("") && !dataBeanList.get(position).getExtra().getComment().equals("")) {
                            Intent intent = new Intent(MessageCallMeActivity.this, TwoArticleDetailActivity.class);
                            intent.putExtra("id", Integer.parseInt(dataBeanList.get(position).getExtra().getId()));
                            intent.putExtra("pid", dataBeanList.get(position).getDoc_id());
                            intent.putExtra("to", dataBeanList.get(position).getFrom_user_id());
                            intent.putExtra("userAvatar", dataBeanList.get(position).getUserBean().getAvatar());
                            intent.putExtra("userName", dataBeanList.get(position).getUserBean().getNickname());
                            intent.putExtra("userTime", dataBeanList.get(position).getExtra().getCreated_at());
                            intent.putExtra("userComment", dataBeanList.get(position).getExtra().getComment());
                            intent.putExtra("fromUserAvatar", dataBeanList.get(position).getFrom_user().getAvatar());
                            intent.putExtra("fromUserName", dataBeanList.get(position).getFrom_user().getNickname());
                            intent.putExtra("fromUserTime", dataBeanList.get(position).getCreated_at());
                            intent.putExtra("fromUserComment", dataBeanList.get(position).getContent());
                            intent.putExtra("attr", dataBeanList.get(position).getAttr());
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(MessageCallMeActivity.this, OneArticleDetailActivity.class);
                            intent.putExtra("nickName", dataBeanList.get(position).getFrom_user().getNickname());
                            intent.putExtra("avatar", dataBeanList.get(position).getFrom_user().getAvatar());
                            intent.putExtra("content", dataBeanList.get(position).getContent());
                            intent.putExtra("time", dataBeanList.get(position).getCreated_at());
                            intent.putExtra("signId", dataBeanList.get(position).getDoc_id());
                            intent.putExtra("pid", dataBeanList.get(position).getId());
                            intent.putExtra("to", dataBeanList.get(position).getFrom_user_id());
                            startActivity(intent);
                        }
                    }
                } else {
                    ToastUtils.show(getString(R.string.no_network));
                }
            }
        });
    }

    /**
     * This needs showMessageResult to have run first, because that is the only place the adapter
     * is created.
     */
    @Override
    public void notifyAdapter() {
        messageCallMeAdapter.notifyDataSetChanged();

    }

    @Override
    public void stopRefresh() {
        // Both the refresh and the load-more indicators are ended, whichever of the two was
        // running.
        rl_refresh.finishRefresh();
        rl_refresh.finishLoadMore();
    }
}
