/*
 * Shows the user's orders as two swipeable tabs, one fragment per order kind, under a back button
 * that closes the screen. onCreate binds the views, wires the listener and then builds the tabs,
 * in that order, because each step uses the fields the one before it filled. The tab titles and
 * fragments are paired by list position, so the first title labels the first fragment.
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
import com.cynerix.performance.view.fragment.order.MyMemoryOrderFragment;
import com.cynerix.performance.view.fragment.order.MyRaceOrderFragment;
import com.cynerix.performance.view.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单页面
 *
 */
public class MyNewOrderActivity extends BaseActivity {

    private View viewBack;
    private TabLayout tlTabLayout;
    private NoScrollViewPager viewPager;

    /**
     * Kept in the same order as the titles list in initTab; the adapter pairs them by index.
     */
    private ArrayList<Fragment> fragments;
    private TabAdapter tabAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_new_order);
        // Must run before initListeners and initTab, which dereference the views bound here.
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
        // The listener's own class decides what counts as a repeated tap; a single accepted tap
        // closes the screen.
        viewBack.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
    }


    /**
     * 初始化tab页面
     */
    private void initTab() {
        // Built fresh on each onCreate, so recreating the activity also recreates the fragment
        // instances.
        fragments = new ArrayList<>();

        List<String> titles = new ArrayList<>();
        titles.add("展演订单");
        titles.add("记艺订单");
        // Both fragments get empty strings for their two factory arguments.
        fragments.add(MyRaceOrderFragment.newInstance("", ""));
        fragments.add(MyMemoryOrderFragment.newInstance("", ""));

        tabAdapter = new TabAdapter(fragments, titles, getSupportFragmentManager(), this);

        // setupWithViewPager makes the TabLayout take its tabs from the pager's adapter, so the
        // titles appear once the adapter is set on the next line.
        tlTabLayout.setupWithViewPager(viewPager);
        viewPager.setAdapter(tabAdapter);
        viewPager.setCurrentItem(0);
        // With two pages, a limit of 2 keeps both fragments alive whichever tab is shown, so
        // switching tabs does not rebuild them.
        viewPager.setOffscreenPageLimit(2);
    }
}
