/*
 * Shows the sell orders requested with 9 as the first argument of every presenter call, in a
 * pull-to-refresh list. initView attaches a SellOrderListPresenter and loads the first page. The
 * SellOrderListIView callbacks rebuild the adapter, notify it, or end the refresh animations. Only
 * whole-item clicks are handled, and no screen is started for a result. The list therefore reloads
 * only on first display and on refresh or load-more gestures.
 */
package com.cynerix.performance.view.fragment.order.sell;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.adapter.me.order.StaySignSellOrderAdapter;
import com.cynerix.performance.app.MyApplication;
import com.cynerix.performance.bean.me.SellOrderListBean;
import com.cynerix.performance.iView.me.SellOrderListIView;
import com.cynerix.performance.presenter.me.SellOrderListPresenter;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;
import com.cynerix.performance.view.activity.login.LoginActivity;
import com.cynerix.performance.view.activity.me.order.SellOrderDetailActivity;
import com.cynerix.performance.view.activity.screen.DeviceOrderDetailActivity;
import com.cynerix.performance.view.fragment.base.BaseFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class StaySignSellOrderFragment extends BaseFragment implements SellOrderListIView {

    /**
     * Keys for the two string arguments that newInstance stores and initAllMembersView reads.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private SellOrderListPresenter sellOrderListPresenter;

    private SmartRefreshLayout rl_refresh;
    private RecyclerView recyclerView;
    private StaySignSellOrderAdapter staySignSellOrderAdapter;

    /**
     * Stores the arguments in a Bundle so they are restored if the framework recreates the
     * fragment.
     */
    public static StaySignSellOrderFragment newInstance(String param1, String param2) {
        StaySignSellOrderFragment fragment = new StaySignSellOrderFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        // Without arguments, getArguments() returns null and both fields keep null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    protected void initView(View view) {
        rl_refresh = view.findViewById(R.id.rl_refresh);
        recyclerView = view.findViewById(R.id.recyclerView);

        // Created before initListeners, since both gesture handlers call the presenter.
        sellOrderListPresenter = new SellOrderListPresenter();
        sellOrderListPresenter.attachView(this);
        // The first load passes false as the second argument, while a pull-to-refresh passes true.
        sellOrderListPresenter.getSellOrderList(9, false);
        initListeners();
    }

    private void initListeners() {
        rl_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                sellOrderListPresenter.getSellOrderList(9, true);
            }
        });

        rl_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                sellOrderListPresenter.getSellOrderListMore(9);
            }
        });
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_order;
    }

    /**
     * Each call builds a new StaySignSellOrderAdapter over the given list, and registers an item
     * listener that captures that list for its position lookups.
     */
    @Override
    public void showSellOrderList(final List<SellOrderListBean.DataBeanX.DataBean> list) {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        staySignSellOrderAdapter = new StaySignSellOrderAdapter(getActivity(), list);
        recyclerView.setAdapter(staySignSellOrderAdapter);
        recyclerView.setNestedScrollingEnabled(false);

        staySignSellOrderAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Clicks need a network connection. Otherwise they show the no_network toast.
                if (Mutils.isNetworkAvailable()) {
                    // An empty or missing token (default "") opens LoginActivity in place of the
                    // order screen.
                    if (SpUtil.getInstance(MyApplication.getInstance().getAppContext()).getString("token", "").equals("")) {
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                    } else {
                        // goods_type 3 opens DeviceOrderDetailActivity, and other types open
                        // SellOrderDetailActivity, each with the order id under "id".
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
    }

    @Override
    public void notifyAdapter() {
        // Needs showSellOrderList to have run first. Until then staySignSellOrderAdapter is null.
        staySignSellOrderAdapter.notifyDataSetChanged();
    }

    @Override
    public void stopRefresh() {
        // Finishes both indicators, so it ends whichever of refresh or load-more is running.
        rl_refresh.finishRefresh();
        rl_refresh.finishLoadMore();
    }
}
