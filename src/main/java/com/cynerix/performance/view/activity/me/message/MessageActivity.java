package com.cynerix.performance.view.activity.me.message;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.adapter.me.message.MessageAdapter;
import com.cynerix.performance.bean.me.MessageCountBean;
import com.cynerix.performance.iView.me.MessageCountIView;
import com.cynerix.performance.presenter.me.MessageCountPresenter;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;
import com.cynerix.performance.view.activity.base.BaseActivity;
import com.cynerix.performance.view.activity.im.ImActivity;
import com.cynerix.performance.view.activity.login.LoginActivity;
import com.cynerix.performance.view.activity.me.ReceiveFabulousActivity;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.List;

/**
 * Lists the message categories with unread badges and the chat conversations below them. The
 * counts come through the presenter, and the conversations come straight from the IM SDK.
 */
public class MessageActivity extends BaseActivity implements MessageCountIView {

    private View viewBack;
    private RelativeLayout rlSystem;
    private TextView tvSystemCount;
    private RelativeLayout rlMe;
    private TextView tvMeCount;
    private RelativeLayout rlZan;
    private TextView tvZanCount;
    private RecyclerView recyclerView;
    private MessageAdapter messageAdapter;
    private MessageCountPresenter messageCountPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        initViews();
        initListeners();
        // The presenter is attached here so it exists before onResume calls getMessageCount.
        messageCountPresenter = new MessageCountPresenter();
        messageCountPresenter.attachView(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Counts are refetched on every resume so the badges reflect messages read in a child
        // screen after returning.
        messageCountPresenter.getMessageCount();
    }

    private void initViews() {
        viewBack = findViewById(R.id.viewBack);
        rlSystem = findViewById(R.id.rlSystem);
        tvSystemCount = findViewById(R.id.tvSystemCount);
        rlMe = findViewById(R.id.rlMe);
        tvMeCount = findViewById(R.id.tvMeCount);
        rlZan = findViewById(R.id.rlZan);
        tvZanCount = findViewById(R.id.tvZanCount);
        recyclerView = findViewById(R.id.recyclerView);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // onPostResume runs after onResume, so the conversation list is also reloaded on every
        // return to this screen.
        getMessageList();
    }

    private void initListeners() {
        viewBack.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });

        rlSystem.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                Intent intent = new Intent(MessageActivity.this, SystemMessageActivity.class);
                startActivity(intent);
            }
        });

        rlMe.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                Intent intent = new Intent(MessageActivity.this, MessageCallMeActivity.class);
                startActivity(intent);
            }
        });

        rlZan.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                Intent intent = new Intent(MessageActivity.this, ReceiveFabulousActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void showMessageCount(MessageCountBean.DataBean dataBean) {
        // A zero count hides the badge instead of showing "0". Only the system and comment counts
        // are applied here.
        if (dataBean.getSys() == 0) {
            tvSystemCount.setVisibility(View.GONE);
        } else {
            tvSystemCount.setVisibility(View.VISIBLE);
            tvSystemCount.setText(dataBean.getSys() + "");
        }
        if (dataBean.getComment() == 0) {
            tvMeCount.setVisibility(View.GONE);
        } else {
            tvMeCount.setVisibility(View.VISIBLE);
            tvMeCount.setText(dataBean.getComment() + "");
        }
    }

    private void getMessageList() {
        // Start sequence 0 with a count of Integer.MAX_VALUE asks for every conversation in one
        // page. The next sequence is read but not used, so there is no paging.
        V2TIMManager.getConversationManager().getConversationList(0, Integer.MAX_VALUE, new V2TIMValueCallback<V2TIMConversationResult>() {
            @Override
            public void onSuccess(V2TIMConversationResult v2TIMConversationResult) {
                v2TIMConversationResult.getNextSeq();
                List<V2TIMConversation> v2TIMConversationList = v2TIMConversationResult.getConversationList();
                showAdapter(v2TIMConversationList);
            }

            @Override
            public void onError(int i, String s) {
                // On failure only the error code is logged, and any list already shown stays as it
                // was.
                Log.d("sunyan", "error_code=" + i);
            }
        });
    }

    /**
     * Each call builds a new layout manager and adapter instead of updating the old ones. The
     * click listener captures this same list, so a position indexes exactly what the adapter
     * shows.
     */
    private void showAdapter(List<V2TIMConversation> list) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        messageAdapter = new MessageAdapter(this, list);
        recyclerView.setAdapter(messageAdapter);
        recyclerView.setNestedScrollingEnabled(false);
        messageAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The network is checked first. When offline, only the toast shows, and neither
                // the login nor the chat screen opens.
                if (Mutils.isNetworkAvailable()) {
                    String token = SpUtil.getInstance(MessageActivity.this).getString("token", "");
                    // An empty stored token means no login, so the tap goes to the login screen
                    // instead of the chat.
                    if (token.equals("")) {
                        Intent intent = new Intent(MessageActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(MessageActivity.this, ImActivity.class);
                        intent.putExtra("userId", list.get(position).getUserID());
                        intent.putExtra("nickName", list.get(position).getShowName());
                        startActivity(intent);
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
    }
}
