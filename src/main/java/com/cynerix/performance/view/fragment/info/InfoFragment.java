/*
 * Hosts the info module's two tabs, "关注" (FollowFragment) and "发现" (FindFragment), in a
 * NoScrollViewPager linked to a TabLayout. The views are looked up and set up in lazyLoad, not
 * when the fragment is created.
 */
package com.cynerix.performance.view.fragment.info;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.TabAdapter;
import com.cynerix.performance.view.fragment.base.LazyLoadFragment;
import com.cynerix.performance.view.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 资讯模块
 */
public class InfoFragment extends LazyLoadFragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    private TabLayout tlTabLayout;
    private NoScrollViewPager viewPager;
    private TabAdapter tabAdapter;
    private ArrayList<Fragment> fragments;


    public InfoFragment() {
    }

    public static InfoFragment newInstance(String param1, String param2) {
        InfoFragment fragment = new InfoFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void lazyLoad() {
        // Reads the Bundle written by newInstance; both params stay null when no arguments were
        // set.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        viewPager = (NoScrollViewPager) findViewById(R.id.viewPager);
        tlTabLayout = (TabLayout) findViewById(R.id.tlTabLayout);
        initTab();
    }

    private void initTab() {
        fragments = new ArrayList<>();
        List<String> listTitle = new ArrayList<>();
        // Titles and fragments are matched by index, so each title must be added in the same order
        // as its fragment.
        listTitle.add("关注");
        listTitle.add("发现");
        fragments.add(FollowFragment.newInstance("", ""));
        fragments.add(FindFragment.newInstance("", ""));
        tabAdapter = new TabAdapter(fragments, listTitle,
                getChildFragmentManager(), getActivity());
        // The TabLayout fills in its tabs from the adapter's titles once the adapter is attached
        // on the next line.
        tlTabLayout.setupWithViewPager(viewPager);
        viewPager.setAdapter(tabAdapter);
        // Opens on index 1, the find tab, without a page-switch animation.
        viewPager.setCurrentItem(1,false);
        // A limit of 2 covers both pages, so neither page fragment is destroyed when the user
        // switches tabs.
        viewPager.setOffscreenPageLimit(2);

    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_info;
    }

}
