/*
 * Lists the orders the presenter returns for category 2, with pull-to-refresh and load-more but no
 * pay or cancel actions. initView finds the views, wires the refresh listeners and asks the
 * attached presenter for the first page. The presenter answers through showOrderList,
 * notifyAdapter and stopRefresh, and tapping a row opens the order's detail screen when a network
 * is available.
 */
package com.cynerix.performance.view.fragment.order.race;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.adapter.me.order.SuccessOrderAdapter;
import com.cynerix.performance.bean.me.OrderListBean;
import com.cynerix.performance.iView.me.OrderListIView;
import com.cynerix.performance.presenter.me.OrderListPresenter;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.ToastUtils;
import com.cynerix.performance.view.activity.me.order.OrderDetailActivity;
import com.cynerix.performance.view.fragment.base.BaseFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class SuccessOrderFragment extends BaseFragment implements OrderListIView {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private SmartRefreshLayout rl_refresh;

    private RecyclerView recyclerView;

    private OrderListPresenter orderListPresenter;
    private SuccessOrderAdapter successOrderAdapter;

    public SuccessOrderFragment() {
        // Required empty public constructor
    }

    public static SuccessOrderFragment newInstance(String param1, String param2) {
        SuccessOrderFragment fragment = new SuccessOrderFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_order;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    protected void initView(View mView) {
        rl_refresh = mView.findViewById(R.id.rl_refresh);
        recyclerView = mView.findViewById(R.id.recyclerView);
        initListeners();
        orderListPresenter = new OrderListPresenter();
        orderListPresenter.attachView(this);
        // The initial request passes false, while pull-to-refresh passes true for the same
        // category 2.
        orderListPresenter.getOrderList(2,false);
    }

    private void initListeners() {
        rl_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                orderListPresenter.getOrderList(2,true);
            }
        });
        rl_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more asks the presenter for the next page of category 2; the presenter is
                // expected to add those rows and then call notifyAdapter and stopRefresh.
                orderListPresenter.getOrderListMore(2);
            }
        });
    }

    @Override
    public void showOrderList(List<OrderListBean.DataBeanX.DataBean> list) {
        // Each delivery replaces the layout manager and adapter, and the click handler captures
        // this list, so pos indexes into the same list the adapter displays.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL,false);
        recyclerView.setLayoutManager(layoutManager);
        successOrderAdapter = new SuccessOrderAdapter(getActivity(),list);
        recyclerView.setAdapter(successOrderAdapter);
        recyclerView.setNestedScrollingEnabled(false);
        successOrderAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int pos) {
                // Opening the detail screen requires a network; without one the user only sees a
                // toast and stays on the list.
                if (Mutils.isNetworkAvailable()) {
                    Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
                    intent.putExtra("id", list.get(pos).getId());
                    startActivity(intent);
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
    }

    @Override
    public void notifyAdapter() {
        // This relies on showOrderList having already run, because that is where the adapter is
        // created.
        successOrderAdapter.notifyDataSetChanged();
    }

    @Override
    public void stopRefresh() {
        // Both finish calls run so that whichever of refresh or load-more started the request
        // stops its spinner.
        rl_refresh.finishRefresh();//传入false表示刷新失败
        rl_refresh.finishLoadMore();
    }
}
