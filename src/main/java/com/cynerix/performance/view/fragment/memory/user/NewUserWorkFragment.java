/*
 * Shows one user's works as a two-column staggered grid, with paging through a load-more gesture;
 * the user id is parsed from the first argument. A page is never bound directly: the presenter
 * delivers it to showNewWorkList (first page) or notifyAdapter (later pages), both pass it to
 * NewWorkListService, and rows reach the grid only when dataEvent receives a NewWorkEvent on the
 * main thread. The isLoadMore flag decides whether that event rebuilds the grid or appends to it.
 * Taps on a card open its detail screen or, on the support view, send a like, after which the list
 * is fetched again from the first page.
 */
package com.cynerix.performance.view.fragment.memory.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.adapter.memory.user.NewUserWorkAdapter;
import com.cynerix.performance.bean.memory.NewWorkListBean;
import com.cynerix.performance.iView.home.GoLikeIView;
import com.cynerix.performance.iView.memory.NewWorkListIView;
import com.cynerix.performance.presenter.home.GoLikePresenter;
import com.cynerix.performance.presenter.memory.NewWorkListPresenter;
import com.cynerix.performance.service.NewWorkListService;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;
import com.cynerix.performance.view.activity.login.LoginActivity;
import com.cynerix.performance.view.activity.memory.MemoryWorkDetailActivity;
import com.cynerix.performance.view.event.NewWorkEvent;
import com.cynerix.performance.view.fragment.base.BaseFragment;
import com.cynerix.performance.view.widget.MyStaggeredGridLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewUserWorkFragment extends BaseFragment implements NewWorkListIView, GoLikeIView {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Must be a numeric string: both list requests call Integer.parseInt on it, which throws
     * NumberFormatException for null or non-digit text, so the fragment has to be built through
     * newInstance with a numeric first argument. mParam2 is stored but not read in this class.
     */
    private String mParam1;
    private String mParam2;

    private RecyclerView recyclerView;
    private NewUserWorkAdapter newUserWorkAdapter;
    private NewWorkListPresenter newWorkListPresenter;
    private GoLikePresenter goLikePresenter;
    private LinearLayout llNoData;
    private SmartRefreshLayout rl_refresh;

    /**
     * Backing list for the grid; after setdata runs, the adapter was constructed with this same
     * list object, so appends in dataEvent followed by notifyDataSetChanged show up in the grid.
     */
    private List<NewWorkListBean.DataBeanX.DataBean> allList = new ArrayList<>();
    /**
     * Set to true in notifyAdapter before a later page goes to the service, so the NewWorkEvent
     * that follows is appended rather than replacing the grid.
     */
    private boolean isLoadMore = false;

    public static NewUserWorkFragment newInstance(String param1, String param2) {
        NewUserWorkFragment fragment = new NewUserWorkFragment();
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
    public int getContentViewId() {
        return R.layout.fragment_new_user_work;
    }

    @Override
    protected void initView(View view) {
        // EventBus rejects registering the same subscriber twice, so the check keeps a repeated
        // initView from failing; onDestroy undoes it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        rl_refresh = view.findViewById(R.id.rl_refresh);
        llNoData = view.findViewById(R.id.llNoData);
        recyclerView = view.findViewById(R.id.recyclerView);

        // Pull-down refresh is off and only the load-more gesture remains, which is why
        // stopRefresh ends only the load-more animation.
        rl_refresh.setEnableRefresh(false);

        initListeners();

        goLikePresenter = new GoLikePresenter();
        goLikePresenter.attachView(this);
        newWorkListPresenter = new NewWorkListPresenter();
        newWorkListPresenter.attachView(this);
        // Requests the first page for the user id; the answer arrives in showNewWorkList.
        newWorkListPresenter.getNewWorkList(Integer.parseInt(mParam1));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initListeners() {
        rl_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Asks for the next page; that request is expected to answer through notifyAdapter
                // and stopRefresh.
                newWorkListPresenter.getNewWorkListMore(Integer.parseInt(mParam1));
            }
        });
    }

    @Override
    public void showNewWorkList(List<NewWorkListBean.DataBeanX.DataBean> result) {
        // An empty or null first page only swaps in the no-data view; allList and any existing
        // adapter are left unchanged.
        if (result == null || result.size() == 0) {
            llNoData.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            // The old rows are cleared and the grid is refreshed empty before the new page is
            // handed to the service; allList is filled again only in dataEvent.
            allList.clear();
            if (newUserWorkAdapter != null) {
                newUserWorkAdapter.notifyDataSetChanged();
            }
            llNoData.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            NewWorkListService.startService(getActivity(), result);
        }
    }

    @Override
    public void stopRefresh() {
        // Ends the footer spinner started by the load-more gesture.
        rl_refresh.finishLoadMore();
    }

    /**
     * 分页问题
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dataEvent(NewWorkEvent event) {
        // Later pages add to the current allList; with isLoadMore false the event list replaces
        // allList and setdata builds a new layout manager and adapter around it.
        if (isLoadMore) {
            allList.addAll(event.getList());
            newUserWorkAdapter.notifyDataSetChanged();
        } else {
            allList = event.getList();
            setdata(allList);
        }

    }

    @Override
    public void notifyAdapter(List<NewWorkListBean.DataBeanX.DataBean> result) {
        isLoadMore = true;
        NewWorkListService.startService(getActivity(), result);
    }

    private void setdata(List<NewWorkListBean.DataBeanX.DataBean> result) {
        final MyStaggeredGridLayoutManager layoutManager = new MyStaggeredGridLayoutManager(2, MyStaggeredGridLayoutManager.VERTICAL, getActivity());
        // With GAP_HANDLING_NONE the layout manager does not close gaps between columns on its
        // own, so the scroll listener below forces span reassignment.
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        recyclerView.setPadding(0, 0, 0, 0);
        recyclerView.setHasFixedSize(false);
        recyclerView.setLayoutManager(layoutManager);
        newUserWorkAdapter = new NewUserWorkAdapter(getActivity(), result);
        recyclerView.setAdapter(newUserWorkAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                layoutManager.invalidateSpanAssignments();  //防止第一行到顶部有空白区域
            }
        });
        newUserWorkAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // Checks run in order: network first, then a saved token; an empty token sends the
                // user to login instead of the detail screen.
                if (Mutils.isNetworkAvailable()) {
                    if (SpUtil.getInstance(getActivity()).getString("token", "").equals("")) {
                        //登录
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getActivity(), MemoryWorkDetailActivity.class);
                        // Reads from the list given to setdata, so position indexes the rows the
                        // adapter was built with plus anything appended to that same list.
                        intent.putExtra("id", result.get(position).getId());
                        startActivity(intent);
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
        newUserWorkAdapter.setOnChildClickListener(new BaseAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(View view, int position) {

                if (Mutils.isNetworkAvailable()) {
                    if (SpUtil.getInstance(getActivity()).getString("token", "").equals("")) {
                        //登录
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                    } else {
                        // Only the support view reacts; other child clicks do nothing once the
                        // user is logged in.
                        if (view.getId() == R.id.llSupport) {
                            // Sends the work id, the fixed type "art_work", the row position and
                            // the work type turned into text; the answer arrives in
                            // showSupportResult.
                            goLikePresenter.goLike(result.get(position).getId(), "art_work", position, "" + result.get(position).getWork_type());
                        }
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }

            }
        });
    }


    @Override
    public void showSupportResult(String result, int position, String msg) {
        ToastUtils.show(msg);
        // Instead of patching the tapped row, the whole first page is requested again and goes
        // back through showNewWorkList and the service.
        newWorkListPresenter.getNewWorkList(Integer.parseInt(mParam1));

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Registration happens in initView, so the check avoids unregistering a subscriber that
        // was never added.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

}
