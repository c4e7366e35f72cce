/*
 * Builds a tabbed screen with one page per major. The presenter fetches the majors list, and
 * showMajors turns each entry into a MatchFragment keyed by its id. It then hands the fragments
 * and the list to MatchTabAdapter, which drives both the NoScrollViewPager and the TabLayout.
 */
package com.cynerix.performance.view.activity.home;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.MatchTabAdapter;
import com.cynerix.performance.bean.home.MajorsListBean;
import com.cynerix.performance.iView.home.MajorsListIView;
import com.cynerix.performance.presenter.home.MajorsListPresenter;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.view.activity.base.BaseActivity;
import com.cynerix.performance.view.fragment.main.MatchFragment;
import com.cynerix.performance.view.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class MatchActivity extends BaseActivity implements MajorsListIView {

    private View viewBack;

    private TabLayout tabLayout;

    private NoScrollViewPager viewPager;
    /**
     * Reused across replies: it is cleared and refilled on each showMajors call, and stays
     * index-aligned with dataBeanList.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private MatchTabAdapter tabAdapter;


    private MajorsListPresenter majorsListPresenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_match);
        initViews();
        initListeners();
        majorsListPresenter = new MajorsListPresenter();
        majorsListPresenter.attachView(this);
        majorsListPresenter.getMajorsList();
    }


    private void initViews() {
        this.viewBack = (View) findViewById(R.id.viewBack);

        this.tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        this.viewPager = (NoScrollViewPager) findViewById(R.id.viewPager);


    }


    private void initListeners() {
        viewBack.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                MatchActivity.this.finish();
            }
        });
    }


    @Override
    public void showMajors(List<MajorsListBean.DataBean> dataBeanList) {
        // Cleared first, so a second reply replaces the pages instead of appending to them.
        mFragments.clear();
        for (int i = 0; i < dataBeanList.size(); i++) {
            // The numeric id is passed as text (3 becomes "3") with an empty second argument.
            mFragments.add(MatchFragment.newInstance(dataBeanList.get(i).getId() + "", ""));
        }
        tabAdapter = new MatchTabAdapter(mFragments, dataBeanList, getSupportFragmentManager(), this);


        // Linking the tabs before setting the adapter works because TabLayout listens for the
        // pager's adapter change and then builds its tabs from it.
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setAdapter(tabAdapter);
        // Opens on the first major; with an empty list no pages or tabs exist.
        viewPager.setCurrentItem(0);
    }
}
