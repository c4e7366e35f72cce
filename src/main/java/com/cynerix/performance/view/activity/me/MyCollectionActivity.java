/*
 * Shows the user's collections in four tabs, each backed by its own fragment. The tabs sit in a
 * NoScrollViewPager linked to a TabLayout. onCreate binds the views, sets the back listener, and
 * then calls initTab, which builds the titles and fragments and connects the adapter, pager and
 * tabs.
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
import com.cynerix.performance.view.fragment.me.CollectionArticleFragment;
import com.cynerix.performance.view.fragment.me.CollectionRaceFragment;
import com.cynerix.performance.view.fragment.me.CollectionRaceWorkFragment;
import com.cynerix.performance.view.fragment.me.OrdinaryWorkFragment;
import com.cynerix.performance.view.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

//我的收藏
public class MyCollectionActivity extends BaseActivity {

    private View viewBack;
    private NoScrollViewPager viewPager;
    private TabLayout tlTabLayout;

    private ArrayList<Fragment> fragments;
    private TabAdapter tabAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collection);
        initViews();
        initListeners();
        initTab();
    }

    private void initViews() {
        viewBack = findViewById(R.id.viewBack);
        viewPager = findViewById(R.id.viewPager);
        tlTabLayout = findViewById(R.id.tlTabLayout);
    }

    private void initTab() {
        // Titles and fragments are matched by index, so both lists must keep the same length and
        // order. For example, index 1 pairs "作品" with CollectionRaceWorkFragment, and a new tab
        // has to be added to both lists at the same position.
        fragments = new ArrayList<>();
        List<String> mPageTitleList = new ArrayList<>();
        mPageTitleList.add("资讯");
        mPageTitleList.add("作品");
        mPageTitleList.add("展演");
        mPageTitleList.add("普通作品");
        // Each fragment is created with two empty strings as its newInstance arguments.
        fragments.add(CollectionArticleFragment.newInstance("",""));
        fragments.add(CollectionRaceWorkFragment.newInstance("",""));
        fragments.add(CollectionRaceFragment.newInstance("",""));
        fragments.add(OrdinaryWorkFragment.newInstance("",""));
        tabAdapter = new TabAdapter(fragments,mPageTitleList, getSupportFragmentManager(), MyCollectionActivity.this);
        // setupWithViewPager runs before the pager has an adapter. TabLayout then listens for the
        // pager's adapter change and builds its tabs once setAdapter is called on the next line.
        tlTabLayout.setupWithViewPager(viewPager);
        viewPager.setAdapter(tabAdapter);
        viewPager.setCurrentItem(0);
        // Keeps two pages on each side of the current one. Starting on tab 0, pages 1 and 2 are
        // held in memory and page 3 is created when it is approached.
        viewPager.setOffscreenPageLimit(2);
    }

    private void initListeners() {
        viewBack.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
    }
}
