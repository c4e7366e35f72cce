/*
 * Shows the contest activities for the id in mParam1 inside a refresh layout whose pull-to-refresh
 * and load-more gestures are both turned off. Loading happens in two steps. initView asks only for
 * statistics, and showRaceStatistics stores them in bean and then requests the contest list. This
 * order means the list request goes out only after statistics arrive, and showRaceShow is where
 * that list comes back.
 */
package com.cynerix.performance.view.fragment.memory.my;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.memory.user.UserRaceAdapter;
import com.cynerix.performance.bean.memory.RaceShowBean;
import com.cynerix.performance.bean.memory.RaceStatisticsBean;
import com.cynerix.performance.iView.memory.RaceShowIView;
import com.cynerix.performance.iView.memory.RaceStatisticsIView;
import com.cynerix.performance.presenter.memory.RaceShowPresenter;
import com.cynerix.performance.presenter.memory.RaceStatisticsPresenter;
import com.cynerix.performance.view.fragment.base.BaseFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * 成长档案里的比赛活动模块
 *
 */
public class MyRaceFragment extends BaseFragment implements RaceShowIView, RaceStatisticsIView {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";


    private String mParam1;
    private String mParam2;
    private RecyclerView recyclerView;
    private SmartRefreshLayout rl_refresh;
    private RaceStatisticsPresenter raceStatisticsPresenter;
    private RaceShowPresenter raceShowPresenter;
    private UserRaceAdapter myRaceAdapter;

    /**
     * Holds the last statistics reply. It is set before the contest list is requested.
     */
    private RaceStatisticsBean.DataBean bean;

    public MyRaceFragment() {
        // Required empty public constructor
    }


    public static MyRaceFragment newInstance(String param1, String param2) {
        MyRaceFragment fragment = new MyRaceFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        // Without arguments mParam1 stays null, and the later Integer.parseInt calls throw
        // NumberFormatException.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    protected void initView(View view) {
        rl_refresh = view.findViewById(R.id.rl_refresh);
        recyclerView = view.findViewById(R.id.recyclerView);

        // With both gestures off, the refresh layout only wraps the list, so data loads just once,
        // when the view is created.
        rl_refresh.setEnableRefresh(false);
        rl_refresh.setEnableLoadMore(false);

        //展示活动
        raceShowPresenter = new RaceShowPresenter();
        raceShowPresenter.attachView(this);
        //统计活动
        raceStatisticsPresenter = new RaceStatisticsPresenter();
        raceStatisticsPresenter.attachView(this);
        // Only statistics are fetched here. The contest list request is chained from
        // showRaceStatistics.
        raceStatisticsPresenter.getRaceStatistics(Integer.parseInt(mParam1));
    }

    @Override
    public int getContentViewId() {
        // The layout must provide rl_refresh and recyclerView for initView.
        return R.layout.fragment_memory_rv;
    }


    @Override
    public void showRaceShow(List<RaceShowBean.DataBeanX.DataBean> list) {
    }

    @Override
    public void showRaceStatistics(RaceStatisticsBean.DataBean bean) {
        this.bean = bean;
        // The list request uses the same parsed id as the statistics request and runs only after
        // statistics arrive.
        raceShowPresenter.getRaceShow(Integer.parseInt(mParam1));
    }
}
