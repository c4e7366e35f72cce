/*
 * Shows four child pages in a pager and switches between them with four radio buttons. The id held
 * in mParam1 is handed to each child as its first argument, and the second argument is always an
 * empty string. initView looks up the views first, then initTab fills the pager, and then
 * initListeners ties each button to a fixed page index. The order in which initTab adds the pages
 * is what gives the button indices their meaning.
 */
package com.cynerix.performance.view.fragment.memory.my;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.HomePagerAdapter;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.view.fragment.base.BaseFragment;
import com.cynerix.performance.view.widget.NoScrollViewPager;

import java.util.ArrayList;

/**
 * 我编辑的成长档案里的编辑模块
 *
 */
public class MyGrowthRecordFragment extends BaseFragment {

    /**
     * Bundle keys shared by newInstance, which writes them, and initAllMembersView, which reads
     * them back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    /**
     * Pages are changed only through setCurrentItem calls made by the radio button listeners and
     * by initTab.
     */
    private NoScrollViewPager viewPager;
    private ArrayList<Fragment> fragments;

    private RadioButton mRadio1;
    private RadioButton mRadio2;
    private RadioButton mRadio3;
    private RadioButton mRadio4;

    public MyGrowthRecordFragment() {
        // Required empty public constructor
    }


    /**
     * Storing the values in the arguments Bundle, not in fields, lets them be read again when the
     * framework re-creates the fragment.
     */
    public static MyGrowthRecordFragment newInstance(String param1, String param2) {
        MyGrowthRecordFragment fragment = new MyGrowthRecordFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        // If the fragment was built with the bare constructor, both params stay null and every
        // child page receives null as its id.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    protected void initView(View view) {
        mRadio1 = view.findViewById(R.id.mRadio1);
        mRadio2 = view.findViewById(R.id.mRadio2);
        mRadio3 = view.findViewById(R.id.mRadio3);
        mRadio4 = view.findViewById(R.id.mRadio4);

        // viewPager must be assigned before initTab runs, because initTab sets its adapter and
        // current item.
        viewPager = view.findViewById(R.id.viewPager);
        initTab();
        initListeners();
    }

    private void initListeners() {
        // The buttons map to pages in order: mRadio1 to 0, mRadio2 to 1, mRadio3 to 2 and mRadio4
        // to 3. Page 0 is daily records and page 3 is contests.
        mRadio1.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                viewPager.setCurrentItem(0);

            }
        });
        mRadio2.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                viewPager.setCurrentItem(1);

            }
        });
        mRadio3.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                viewPager.setCurrentItem(2);

            }
        });
        mRadio4.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                viewPager.setCurrentItem(3);

            }
        });
    }


    private void initTab() {
        // The position of each add call is the page index that the radio listeners use. Reordering
        // these calls changes which button opens which page.
        fragments = new ArrayList<>();
        // 成长档案编辑—日常记录
        fragments.add(MyDailyRecordsFragment.newInstance(mParam1, ""));
        // 成长档案编辑---交流活动
        fragments.add(MyCommunicationFragment.newInstance(mParam1, ""));
        //成长档案编辑---文苑撷英
        fragments.add(MyCitationFragment.newInstance(mParam1, ""));
        //成长档案编辑---比赛活动
        fragments.add(MyRaceFragment.newInstance(mParam1, ""));
        // The child fragment manager makes the pages belong to this fragment rather than to the
        // hosting activity.
        FragmentManager fm = getChildFragmentManager();
        HomePagerAdapter adapter = new HomePagerAdapter(fm, fragments);
        viewPager.setAdapter(adapter);
        // Page 0, daily records, is shown first.
        viewPager.setCurrentItem(0);
    }


    /**
     * The layout must contain mRadio1 to mRadio4 and viewPager, or initView gets nulls from
     * findViewById.
     */
    @Override
    public int getContentViewId() {
        return R.layout.fragment_my_growth_record;
    }

}
