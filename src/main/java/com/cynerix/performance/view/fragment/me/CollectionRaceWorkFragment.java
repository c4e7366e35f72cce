/*
 * Shows the user's collected race works in a two-column staggered grid, with a placeholder when
 * nothing is returned. Presenter results are not bound directly: the data list is handed to
 * DataService, and the grid is only built or extended when a CollectionRaceWorkEvent arrives on
 * the main thread through EventBus. The isLoadMore flag decides whether that event replaces the
 * grid through setdata or appends to allList. The fragment registers with EventBus in initView and
 * unregisters in onDestroy, so events only reach it between those two calls.
 */
package com.cynerix.performance.view.fragment.me;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.adapter.me.CollectionRaceWorkAdapter;
import com.cynerix.performance.bean.me.MyCollectListBean;
import com.cynerix.performance.iView.me.MyCollectListIView;
import com.cynerix.performance.presenter.me.MyCollectRaceWorkListPresenter;
import com.cynerix.performance.service.DataService;
import com.cynerix.performance.view.activity.me.WorksDetailActivity;
import com.cynerix.performance.view.event.CollectionRaceWorkEvent;
import com.cynerix.performance.view.fragment.base.BaseFragment;
import com.cynerix.performance.view.widget.MyStaggeredGridLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 收藏赛事作品
 */
public class CollectionRaceWorkFragment extends BaseFragment implements MyCollectListIView {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;
    private SmartRefreshLayout rl_refresh;
    private RecyclerView recyclerView;
    private CollectionRaceWorkAdapter collectionRaceWorkAdapter;
    private MyCollectRaceWorkListPresenter myCollectRaceWorkListPresenter;

    /**
     * The empty-state view, shown in place of the grid when the first or refreshed result is
     * empty.
     */
    private LinearLayout llNo;

    /**
     * Starts false and is set to true by notifyAdapter. Only a refresh resets it, so after one
     * load-more every later event appends until the next pull-to-refresh.
     */
    private boolean isLoadMore = false;

    /**
     * Holds the items shown in the grid. The first event replaces it, and events after a load-more
     * are added to it.
     */
    private List<MyCollectListBean.DataBeanX.DataBean> allList = new ArrayList<>();

    public static CollectionRaceWorkFragment newInstance(String param1, String param2) {
        CollectionRaceWorkFragment fragment = new CollectionRaceWorkFragment();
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
        // EventBus throws if the same subscriber is registered twice, so the check avoids that
        // when initView runs again on the same fragment.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        rl_refresh=view.findViewById(R.id.rl_refresh);
        recyclerView=view.findViewById(R.id.recyclerView);
        llNo=view.findViewById(R.id.llNo);

        myCollectRaceWorkListPresenter=new MyCollectRaceWorkListPresenter();
        myCollectRaceWorkListPresenter.attachView(this);
        // false marks the first load and true marks a refresh. Load-more uses getMyCollectListMore
        // instead.
        myCollectRaceWorkListPresenter.getMyCollectList(false);

        initListeners();
    }

    private void initListeners() {
        rl_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clears the flag before requesting, so the next event rebuilds the grid instead
                // of appending to the old items.
                isLoadMore = false;
                myCollectRaceWorkListPresenter.getMyCollectList(true);
            }
        });
        rl_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                myCollectRaceWorkListPresenter.getMyCollectListMore();
            }
        });

    }


    @Override
    public void showMyCollectResult(List<MyCollectListBean.DataBeanX.DataBean> dataList) {
        // A null or empty result only swaps which view is visible. Nothing is sent to DataService,
        // so no event follows and the adapter is left as it was.
        if (dataList ==null|| dataList.size()==0){
            recyclerView.setVisibility(View.GONE);
            llNo.setVisibility(View.VISIBLE);
        }else {
            llNo.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            DataService.startService(getActivity(), dataList);
        }

    }

    @Override
    public void notifyAdapter(List<MyCollectListBean.DataBeanX.DataBean> dataList) {
        // Marks the following event as an append before the new page goes to DataService.
        isLoadMore = true;
        DataService.startService(getActivity(), dataList);
    }

    @Override
    public void stopRefresh() {
        rl_refresh.finishRefresh();
        rl_refresh.finishLoadMore();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dataEvent(CollectionRaceWorkEvent event) {
        // In append mode the adapter is redrawn from allList, so collectionRaceWorkAdapter must
        // already exist, created by an earlier non-append event.
        if (isLoadMore) {
            allList.addAll(event.getList());
            collectionRaceWorkAdapter.notifyDataSetChanged();
        } else {
            allList = event.getList();
            setdata(event.getList());
        }
    }

    private void setdata(List<MyCollectListBean.DataBeanX.DataBean> simpleList) {
        // Two columns in vertical orientation. GAP_HANDLING_NONE stops the layout manager from
        // moving items between columns to close gaps on its own.
        StaggeredGridLayoutManager layoutManager = new MyStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL, getActivity());
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        recyclerView.setPadding(0,0,0,0);
        recyclerView.setHasFixedSize(false);
        recyclerView.setLayoutManager(layoutManager);
        collectionRaceWorkAdapter = new CollectionRaceWorkAdapter(getActivity(), simpleList);
        recyclerView.setAdapter(collectionRaceWorkAdapter);

        // Calling invalidateSpanAssignments on every scroll-state change makes the layout manager
        // recompute which column each item goes in, because gap handling is turned off.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                layoutManager.invalidateSpanAssignments();
            }
        });

        collectionRaceWorkAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The detail screen receives both the work id and its race_id, read from the list
                // passed to setdata.
                Intent intent = new Intent(getActivity(), WorksDetailActivity.class);
                intent.putExtra("id", simpleList.get(position).getId());
                intent.putExtra("race_id", simpleList.get(position).getRace_id());
                startActivity(intent);
            }
        });
    }

    @Override
    public void onDestroy() {
        // Unregisters before the fragment is torn down, so no later event reaches a destroyed
        // view.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public int getContentViewId() {
        // Uses the layout shared with the other collection fragments, which also holds the llNo
        // placeholder.
        return R.layout.fragment_collection;
    }
}
