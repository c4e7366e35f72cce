/*
 * Lists the works of one group and opens the scoring screen for a chosen work. The group_id from
 * the launching intent is the only parameter: a JudgesWorksPresenter receives it with the first
 * load (refresh flag false), with each pull-to-refresh (true) and with each load-more request. The
 * presenter answers through JudgesWorksIView. A tap on a row's tvPingfen view hands that row's
 * sign id, review text and scored flag to JudgesWorksDetailActivity after network and login
 * checks.
 */
package com.cynerix.performance.view.activity.me.judges;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.adapter.me.judges.JudgesWorksAdapter;
import com.cynerix.performance.bean.me.JudgesWorksListBean;
import com.cynerix.performance.iView.me.judges.JudgesWorksIView;
import com.cynerix.performance.presenter.me.judges.JudgesWorksPresenter;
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

public class JudgesWorksActivity extends BaseActivity implements JudgesWorksIView {

    private View viewBack;
    private TextView tvTitle;
    private SmartRefreshLayout rl_refresh;
    private RecyclerView recyclerView;
    private JudgesWorksAdapter judgesWorksAdapter;

    private JudgesWorksPresenter judgesWorksPresenter;
    /**
     * Defaults to 0 when the intent lacks the extra. It is kept as a field because the refresh and
     * load-more listeners send it again.
     */
    private int group_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the same layout as the race list; the title is set to this screen's own text in
        // initViews.
        setContentView(R.layout.activity_judges_race);
        group_id = getIntent().getIntExtra("group_id", 0);
        initViews();
        // Listeners come before the presenter is created; their callbacks only read
        // judgesWorksPresenter once a gesture fires after onCreate.
        initListeners();

        judgesWorksPresenter = new JudgesWorksPresenter();
        judgesWorksPresenter.attachView(this);
        judgesWorksPresenter.getJudgesWorks(group_id,false);
    }

    private void initViews() {
        viewBack = findViewById(R.id.viewBack);
        rl_refresh = findViewById(R.id.rl_refresh);
        recyclerView = findViewById(R.id.recyclerView);
        tvTitle = findViewById(R.id.tvTitle);
        tvTitle.setText("作品列表");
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
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                judgesWorksPresenter.getJudgesWorks(group_id,true);
            }
        });
        rl_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The group id goes with the load-more request, just as it does with a refresh.
                judgesWorksPresenter.getJudgesWorksMore(group_id);
            }
        });
    }

    /**
     * Each call makes a new layout manager and adapter over the given list. The click listener
     * captures that same list, so the extras for a tap at position 1 come from
     * dataBeanList.get(1).
     */
    @Override
    public void showJudgesWork(List<JudgesWorksListBean.DataBeanX.DataBean> dataBeanList) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        recyclerView.setLayoutManager(linearLayoutManager);
        judgesWorksAdapter = new JudgesWorksAdapter(this, dataBeanList);
        recyclerView.setAdapter(judgesWorksAdapter);
        recyclerView.setNestedScrollingEnabled(false);

        judgesWorksAdapter.setOnChildClickListener(new BaseAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(View v, int position) {
                // First the network is checked, then the saved token; an empty token opens
                // LoginActivity instead of the detail screen.
                if (Mutils.isNetworkAvailable()) {
                    String token = SpUtil.getInstance(JudgesWorksActivity.this).getString("token", "");
                    if (token.equals("")) {
                        Intent intent = new Intent(JudgesWorksActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        switch (v.getId()) {
                            case R.id.tvPingfen:
                                Intent intent = new Intent(JudgesWorksActivity.this, JudgesWorksDetailActivity.class);
                                // sign_id picks the work that the detail screen loads, while
                                // review and is_scored decide whether its review and score fields
                                // start filled in.
                                intent.putExtra("sign_id", dataBeanList.get(position).getSign_id());
                                intent.putExtra("review", dataBeanList.get(position).getReview());
                                intent.putExtra("is_scored", dataBeanList.get(position).isIs_scored());
                                startActivity(intent);
                                break;
                        }
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
    }

    @Override
    public void notifyAdapter() {

    }

    /**
     * Ends both the refresh and load-more indicators, since either may have started the request.
     */
    @Override
    public void stopRefresh() {
        rl_refresh.finishRefresh();
        rl_refresh.finishLoadMore();
    }
}
