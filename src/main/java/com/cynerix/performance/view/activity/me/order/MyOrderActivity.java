/*
 * Lists one order kind across three tabs: all orders, awaiting payment and completed, each its own
 * fragment inside a NoScrollViewPager. onCreate inflates the layout, binds the views, attaches the
 * back-button listener and then builds the tabs, an order that matters because each step reads
 * fields set by the one before. Titles and fragments are added in matching order, and the shared
 * TabAdapter pairs them by index.
 */
package com.cynerix.performance.view.activity.me.order;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.TabAdapter;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.view.activity.base.BaseActivity;
import com.cynerix.performance.view.fragment.order.race.AllOrderFragment;
import com.cynerix.performance.view.fragment.order.race.NoPayOrderFragment;
import com.cynerix.performance.view.fragment.order.race.SuccessOrderFragment;
import com.cynerix.performance.view.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 展演订单页面
 *
 */
public class MyOrderActivity extends BaseActivity {

    private View viewBack;
    private TabLayout tlTabLayout;
    private NoScrollViewPager viewPager;

    /**
     * Index i holds the fragment for titles.get(i) in initTab; adding one without the other
     * misaligns the labels.
     */
    private ArrayList<Fragment> fragments;
    private TabAdapter tabAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order);
        // Runs first because initListeners and initTab both use the views found here.
        initViews();
        initListeners();
        initTab();
    }

    private void initViews() {
        viewBack = findViewById(R.id.viewBack);
        tlTabLayout = (TabLayout) findViewById(R.id.tlTabLayout);
        viewPager = (NoScrollViewPager) findViewById(R.id.viewPager);
    }

    private void initListeners() {
        viewBack.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Closing the activity is the only action this screen itself performs.
                finish();
            }
        });
    }


    /**
     * 初始化tab页面
     */
    private void initTab() {
        fragments = new ArrayList<>();

        List<String> titles = new ArrayList<>();
        // Each title must stay at the same index as its fragment below: 0 all, 1 unpaid, 2
        // completed.
        titles.add("全部订单");
        titles.add("待付款");
        titles.add("已完成");

        // Each fragment is created with two empty string arguments; any filtering is decided
        // inside the fragment class itself.
        fragments.add(AllOrderFragment.newInstance("", ""));
        fragments.add(NoPayOrderFragment.newInstance("", ""));
        fragments.add(SuccessOrderFragment.newInstance("", ""));

        tabAdapter = new TabAdapter(fragments, titles, getSupportFragmentManager(), this);

        // The TabLayout fills its tabs from the adapter's titles once setAdapter runs on the next
        // line.
        tlTabLayout.setupWithViewPager(viewPager);
        viewPager.setAdapter(tabAdapter);
        // Opens on the first tab, the all-orders list.
        viewPager.setCurrentItem(0);
        // With three pages, a limit of 2 keeps every page alive from any position; for example,
        // from page 0 pages 1 and 2 are both retained, so no tab reloads on switching.
        viewPager.setOffscreenPageLimit(2);
    }
}
