/*
 * Shows sell orders in a vertical list with pull-to-refresh and load-more, filled by
 * SellOrderListPresenter through the SellOrderListIView callbacks showSellOrderList, notifyAdapter
 * and stopRefresh. initView finds the views, attaches the presenter and issues the first request
 * with a page size of 10, so it must run before any of those callbacks. Tapping a row opens a
 * detail screen chosen by the row's goods type, but only after a network check and a check for a
 * stored login token.
 */
package com.cynerix.performance.view.fragment.order.sell;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.adapter.me.order.SuccessSellOrderAdapter;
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

/**
 * 卖货订单--已完成
 */
public class SuccessSellOrderFragment extends BaseFragment implements SellOrderListIView {

    /**
     * Bundle keys shared by newInstance, which writes the arguments, and initAllMembersView, which
     * reads them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private RecyclerView recyclerView;
    private SellOrderListPresenter sellOrderListPresenter;
    private SuccessSellOrderAdapter successSellOrderAdapter;

    /**
     * Refresh container whose pull and load-more gestures both trigger presenter requests;
     * stopRefresh ends both of its indicators.
     */
    private SmartRefreshLayout rl_refresh;


    /**
     * The system recreates fragments through this no-argument constructor, so any state must
     * travel in the arguments Bundle instead of constructor parameters.
     */
    public SuccessSellOrderFragment() {
        // Required empty public constructor
    }


    /**
     * Packs both strings into the arguments Bundle, which the system keeps and restores when it
     * recreates the fragment.
     */
    public static SuccessSellOrderFragment newInstance(String param1, String param2) {
        SuccessSellOrderFragment fragment = new SuccessSellOrderFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        // getArguments is null when the fragment was built with the plain constructor, and both
        // fields then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    protected void initView(View view) {
        rl_refresh = view.findViewById(R.id.rl_refresh);

        recyclerView = view.findViewById(R.id.recyclerView);

        // attachView hands this fragment to the presenter as its view before the first request is
        // made.
        sellOrderListPresenter = new SellOrderListPresenter();
        sellOrderListPresenter.attachView(this);
        // Same call as pull-to-refresh except that the second argument is false here and true
        // there.
        sellOrderListPresenter.getSellOrderList(10, false);

        initListeners();
    }

    private void initListeners() {
        rl_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                sellOrderListPresenter.getSellOrderList(10, true);
            }
        });

        rl_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Only the page size is passed, so which page comes next is tracked outside this
                // fragment.
                sellOrderListPresenter.getSellOrderListMore(10);
            }
        });
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_order;
    }

    /**
     * Every call builds a new layout manager and adapter over the given list and replaces the
     * previous adapter. The click listener captures this list, so the positions it receives index
     * into it.
     */
    @Override
    public void showSellOrderList(List<SellOrderListBean.DataBeanX.DataBean> list) {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(),RecyclerView.VERTICAL,false);
        recyclerView.setLayoutManager(mLayoutManager);
        successSellOrderAdapter = new SuccessSellOrderAdapter(getActivity(),list);
        recyclerView.setAdapter(successSellOrderAdapter);
        recyclerView.setNestedScrollingEnabled(false);

        successSellOrderAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // When offline, a tap only shows a toast and no screen opens.
                if (Mutils.isNetworkAvailable()) {
                    String token = SpUtil.getInstance(MyApplication.getInstance().getAppContext()).getString("token", "");
                    // An empty token, which is the default when none is stored, sends the user to
                    // the login screen instead of a detail screen.
                    if (token.equals("")) {
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                    } else {
                        // A goods_type of 3 opens DeviceOrderDetailActivity, and every other value
                        // opens SellOrderDetailActivity. Both screens get the row's id under the
                        // "id" extra.
                        if(list.get(position).getGoods_type() == 3) {
                            //大屏
                            Intent intent = new Intent(getActivity(), DeviceOrderDetailActivity.class);
                            intent.putExtra("id", list.get(position).getId());
                            startActivity(intent);
                        } else {
                            //其它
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

    /**
     * Works only after showSellOrderList has run, because that is the only place the adapter is
     * created.
     */
    @Override
    public void notifyAdapter() {
        successSellOrderAdapter.notifyDataSetChanged();
    }

    /**
     * Ends both indicators whichever gesture started the request, so a single callback serves both
     * refresh and load-more.
     */
    @Override
    public void stopRefresh() {
        rl_refresh.finishRefresh();
        rl_refresh.finishLoadMore();
    }
}
