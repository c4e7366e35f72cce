/*
 * Shows logistics information for one record in a tab layout that holds a single tab. The int
 * extra "id" from the launching intent is turned into a string and passed to
 * OtherLogisticsFragment, and TabAdapter serves that fragment to a NoScrollViewPager linked to the
 * TabLayout.
 */
package com.cynerix.performance.view.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.TabAdapter;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.view.activity.base.BaseActivity;
import com.cynerix.performance.view.fragment.me.OtherLogisticsFragment;
import com.cynerix.performance.view.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 物流信息Activity
 */
public class DeliverAddressActivity extends BaseActivity {
    private View viewBack;
    private TabLayout tlTabLayout;
    private NoScrollViewPager viewPager;
    private ArrayList<Fragment> fragments;
    private TabAdapter tabAdapter;
    private int id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deliver_address);

        Intent intent = getIntent();
        // Defaults to 0 when the extra is absent. initTab reads this field, so it has to be set
        // before initTab runs.
        id = intent.getIntExtra("id", 0);

        initViews();
        initListeners();
        initTab();
    }

    private void initViews() {
        viewBack = findViewById(R.id.viewBack);
        tlTabLayout = findViewById(R.id.tlTabLayout);
        viewPager = findViewById(R.id.viewPager);
    }

    /**
     * Titles and fragments are matched by index, so title 0, "其他物流", labels fragment 0.
     */
    private void initTab() {
        fragments = new ArrayList<>();

        List<String> stringList = new ArrayList<>();
        stringList.add("其他物流");

        // id + "" turns the number into text, so 42 becomes "42"; the second argument is passed as
        // an empty string.
        fragments.add(OtherLogisticsFragment.newInstance(id + "", ""));

        tabAdapter = new TabAdapter(fragments, stringList, getSupportFragmentManager(), this);
        // Linking the TabLayout to the pager makes the tab titles come from TabAdapter once the
        // adapter is set on the next line.
        tlTabLayout.setupWithViewPager(viewPager);
        viewPager.setAdapter(tabAdapter);
        viewPager.setCurrentItem(0);
        viewPager.setOffscreenPageLimit(2);
    }

    private void initListeners() {
        viewBack.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                finish();
            }
        });
    }
}
