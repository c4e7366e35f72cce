/*
 * Shows the user's collected races in a vertical list. initView attaches a collect-list presenter
 * with the "race" type, and the refresh and load-more gestures call the same presenter again. The
 * presenter returns data through showFindResult, notifyAdapter and stopRefresh. Tapping a row
 * opens PerformanceDetailActivity with that item's id. This screen has no like, follow or share
 * actions.
 */
package com.cynerix.performance.view.fragment.me;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.adapter.me.CollectionRaceAdapter;
import com.cynerix.performance.bean.home.FindBean;
import com.cynerix.performance.iView.home.FindIView;
import com.cynerix.performance.presenter.me.MyCollectListPresenter;
import com.cynerix.performance.view.activity.performance.PerformanceDetailActivity;
import com.cynerix.performance.view.fragment.base.BaseFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 收藏赛事
 */
public class CollectionRaceFragment extends BaseFragment implements FindIView {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;
    private SmartRefreshLayout rl_refresh;
    private RecyclerView recyclerView;
    private CollectionRaceAdapter collectionRaceAdapter;

    private MyCollectListPresenter myCollectListPresenter;

    /**
     * Stores the two strings in the arguments Bundle so that Android can restore them when it
     * recreates the fragment.
     */
    public static CollectionRaceFragment newInstance(String param1, String param2) {
        CollectionRaceFragment fragment = new CollectionRaceFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        // The fields stay null if the fragment was created without arguments.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    protected void initView(View view) {
        rl_refresh=view.findViewById(R.id.rl_refresh);
        recyclerView=view.findViewById(R.id.recyclerView);

        myCollectListPresenter=new MyCollectListPresenter();
        myCollectListPresenter.attachView(this);
        // The first load passes false and pull-to-refresh passes true, both with the "race" type.
        myCollectListPresenter.getMyCollect(false,"race");

        initListeners();
    }

    private void initListeners() {
        rl_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                myCollectListPresenter.getMyCollect(true,"race");
            }
        });
        rl_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Asks the same presenter for more "race" items. stopRefresh ends the indicator
                // afterwards.
                myCollectListPresenter.getCollectMore("race");
            }
        });

    }

    @Override
    public void showFindResult(List<FindBean.DataBeanX.DataBean> list) {
        // Each result gets a new layout manager and adapter, replacing whatever the list showed
        // before.
        LinearLayoutManager layoutManager=new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false);
        recyclerView.setLayoutManager(layoutManager);
        collectionRaceAdapter =new CollectionRaceAdapter(getActivity(),list);
        recyclerView.setAdapter(collectionRaceAdapter);
        // Turns off nested scrolling, so the list does not hand its scroll to an enclosing
        // scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);

        collectionRaceAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Every row opens the performance detail screen. The id comes from the list passed
                // to this call, the same list the adapter was built with.
                Intent intent=new Intent(getActivity(), PerformanceDetailActivity.class);
                intent.putExtra("id",list.get(position).getId());
                startActivity(intent);
            }
        });

    }

    @Override
    public void notifyAdapter() {
        // Needs collectionRaceAdapter, so showFindResult must have run first.
        collectionRaceAdapter.notifyDataSetChanged();
    }

    @Override
    public void stopRefresh() {
        // Ends both the refresh and load-more indicators, whichever one is active.
        rl_refresh.finishRefresh();
        rl_refresh.finishLoadMore();
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_collection;
    }

}
