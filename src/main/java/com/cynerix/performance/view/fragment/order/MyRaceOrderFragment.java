/*
 * Shows race orders in three tabs, all orders, awaiting payment and completed, inside a
 * NoScrollViewPager, using the same fragment_my_order layout as the memory order screen. initView
 * finds the tab bar and pager and calls initTab, which pairs titles with child fragments by index
 * and hands them to a TabAdapter on the child fragment manager. Arguments from newInstance are
 * only stored in fields.
 */
package com.cynerix.performance.view.fragment.order;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.TabAdapter;
import com.cynerix.performance.view.fragment.base.BaseFragment;
import com.cynerix.performance.view.fragment.order.race.AllOrderFragment;
import com.cynerix.performance.view.fragment.order.race.NoPayOrderFragment;
import com.cynerix.performance.view.fragment.order.race.SuccessOrderFragment;
import com.cynerix.performance.view.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 非遗大赛订单列表页面
 */
public class MyRaceOrderFragment extends BaseFragment {
    /**
     * Bundle keys shared by newInstance and initAllMembersView.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    private TabLayout tlTabLayout;
    private NoScrollViewPager viewPager;
    private TabAdapter tabAdapter;
    private ArrayList<Fragment> fragments;

    public MyRaceOrderFragment() {
        // Required empty public constructor
    }


    public static MyRaceOrderFragment newInstance(String param1, String param2) {
        MyRaceOrderFragment fragment = new MyRaceOrderFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_my_order;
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
        tlTabLayout = view.findViewById(R.id.tlTabLayout);
        viewPager = view.findViewById(R.id.viewPager);
        initTab();
    }

    private void initTab() {
        // Titles and fragments have to stay in the same order, since the adapter pairs them by
        // index.
        fragments = new ArrayList<>();
        List<String> tabNames = new ArrayList<>();
        tabNames.add("全部订单");
        tabNames.add("待付款");
        tabNames.add("已完成");

        // Each page is created with empty arguments.
        fragments.add(AllOrderFragment.newInstance("", ""));
        fragments.add(NoPayOrderFragment.newInstance("", ""));
        fragments.add(SuccessOrderFragment.newInstance("", ""));

        tabAdapter = new TabAdapter(fragments, tabNames, getChildFragmentManager(), getActivity());
        // Linking before setAdapter still works, because TabLayout rebuilds its tabs when the
        // pager's adapter changes.
        tlTabLayout.setupWithViewPager(viewPager);
        viewPager.setAdapter(tabAdapter);
        // Opens on the first tab; the limit of 2 below covers both other pages, so all three stay
        // alive once created.
        viewPager.setCurrentItem(0);
        // 加载缓存的数量越大越耗内存，所以开发过程中，应该避免这种设置
        viewPager.setOffscreenPageLimit(2);
    }
}
