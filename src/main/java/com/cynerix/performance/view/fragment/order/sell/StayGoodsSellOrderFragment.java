/*
 * Shows the sell orders that every presenter call here requests with 2 as the first argument,
 * inside a pull-to-refresh list. initView attaches a SellOrderListPresenter and asks for the first
 * page. The SellOrderListIView callbacks showSellOrderList, notifyAdapter and stopRefresh then
 * update the screen. Item clicks open a detail screen chosen by goods_type. A tvGoStay child click
 * opens a logistics screen for result. Only results carrying request code 100 trigger a reload.
 */
package com.cynerix.performance.view.fragment.order.sell;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.adapter.me.order.StayGoodsSellOrderAdapter;
import com.cynerix.performance.app.MyApplication;
import com.cynerix.performance.bean.me.SellOrderListBean;
import com.cynerix.performance.iView.me.SellOrderListIView;
import com.cynerix.performance.presenter.me.SellOrderListPresenter;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;
import com.cynerix.performance.view.activity.login.LoginActivity;
import com.cynerix.performance.view.activity.me.order.SellOrderDetailActivity;
import com.cynerix.performance.view.activity.memory.ShiLogisticsActivity;
import com.cynerix.performance.view.activity.memory.XuLogisticsActivity;
import com.cynerix.performance.view.activity.screen.DeviceOrderDetailActivity;
import com.cynerix.performance.view.fragment.base.BaseFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class StayGoodsSellOrderFragment extends BaseFragment implements SellOrderListIView {

    /**
     * Keys under which newInstance stores, and initAllMembersView reads, the two string arguments.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private SellOrderListPresenter sellOrderListPresenter;

    private SmartRefreshLayout rl_refresh;
    private RecyclerView recyclerView;
    private StayGoodsSellOrderAdapter stayGoodsSellOrderAdapter;

    /**
     * Puts the arguments in a Bundle so they survive when the framework recreates the fragment
     * through its no-argument constructor.
     */
    public static StayGoodsSellOrderFragment newInstance(String param1, String param2) {
        StayGoodsSellOrderFragment fragment = new StayGoodsSellOrderFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        // getArguments() is null for a fragment not made by newInstance. Then mParam1 and mParam2
        // remain null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    protected void initView(View view) {
        rl_refresh = view.findViewById(R.id.rl_refresh);
        recyclerView = view.findViewById(R.id.recyclerView);

        // The presenter must exist before initListeners, because the refresh and load-more
        // handlers call it directly.
        sellOrderListPresenter = new SellOrderListPresenter();
        sellOrderListPresenter.attachView(this);
        // The initial request uses false as its second argument. The pull-to-refresh handler below
        // uses true.
        sellOrderListPresenter.getSellOrderList(2, false);
        initListeners();
    }

    private void initListeners() {
        rl_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                sellOrderListPresenter.getSellOrderList(2, true);
            }
        });

        rl_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more calls getSellOrderListMore(2) rather than getSellOrderList.
                sellOrderListPresenter.getSellOrderListMore(2);
            }
        });
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_order;
    }

    /**
     * Called with each new list. It swaps in a new layout manager and StayGoodsSellOrderAdapter,
     * and re-registers click listeners that capture this list, so positions read from it.
     */
    @Override
    public void showSellOrderList(final List<SellOrderListBean.DataBeanX.DataBean> list) {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        stayGoodsSellOrderAdapter = new StayGoodsSellOrderAdapter(getActivity(), list);
        recyclerView.setAdapter(stayGoodsSellOrderAdapter);
        // Disables nested scrolling for the RecyclerView.
        recyclerView.setNestedScrollingEnabled(false);

        stayGoodsSellOrderAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // With no network, a click only shows the no_network toast and opens nothing.
                if (Mutils.isNetworkAvailable()) {
                    // A token that is absent or empty (the default is "") sends the user to
                    // LoginActivity.
                    if (SpUtil.getInstance(MyApplication.getInstance().getAppContext()).getString("token", "").equals("")) {
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                    } else {
                        // goods_type 3 goes to DeviceOrderDetailActivity, and every other type
                        // goes to SellOrderDetailActivity. The order id travels as the "id" extra.
                        if (list.get(position).getGoods_type() == 3) {
                            Intent intent = new Intent(getActivity(), DeviceOrderDetailActivity.class);
                            intent.putExtra("id", list.get(position).getId());
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(getActivity(), SellOrderDetailActivity.class);
                            intent.putExtra("id", list.get(position).getId());
                            startActivity(intent);
                        }
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });

        stayGoodsSellOrderAdapter.setOnChildClickListener(new BaseAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(View view, int position) {
                if (Mutils.isNetworkAvailable()) {
                    if (SpUtil.getInstance(MyApplication.getInstance().getAppContext()).getString("token", "").equals("")) {
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                    } else {
                        // Only clicks on tvGoStay act. goods_type 1 starts ShiLogisticsActivity
                        // and 2 starts XuLogisticsActivity, each with request code 100. Other
                        // goods types are ignored.
                        if (view.getId() == R.id.tvGoStay) {
                            if (list.get(position).getGoods_type() == 1) {
                                Intent intent = new Intent(getActivity(), ShiLogisticsActivity.class);
                                intent.putExtra("id", list.get(position).getId());
                                startActivityForResult(intent, 100);
                            } else if (list.get(position).getGoods_type() == 2) {
                                Intent intent = new Intent(getActivity(), XuLogisticsActivity.class);
                                intent.putExtra("id", list.get(position).getId());
                                startActivityForResult(intent, 100);
                            }
                        }
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100, the code both logistics launches use, reloads the list. The
        // reload uses the same arguments as the first load.
        if (requestCode == 100) {
            sellOrderListPresenter.getSellOrderList(2, false);
        }
    }

    /**
     * Valid only after showSellOrderList has set stayGoodsSellOrderAdapter. Before then the field
     * is null.
     */
    @Override
    public void notifyAdapter() {
        stayGoodsSellOrderAdapter.notifyDataSetChanged();
    }

    /**
     * Stops both the refresh and the load-more animations, whichever of the two is running.
     */
    @Override
    public void stopRefresh() {
        rl_refresh.finishRefresh();
        rl_refresh.finishLoadMore();
    }
}
