/*
 * Shows the groups of one race stage and opens the works list of a chosen group. onCreate reads
 * race_id and stage_id from the launching intent, attaches a JudgesGroupPresenter and asks it for
 * the groups with the refresh flag false. The presenter then calls back showJudgesGroup,
 * notifyAdapter and stopRefresh through JudgesGroupIView. A tap on a row's tvGoWork view passes
 * that group's id on to JudgesWorksActivity after network and login checks.
 */
package com.cynerix.performance.view.activity.me.judges;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.adapter.me.judges.JudgesGroupAdapter;
import com.cynerix.performance.bean.me.JudgesGroupListBean;
import com.cynerix.performance.iView.me.judges.JudgesGroupIView;
import com.cynerix.performance.presenter.me.judges.JudgesGroupPresenter;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;
import com.cynerix.performance.view.activity.base.BaseActivity;
import com.cynerix.performance.view.activity.login.LoginActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class JudgesGroupActivity extends BaseActivity implements JudgesGroupIView {

    private View viewBack;
    private TextView tvTitle;
    private SmartRefreshLayout rl_refresh;
    private RecyclerView recyclerView;
    private JudgesGroupAdapter judgesGroupAdapter;

    private JudgesGroupPresenter judgesGroupPresenter;
    /**
     * Both ids fall back to 0 when the launching intent lacks the extra, and they are sent to the
     * presenter unchanged.
     */
    private int race_id, stage_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shares its layout with the race list, so the views found in initViews come from that
        // same layout.
        setContentView(R.layout.activity_judges_race);
        race_id = getIntent().getIntExtra("race_id", 0);
        stage_id = getIntent().getIntExtra("stage_id", 0);
        initViews();
        initListeners();

        judgesGroupPresenter = new JudgesGroupPresenter();
        judgesGroupPresenter.attachView(this);
        // No refresh or load-more listener is registered on rl_refresh in this screen, so this is
        // the only request made here.
        judgesGroupPresenter.getJudgesGroup(race_id, stage_id,false);
    }

    private void initViews() {
        viewBack = findViewById(R.id.viewBack);
        tvTitle = findViewById(R.id.tvTitle);
        tvTitle.setText("组别列表");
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
    }

    /**
     * Builds a fresh vertical layout manager and adapter over the given list on each call,
     * replacing any adapter set before. The click listener keeps this same list, so a tap at
     * position 2 opens the group of dataBeanList.get(2).
     */
    @Override
    public void showJudgesGroup(List<JudgesGroupListBean.DataBeanX.DataBean> dataBeanList) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        recyclerView.setLayoutManager(linearLayoutManager);
        judgesGroupAdapter = new JudgesGroupAdapter(this, dataBeanList);
        recyclerView.setAdapter(judgesGroupAdapter);
        recyclerView.setNestedScrollingEnabled(false);

        judgesGroupAdapter.setOnChildClickListener(new BaseAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(View v, int position) {
                // Checks run in order: no network shows a toast, an empty saved token opens
                // LoginActivity, and only otherwise is the tapped child view examined.
                if (Mutils.isNetworkAvailable()) {
                    String token = SpUtil.getInstance(JudgesGroupActivity.this).getString("token", "");
                    if (token.equals("")) {
                        Intent intent = new Intent(JudgesGroupActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        switch (v.getId()) {
                            // Only the tvGoWork child reacts; taps on other child views fall
                            // through the switch and do nothing.
                            case R.id.tvGoWork:
                                Intent intent = new Intent(JudgesGroupActivity.this, JudgesWorksActivity.class);
                                intent.putExtra("group_id", dataBeanList.get(position).getGroup().getId());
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
     * Relies on showJudgesGroup having run first, since that is where judgesGroupAdapter is
     * created.
     */
    @Override
    public void notifyAdapter() {
        judgesGroupAdapter.notifyDataSetChanged();
    }

    /**
     * Ends both the refresh and load-more indicators, whichever one was running.
     */
    @Override
    public void stopRefresh() {
        rl_refresh.finishRefresh();
        rl_refresh.finishLoadMore();
    }
}
