/*
 * Lists races and opens the group list of a chosen race stage. onCreate attaches a
 * JudgesRacePresenter and requests the first load with refresh flag false; pull-to-refresh repeats
 * the request with true, and load-more asks the presenter for more rows. The presenter reports
 * back through JudgesRaceIView: showJudgesRace builds the list, notifyAdapter redraws it and
 * stopRefresh ends the indicators. A tap on a row's tvGroup view passes that row's race and stage
 * ids to JudgesGroupActivity.
 */
package com.cynerix.performance.view.activity.me.judges;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.adapter.me.judges.JudgesRaceAdapter;
import com.cynerix.performance.bean.me.JudgesRaceListBean;
import com.cynerix.performance.iView.me.judges.JudgesRaceIView;
import com.cynerix.performance.presenter.me.judges.JudgesRacePresenter;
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

public class JudgesRaceActivity extends BaseActivity implements JudgesRaceIView {

    private View viewBack;
    private SmartRefreshLayout rl_refresh;
    private RecyclerView recyclerView;
    private JudgesRaceAdapter judgesRaceAdapter;

    private JudgesRacePresenter judgesRacePresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_judges_race);
        initViews();
        // Listeners are set before the presenter exists. This works because their callbacks read
        // judgesRacePresenter only when a gesture fires, after onCreate has finished.
        initListeners();

        judgesRacePresenter = new JudgesRacePresenter();
        judgesRacePresenter.attachView(this);
        judgesRacePresenter.getJudgesRace(false);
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
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // true marks a pull-to-refresh request, as opposed to the false of the first load
                // in onCreate.
                judgesRacePresenter.getJudgesRace(true);
            }
        });
        rl_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Paging state lives in the presenter; this screen keeps no page number of its
                // own.
                judgesRacePresenter.getJudgesRaceMore();
            }
        });
    }

    /**
     * Creates a new layout manager and adapter over the given list on each call, so the adapter
     * set before is replaced. The click listener captures this list, and a tap at position 0 reads
     * both ids from dataBeanList.get(0).
     */
    @Override
    public void showJudgesRace(List<JudgesRaceListBean.DataBeanX.DataBean> dataBeanList) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        recyclerView.setLayoutManager(linearLayoutManager);
        judgesRaceAdapter = new JudgesRaceAdapter(this, dataBeanList);
        recyclerView.setAdapter(judgesRaceAdapter);
        recyclerView.setNestedScrollingEnabled(false);

        judgesRaceAdapter.setOnChildClickListener(new BaseAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(View v, int position) {
                // Order of checks: without network only a toast is shown; with an empty saved
                // token LoginActivity opens; otherwise the tapped child view decides.
                if (Mutils.isNetworkAvailable()) {
                    String token = SpUtil.getInstance(JudgesRaceActivity.this).getString("token", "");
                    if (token.equals("")) {
                        Intent intent = new Intent(JudgesRaceActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        switch (v.getId()) {
                            // Only the tvGroup child reacts; other child views fall through the
                            // switch with no effect.
                            case R.id.tvGroup:
                                Intent intent = new Intent(JudgesRaceActivity.this, JudgesGroupActivity.class);
                                // Both ids come from the same row, and JudgesGroupActivity reads
                                // them back with a default of 0.
                                intent.putExtra("race_id", dataBeanList.get(position).getRace_id());
                                intent.putExtra("stage_id", dataBeanList.get(position).getStage_id());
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

    /**
     * Needs showJudgesRace to have run first, because that is where judgesRaceAdapter is assigned.
     */
    @Override
    public void notifyAdapter() {
        judgesRaceAdapter.notifyDataSetChanged();
    }

    /**
     * Called after either a refresh or a load-more, so it ends both indicators.
     */
    @Override
    public void stopRefresh() {
        rl_refresh.finishRefresh();
        rl_refresh.finishLoadMore();
    }
}
