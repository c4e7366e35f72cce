/*
 * Hosts three tabbed fragment pages under a back control. onCreate inflates the layout, binds the
 * views in initViews and then wires the back control in initListeners. initTab builds the tab
 * titles and the fragments in matching order, gives both lists to a TabAdapter and links the
 * TabLayout to the NoScrollViewPager, so the tab strip and the pages stay in step.
 */
package com.cynerix.performance.view.activity.memory;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.TabAdapter;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.view.activity.base.BaseActivity;
import com.cynerix.performance.view.fragment.memory.MyFollowFragment;
import com.cynerix.performance.view.fragment.memory.MyTeacherStudentFragment;
import com.cynerix.performance.view.fragment.memory.TeacherStudentApplyFragment;
import com.cynerix.performance.view.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的好友
 */
public class MyFriendsActivity extends BaseActivity {
    private View viewBack;
    private TabLayout tlTabLayout;
    private NoScrollViewPager viewPager;

    private TabAdapter tabAdapter;
    private ArrayList<Fragment> fragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_friends);

        // initViews must run before initListeners because the listener is set on viewBack, which
        // stays null until findViewById assigns it.
        initViews();
        initListeners();
    }

    private void initViews() {
        viewBack = findViewById(R.id.viewBack);

        tlTabLayout = findViewById(R.id.tlTabLayout);
        viewPager = findViewById(R.id.viewPager);

        initTab();
    }

    private void initListeners() {
        //返回
        viewBack.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                finish();
            }
        });
    }

    private void initTab() {
        fragments = new ArrayList<>();
        List<String> list = new ArrayList<>();
        list.add("我的师生");
        list.add("我的关注");
        list.add("师生申请");

        fragments.add(MyTeacherStudentFragment.newInstance("", ""));
        fragments.add(MyFollowFragment.newInstance("", ""));
        fragments.add(TeacherStudentApplyFragment.newInstance("", ""));

        tabAdapter = new TabAdapter(fragments, list, getSupportFragmentManager(), this);
        // The TabLayout is linked before the adapter is set. It follows adapter changes on the
        // pager, so the tabs still fill once setAdapter runs.
        tlTabLayout.setupWithViewPager(viewPager);
        viewPager.setAdapter(tabAdapter);
        viewPager.setCurrentItem(0);
        // With three pages, a limit of 2 keeps both other pages alive from any position, so
        // switching tabs does not recreate their fragments.
        viewPager.setOffscreenPageLimit(2);
    }
}
