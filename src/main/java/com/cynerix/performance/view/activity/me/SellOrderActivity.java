/*
 * Shows sell orders split into four tabs: all, awaiting shipment, awaiting signing and completed.
 * onCreate inflates the layout, binds the views, attaches the back listener, then builds the tabs.
 * initTab fills a title list and a fragment list by index and passes both to TabAdapter. It then
 * links the TabLayout to the pager and selects the first tab.
 */
package com.cynerix.performance.view.activity.me;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.TabAdapter;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.view.activity.base.BaseActivity;
import com.cynerix.performance.view.fragment.order.sell.AllSellOrderFragment;
import com.cynerix.performance.view.fragment.order.sell.StayGoodsSellOrderFragment;
import com.cynerix.performance.view.fragment.order.sell.StaySignSellOrderFragment;
import com.cynerix.performance.view.fragment.order.sell.SuccessSellOrderFragment;
import com.cynerix.performance.view.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class SellOrderActivity extends BaseActivity {

    private View viewBack;
    private TabLayout tlTabLayout;
    private NoScrollViewPager viewPager;
    private TabAdapter tabAdapter;
    private ArrayList<Fragment> fragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sell_order);
        initViews();
        initListeners();
        initTab();
    }

    private void initViews() {
        viewBack = findViewById(R.id.viewBack);
        tlTabLayout = findViewById(R.id.tlTabLayout);
        viewPager = findViewById(R.id.viewPager);
    }

    private void initListeners() {
        viewBack.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
    }

    private void initTab() {
        // Titles and fragments are parallel lists, so the title at index i labels the fragment at
        // index i. Adding or reordering a tab needs a matching change in both lists.
        fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        titles.add("全部订单");
        titles.add("待发货");
        titles.add("待签收");
        titles.add("已完成");
        // Each fragment gets empty strings for both factory arguments.
        fragments.add(AllSellOrderFragment.newInstance("", ""));
        fragments.add(StayGoodsSellOrderFragment.newInstance("", ""));
        fragments.add(StaySignSellOrderFragment.newInstance("", ""));
        fragments.add(SuccessSellOrderFragment.newInstance("", ""));

        tabAdapter = new TabAdapter(fragments, titles, getSupportFragmentManager(), this);
        // The TabLayout is linked before the adapter is set, and it builds its tabs once the
        // pager's adapter is attached.
        tlTabLayout.setupWithViewPager(viewPager);
        viewPager.setAdapter(tabAdapter);
        viewPager.setCurrentItem(0);
        // With four pages, a limit of 4 keeps every tab's fragment alive, so switching tabs does
        // not rebuild them.
        viewPager.setOffscreenPageLimit(4);
    }


}
