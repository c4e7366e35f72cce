/*
 * Shows one category of experts as a two-column grid and serves as a page inside ExpertFragment's
 * pager, with the category id as mParam1. Pull-to-refresh is switched off, and both the first load
 * and each load-more ask ExpertPresenter for that category. showExpert builds the grid and its
 * item clicks, notifyAdapter redraws after more are added, and stopRefresh ends the load-more
 * indicator. Tapping an expert opens ExpertDetailActivity with its id when the network check
 * passes.
 */
package com.cynerix.performance.view.fragment.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.adapter.main.ExpertAllAdapter;
import com.cynerix.performance.bean.main.ExpertListBean;
import com.cynerix.performance.iView.main.ExpertIView;
import com.cynerix.performance.presenter.main.ExpertPresenter;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.ToastUtils;
import com.cynerix.performance.view.activity.expert.ExpertDetailActivity;
import com.cynerix.performance.view.fragment.base.BaseFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.List;

//专家页
public class TwoExpertFragment extends BaseFragment implements ExpertIView {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Category id string set by ExpertFragment, which is "0" for the leading "全部" tab. It is
     * passed unchanged to getExpert and getExpertMore.
     */
    private String mParam1;
    private String mParam2;
    private RecyclerView recyclerView;
    private ExpertPresenter presenter;
    private SmartRefreshLayout rl_refresh;
    private ExpertAllAdapter expertAllAdapter;

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_two_expert;
    }

    public static TwoExpertFragment newInstance(String param1, String param2) {
        TwoExpertFragment fragment = new TwoExpertFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(View view) {
        recyclerView = view.findViewById(R.id.recyclerView);
        rl_refresh = view.findViewById(R.id.rl_refresh);
        // Pull-to-refresh is disabled here and only load-more stays active. Refreshing the tabs in
        // ExpertFragment recreates these pages instead.
        rl_refresh.setEnableRefresh(false);
        presenter=new ExpertPresenter();
        presenter.attachView(this);
        // The initial request passes false; later pages come through getExpertMore from the
        // load-more listener registered next.
        presenter.getExpert(mParam1,false);
        initListeners();
    }

    private void initListeners() {
        rl_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                presenter.getExpertMore(mParam1);
            }
        });
    }

    @Override
    public void showExpert(final List<ExpertListBean.DataBeanX.DataBean> list) {
        // Two equal columns. The layout manager and adapter are replaced on each showExpert call.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(manager);
        expertAllAdapter = new ExpertAllAdapter(getActivity(), list);
        recyclerView.setAdapter(expertAllAdapter);
        expertAllAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int pos) {
                if (Mutils.isNetworkAvailable()) {
                    Intent intent = new Intent(getActivity(), ExpertDetailActivity.class);
                    // The id is passed under "id" exactly as the bean returns it.
                    intent.putExtra("id", list.get(pos).getId());
                    startActivity(intent);
                } else {
                    ToastUtils.show("请检查您的网路设置");
                }
            }
        });
    }

    @Override
    public void notifyAdapter() {
        // Redraws every row from the adapter's current list, so load-more results must be added to
        // that list to show up.
        expertAllAdapter.notifyDataSetChanged();
    }

    @Override
    public void stopRefresh() {
        // Only load-more is finished, because refresh is disabled in initView.
        rl_refresh.finishLoadMore();
    }
}
