/*
 * Shows memory orders in five tabs, each a fixed child fragment for one order state, inside a
 * NoScrollViewPager. initView finds the TabLayout and pager in fragment_my_order and calls
 * initTab, which builds tab titles and pages in matching order and hands both to a TabAdapter
 * backed by the child fragment manager. The newInstance arguments are read into fields but not
 * passed on to the tabs.
 */
package com.cynerix.performance.view.fragment.order;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.TabAdapter;
import com.cynerix.performance.view.fragment.base.BaseFragment;
import com.cynerix.performance.view.fragment.order.memory.MemoryAllOrderFragment;
import com.cynerix.performance.view.fragment.order.memory.MemoryDeliverOrderFragment;
import com.cynerix.performance.view.fragment.order.memory.MemoryNoPayOrderFragment;
import com.cynerix.performance.view.fragment.order.memory.MemoryReceiptOrderFragment;
import com.cynerix.performance.view.fragment.order.memory.MemorySuccessOrderFragment;
import com.cynerix.performance.view.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 非遗订单列表页面
 */
public class MyMemoryOrderFragment extends BaseFragment {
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

    public MyMemoryOrderFragment() {
        // Required empty public constructor
    }


    public static MyMemoryOrderFragment newInstance(String param1, String param2) {
        MyMemoryOrderFragment fragment = new MyMemoryOrderFragment();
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
        // Titles and pages pair by index: all orders, awaiting payment, awaiting shipment,
        // awaiting receipt, completed. Adding a tab means inserting into both lists at the same
        // position.
        fragments = new ArrayList<>();
        List<String> tabNames = new ArrayList<>();
        tabNames.add("全部订单");
        tabNames.add("待付款");
        tabNames.add("待发货");
        tabNames.add("待收货");
        tabNames.add("已完成");

        // Every tab fragment is created with empty arguments.
        fragments.add(MemoryAllOrderFragment.newInstance("", ""));
        fragments.add(MemoryNoPayOrderFragment.newInstance("", ""));
        fragments.add(MemoryDeliverOrderFragment.newInstance("", ""));
        fragments.add(MemoryReceiptOrderFragment.newInstance("", ""));
        fragments.add(MemorySuccessOrderFragment.newInstance("", ""));

        // The child fragment manager ties the pages to this fragment's lifecycle rather than to
        // the activity's.
        tabAdapter = new TabAdapter(fragments, tabNames, getChildFragmentManager(), getActivity());
        // Linking before setAdapter still works, because TabLayout rebuilds its tabs when the
        // pager's adapter changes.
        tlTabLayout.setupWithViewPager(viewPager);
        viewPager.setAdapter(tabAdapter);
        // Opens on the all-orders tab; with the limit of 5 below, all four other pages stay alive
        // once created.
        viewPager.setCurrentItem(0);
        // 加载缓存的数量越大越耗内存，所以开发过程中，应该避免这种设置
        viewPager.setOffscreenPageLimit(5);
    }
}
