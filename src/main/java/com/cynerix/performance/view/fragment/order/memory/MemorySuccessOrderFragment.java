/*
 * Shows a paged, read-only list of orders in which tapping a row opens that order's detail screen.
 * initView attaches a MemoryOrderListPresenter and asks for the first page with 10 as the second
 * argument, and the pull-to-refresh and load-more listeners send the same 10. The presenter
 * answers through showMemoryOrderList, notifyAdapter and stopRefresh. Unlike the receipt list, the
 * rows here have no child-button handling, so only a whole-row click does anything.
 */
package com.cynerix.performance.view.fragment.order.memory;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.adapter.memory.MemorySuccessOrderAdapter;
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

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link MemorySuccessOrderFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class MemorySuccessOrderFragment extends BaseFragment implements MemoryOrderListIView {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * These are copied from the arguments bundle in initAllMembersView. They remain null if the
     * fragment was created without arguments.
     */
    private String mParam1;
    private String mParam2;
    private SmartRefreshLayout rl_refresh;

    public MemorySuccessOrderFragment() {
        // Required empty public constructor
    }

    /**
     * Created and attached in initView. The refresh listeners assume it exists, so they are
     * registered only after it is built.
     */
    private MemoryOrderListPresenter memoryOrderListPresenter;
    private MemorySuccessOrderAdapter memorySuccessOrderAdapter;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_order;
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment MemorySuccessOrderFragment.
     */
    public static MemorySuccessOrderFragment newInstance(String param1, String param2) {
        // The strings travel in the arguments bundle so that the system can restore them when it
        // recreates the fragment.
        MemorySuccessOrderFragment fragment = new MemorySuccessOrderFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    private RecyclerView recyclerView;

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    protected void initView(View view) {
        rl_refresh = view.findViewById(R.id.rl_refresh);
        recyclerView = view.findViewById(R.id.recyclerView);

        // The view is attached before the first request, so the presenter's reply has a view to
        // call back.
        memoryOrderListPresenter = new MemoryOrderListPresenter();
        memoryOrderListPresenter.attachView(this);
        // The first argument is false for this initial load and true on pull-to-refresh. The 10 is
        // the same in every list call of this class.
        memoryOrderListPresenter.getMemoryOrderList(false, 10);

        initListeners();

    }

    private void initListeners() {
        rl_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                memoryOrderListPresenter.getMemoryOrderList(true, 10);
            }
        });

        rl_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more passes only the 10, without a refresh flag.
                memoryOrderListPresenter.getMemoryOrderListMore(10);


            }
        });
    }

    @Override
    public void showMemoryOrderList(List<MemoryOrderListBean.DataBeanX.DataBean> list) {
        // Each reply builds a fresh layout manager and adapter around the given list. The row
        // listener below captures that list, so positions line up with what is shown.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        memorySuccessOrderAdapter = new MemorySuccessOrderAdapter(getActivity(), list);
        recyclerView.setAdapter(memorySuccessOrderAdapter);
        recyclerView.setNestedScrollingEnabled(false);

        memorySuccessOrderAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                Intent intent = new Intent(getActivity(), MemoryOrderDetailActivity.class);
                // The order's id is passed under the key "orderId". The receipt list uses the same
                // key for the same detail screen.
                intent.putExtra("orderId", list.get(position).getId());
                startActivity(intent);

            }
        });

    }

    @Override
    public void notifyAdapter() {
        // Redraws from the list the current adapter was built with. The adapter is created only in
        // showMemoryOrderList, so that must have run first.
        memorySuccessOrderAdapter.notifyDataSetChanged();
    }

    @Override
    public void stopRefresh() {
        // Both the pull and the load-more indicators are closed, so this one call ends either
        // gesture.
        rl_refresh.finishRefresh();
        rl_refresh.finishLoadMore();
    }
}
