/*
 * Hosts two tabs, image works and video works, for one device whose id comes from the launching
 * intent's "deviceId" extra (0 if missing). Each tab fragment receives that id as a string, plus
 * an empty second argument. TabAdapter supplies the pages and titles to a NoScrollViewPager that
 * is linked to the TabLayout.
 */
package com.cynerix.performance.view.activity.screen;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.TabAdapter;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.view.activity.base.BaseActivity;
import com.cynerix.performance.view.fragment.screen.DeviceWorkImageFragment;
import com.cynerix.performance.view.fragment.screen.DeviceWorkVideoFragment;
import com.cynerix.performance.view.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备作品设置
 */
public class NewDeviceWorkSettingActivity extends BaseActivity {

    private View viewBack;
    private TabLayout tlTabLayout;
    private NoScrollViewPager viewPager;
    private ArrayList<Fragment> fragments;
    private TabAdapter tabAdapter;
    private int deviceId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_device_work_setting);
        // Read before initTab, because the fragments are built with it.
        deviceId = getIntent().getIntExtra("deviceId", 0);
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
            protected void onNoDoubleClick(View view) {
                finish();
            }
        });
    }

    private void initTab() {
        fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        // Titles and fragments are matched by index, so both lists must keep the same order: 0 is
        // images, 1 is video.
        titles.add("图片作品");
        titles.add("视频作品");
        fragments.add(DeviceWorkImageFragment.newInstance(deviceId+"", ""));
        fragments.add(DeviceWorkVideoFragment.newInstance(deviceId+"", ""));
        tabAdapter = new TabAdapter(fragments, titles, getSupportFragmentManager(), NewDeviceWorkSettingActivity.this);
        // The TabLayout is linked before the adapter is set. It listens for the adapter change and
        // builds its tabs from the adapter's titles.
        tlTabLayout.setupWithViewPager(viewPager);
        viewPager.setAdapter(tabAdapter);
        viewPager.setCurrentItem(0);
        // With only two pages, a limit of 2 keeps both fragments alive, so switching tabs does not
        // rebuild the other page.
        viewPager.setOffscreenPageLimit(2);
    }
}
