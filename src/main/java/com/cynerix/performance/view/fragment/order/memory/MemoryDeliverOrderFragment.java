/*
 * Shows a paged, pull-to-refresh list of memory orders loaded with list argument 2 and opens an
 * order's detail screen when a row is tapped. MemoryOrderListPresenter drives it through three
 * callbacks. showMemoryOrderList builds the adapter, notifyAdapter redraws it, and stopRefresh
 * ends whichever loading animation is running. This fragment has no pay button handling and no
 * EventBus subscription.
 */
package com.cynerix.performance.view.fragment.order.memory;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.adapter.memory.MemoryDeliverOrderAdapter;
import com.cynerix.performance.bean.memory.MemoryOrderListBean;
import com.cynerix.performance.iView.memory.MemoryOrderListIView;
import com.cynerix.performance.presenter.memory.MemoryOrderListPresenter;
import com.cynerix.performance.view.activity.memory.MemoryOrderDetailActivity;
import com.cynerix.performance.view.fragment.base.BaseFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class MemoryDeliverOrderFragment extends BaseFragment implements MemoryOrderListIView {

    /**
     * Bundle keys that newInstance writes and initAllMembersView reads back; both sides must keep
     * the same strings.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;

    private RecyclerView recyclerView;
    private SmartRefreshLayout rl_refresh;
    private MemoryDeliverOrderAdapter memoryDeliverOrderAdapter;

    private MemoryOrderListPresenter memoryOrderListPresenter;

    public MemoryDeliverOrderFragment() {
        // Required empty public constructor
    }

    /**
     * Passes the strings as arguments because the framework restores arguments, not constructor
     * parameters, when it recreates the fragment.
     */
    public static MemoryDeliverOrderFragment newInstance(String param1, String param2) {
        MemoryDeliverOrderFragment fragment = new MemoryDeliverOrderFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        // Without arguments, that is with the bare constructor, both fields stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    protected void initView(View view) {
        // Views are bound before the first load because the presenter's callbacks use recyclerView
        // and rl_refresh.
        rl_refresh = (SmartRefreshLayout) view.findViewById(R.id.rl_refresh);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);

        memoryOrderListPresenter = new MemoryOrderListPresenter();
        memoryOrderListPresenter.attachView(this);
        // Initial load; the list argument 2 must match the values used by refresh and load-more
        // below.
        memoryOrderListPresenter.getMemoryOrderList(false, 2);

        // Registered after the presenter exists. Either order would work, since the listeners read
        // the field only when a gesture fires.
        initListeners();
    }

    private void initListeners() {
        rl_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                memoryOrderListPresenter.getMemoryOrderList(true, 2);
            }
        });
        rl_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                memoryOrderListPresenter.getMemoryOrderListMore(2);
            }
        });
    }

    /**
     * Replaces the layout manager and adapter for every list it receives. The item listener
     * captures the same list, so a tapped position maps to the row on screen.
     */
    @Override
    public void showMemoryOrderList(final List<MemoryOrderListBean.DataBeanX.DataBean> list) {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        memoryDeliverOrderAdapter = new MemoryDeliverOrderAdapter(getActivity(), list);
        recyclerView.setAdapter(memoryDeliverOrderAdapter);
        recyclerView.setNestedScrollingEnabled(false);
        memoryDeliverOrderAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(getActivity(), MemoryOrderDetailActivity.class);
                intent.putExtra("orderId", list.get(position).getId());
                startActivity(intent);
            }
        });
    }

    /**
     * Precondition: showMemoryOrderList must have run first, because the adapter is only created
     * there.
     */
    @Override
    public void notifyAdapter() {
        memoryDeliverOrderAdapter.notifyDataSetChanged();
    }

    /**
     * Ends both animations because one callback serves both refresh and load-more.
     */
    @Override
    public void stopRefresh() {
        rl_refresh.finishRefresh();
        rl_refresh.finishLoadMore();
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_order;
    }
}
