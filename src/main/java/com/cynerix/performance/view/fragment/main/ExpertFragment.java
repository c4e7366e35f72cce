/*
 * Builds the expert section as a tab strip over a ViewPager, with one TwoExpertFragment page per
 * category from ExpertTabPresenter plus a leading "全部" tab. initView attaches the presenter and
 * asks for the tabs, and pull-to-refresh asks again. Each answer rebuilds every page through
 * showExpertTab, and stopRefresh closes the refresh indicator.
 */
package com.cynerix.performance.view.fragment.main;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.ExpertTabAdapter;
import com.cynerix.performance.bean.main.ExpertTabBean;
import com.cynerix.performance.iView.main.ExpertTabIView;
import com.cynerix.performance.presenter.main.ExpertTabPresenter;
import com.cynerix.performance.view.fragment.base.BaseFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

//专家
public class ExpertFragment extends BaseFragment implements ExpertTabIView {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;
    private ExpertTabPresenter presenter;
    private SmartRefreshLayout rl_refresh;
    private LinearLayout llHave, llNo;
    private List<ExpertTabBean.DataBean> list;
    /**
     * Page fragments in the same order as the tab list. The list is cleared and refilled on each
     * showExpertTab call, so refreshes do not pile up pages.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private ExpertTabAdapter tabAdapter;
    private TabLayout tabLayout;
    private ViewPager viewPager;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_expert;
    }

    public static ExpertFragment newInstance(String param1, String param2) {
        ExpertFragment fragment = new ExpertFragment();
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
        tabLayout = view.findViewById(R.id.tabLayout);
        rl_refresh = view.findViewById(R.id.rl_refresh);
        viewPager = view.findViewById(R.id.viewPager);
        llHave = view.findViewById(R.id.llHave);
        llNo = view.findViewById(R.id.llNo);
        presenter = new ExpertTabPresenter();
        presenter.attachView(this);
        presenter.getExpertTab();
        rl_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                presenter.getExpertTab();
            }
        });
    }

    @Override
    public void showExpertTab(List<ExpertTabBean.DataBean> list) {
        // Only null shows llNo; an empty list still yields a single "全部" tab.
        if (list != null) {
            llHave.setVisibility(View.VISIBLE);
            llNo.setVisibility(View.GONE);
            mFragments.clear();
            // The inserted tab has id 0, so its page gets "0" as param1. For categories with ids 3
            // and 7, the pages receive "0", "3" and "7" in that order. The list passed in is
            // modified in place.
            list.add(0, new ExpertTabBean.DataBean(0, "全部"));
            for (int i = 0; i < list.size(); i++) {
                mFragments.add(TwoExpertFragment.newInstance("" + list.get(i).getId(), ""));
            }
            // The child fragment manager is used because the pages live inside this fragment.
            tabAdapter = new ExpertTabAdapter(mFragments, list, getChildFragmentManager(), getActivity());
            // Once linked, TabLayout follows the pager's adapter, so the adapter set on the next
            // line still fills in the tab titles.
            tabLayout.setupWithViewPager(viewPager);
            viewPager.setAdapter(tabAdapter);
            viewPager.setCurrentItem(0);
        } else {
            llHave.setVisibility(View.GONE);
            llNo.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void stopRefresh() {
        // Only refresh is enabled here, so there is no load-more indicator to finish.
        rl_refresh.finishRefresh();
    }
}
