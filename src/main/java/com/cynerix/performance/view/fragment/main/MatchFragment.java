/*
 * Shows a vertical list of matches with pull-to-refresh and load-more, and each request passes
 * mParam1 to MatchListPresenter. The presenter delivers a whole list through showMatchList, which
 * rebuilds the adapter and its click handlers. After loading more, notifyAdapter redraws the list,
 * and stopRefresh ends whichever indicator was running. Tapping an item or its tvGo child opens
 * CompetitionDetailActivity with the match id as a string, provided the network check passes.
 */
package com.cynerix.performance.view.fragment.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.adapter.home.CompetitionAdapter;
import com.cynerix.performance.bean.home.MatchListBean;
import com.cynerix.performance.iView.home.MatchListIView;
import com.cynerix.performance.presenter.home.MatchListPresenter;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.ToastUtils;
import com.cynerix.performance.view.activity.home.CompetitionDetailActivity;
import com.cynerix.performance.view.fragment.base.BaseFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

//赛程
public class MatchFragment extends BaseFragment implements MatchListIView {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Read from the arguments in initAllMembersView and forwarded unchanged to every getMatchList
     * and getMatchListMore call. It stays null if the fragment was created without arguments.
     */
    private String mParam1;
    private String mParam2;
    private MatchListPresenter matchListPresenter;
    private RecyclerView recyclerView;
    private CompetitionAdapter competitionAdapter;
    private SmartRefreshLayout rl_refresh;


    @Override
    public int getContentViewId() {
        return R.layout.fragment_match;
    }

    public static MatchFragment newInstance(String param1, String param2) {
        MatchFragment fragment = new MatchFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    protected void initView(View view) {
        recyclerView = view.findViewById(R.id.recyclerView);
        rl_refresh = view.findViewById(R.id.rl_refresh);
        matchListPresenter = new MatchListPresenter();
        matchListPresenter.attachView(this);
        // The first load passes false, and pull-to-refresh passes true with the same mParam1.
        matchListPresenter.getMatchList(false, mParam1);
        rl_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                matchListPresenter.getMatchList(true, mParam1);
            }
        });
        rl_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                matchListPresenter.getMatchListMore(mParam1);
            }
        });
    }

    @Override
    public void showMatchList(List<MatchListBean.DataBeanX.DataBean> list) {
        // Each call creates a new layout manager and adapter, replacing whatever list was shown
        // before.
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        competitionAdapter = new CompetitionAdapter(getActivity(), list);
        recyclerView.setAdapter(competitionAdapter);
        // With nested scrolling off, the RecyclerView stops dispatching nested scroll events to
        // its parents.
        recyclerView.setNestedScrollingEnabled(false);
        //子项点击事件
        competitionAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int pos) {
                if (Mutils.isNetworkAvailable()) {
                    Intent intent = new Intent(getActivity(), CompetitionDetailActivity.class);
                    // The id is converted with String.valueOf, so the detail screen always
                    // receives a String extra under "id".
                    intent.putExtra("id", String.valueOf(list.get(pos).getId()));
                    startActivity(intent);
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
        //子控件点击事件
        competitionAdapter.setOnChildClickListener(new BaseAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(View v, int pos) {
                if (Mutils.isNetworkAvailable()) {
                    // Only the tvGo child opens the details, and clicks on other child views are
                    // ignored. The no-network toast still shows for any child when offline.
                    if (v.getId() == R.id.tvGo) {
                        Intent intent = new Intent(getActivity(), CompetitionDetailActivity.class);
                        intent.putExtra("id", String.valueOf(list.get(pos).getId()));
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
        // Redraws every row from the list the adapter already holds, so items added by load-more
        // must go into that same list to appear.
        competitionAdapter.notifyDataSetChanged();
    }

    @Override
    public void stopRefresh() {
        // Both indicators are finished on each call, since one callback ends refresh and load-more
        // alike.
        rl_refresh.finishRefresh();
        rl_refresh.finishLoadMore();
    }
}
