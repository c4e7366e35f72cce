/*
 * Lists prize entries for the numeric id in mParam1. Load-more is the only gesture:
 * pull-to-refresh is turned off. A tap on a row opens the prize detail screen for that entry.
 * initView requests the first page. The presenter answers through showNewPrize, which builds the
 * adapter, then notifyAdapter after more data arrives and stopRefresh to end loading. The list is
 * not kept in a field; the click listener uses the list passed to showNewPrize.
 */
package com.cynerix.performance.view.fragment.memory.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.adapter.memory.user.UserCitationAdapter;
import com.cynerix.performance.bean.memory.NewPrizeListBean;
import com.cynerix.performance.iView.memory.NewPrizeIView;
import com.cynerix.performance.presenter.memory.NewPrizeListPresenter;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.ToastUtils;
import com.cynerix.performance.view.activity.memory.NewMyPrizeDetailActivity;
import com.cynerix.performance.view.fragment.base.BaseFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.List;

public class NewUserCitationFragment extends BaseFragment implements NewPrizeIView {


    /**
     * Must be a decimal integer string, since every request parses it with Integer.parseInt.
     */
    private String mParam1;
    private String mParam2;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private RecyclerView recyclerView;
    private UserCitationAdapter userCitationAdapter;
    private SmartRefreshLayout rl_refresh;
    private NewPrizeListPresenter newPrizeListPresenter;

    /**
     * Keeps both values in the arguments Bundle so they survive fragment recreation;
     * initAllMembersView copies them into fields.
     */
    public static NewUserCitationFragment newInstance(String param1, String param2) {
        NewUserCitationFragment fragment = new NewUserCitationFragment();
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
        return R.layout.fragment_memory_rv;
    }


    @Override
    protected void initView(View view) {
        rl_refresh = view.findViewById(R.id.rl_refresh);
        rl_refresh.setEnableRefresh(false);
        recyclerView = view.findViewById(R.id.recyclerView);
        newPrizeListPresenter = new NewPrizeListPresenter();
        newPrizeListPresenter.attachView(this);
        // The first page is requested before the load-more listener is set; the listener only
        // reads the presenter field when it fires.
        newPrizeListPresenter.getNewPrizeList(Integer.parseInt(mParam1));
        initListeners();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    private void initListeners() {
        rl_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Fetches the next page for the same id; stopRefresh ends the spinner afterwards.
                newPrizeListPresenter.getNewPrizeListMore(Integer.parseInt(mParam1));
            }
        });
    }

    @Override
    public void showNewPrize(List<NewPrizeListBean.DataBeanX.DataBean> list) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        userCitationAdapter = new UserCitationAdapter(getActivity(),list);
        recyclerView.setAdapter(userCitationAdapter);
        recyclerView.setNestedScrollingEnabled(false);
        userCitationAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if(Mutils.isNetworkAvailable()){

                    Intent intent = new Intent(getActivity(), NewMyPrizeDetailActivity.class);
                    // Passes the prize entry's own id as the "id" extra.
                    intent.putExtra("id",list.get(position).getId());
                    startActivity(intent);
                }else{
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }

            }
        });
    }

    @Override
    public void stopRefresh() {
        rl_refresh.finishLoadMore();
    }

    @Override
    public void notifyAdapter() {
        // Rebinds every row of the current adapter.
        userCitationAdapter.notifyDataSetChanged();
    }
}
