/*
 * Hosts three sub-pages for one user's growth record in a NoScrollViewPager, switched only by
 * three radio buttons. Each sub-page is created with this fragment's first argument as its first
 * argument and an empty second one. Pages are built in initTab before the click listeners are
 * attached, and each button selects the pager index matching its page's position in the fragment
 * list.
 */
package com.cynerix.performance.view.fragment.memory.user;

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

public class UserGrowthRecordFragment extends BaseFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Passed on unchanged to every sub-page; mParam2 is read from the arguments but not used here.
     */
    private String mParam1;
    private String mParam2;
    /**
     * Order fixes the pager indices: 0 is CommunicationFragment, 1 NewUserCitationFragment, 2
     * NewUserRaceFragment, matching mRadio1 to mRadio3.
     */
    private ArrayList<Fragment> fragments;

    private RadioButton mRadio1;
    private RadioButton mRadio2;
    private RadioButton mRadio3;
    private NoScrollViewPager viewPager;

    public static UserGrowthRecordFragment newInstance(String param1, String param2) {
        UserGrowthRecordFragment fragment = new UserGrowthRecordFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_user_growth_record;
    }

    @Override
    protected void initView(View view) {
        mRadio1 = (RadioButton) view.findViewById(R.id.mRadio1);
        mRadio2 = (RadioButton) view.findViewById(R.id.mRadio2);
        mRadio3 = (RadioButton) view.findViewById(R.id.mRadio3);
        viewPager = (NoScrollViewPager) view.findViewById(R.id.viewPager);
        // initTab must run before any button can be pressed, since the listeners call
        // setCurrentItem on the pager whose adapter it sets.
        initTab();
        initListeners();
    }

    private void initListeners() {
        mRadio1.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Index 0 is the first fragment added in initTab; changing the list order means
                // changing these indices too.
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
    }

    private void initTab() {
        fragments = new ArrayList<>();
        fragments.add(CommunicationFragment.newInstance(mParam1,""));
        fragments.add(NewUserCitationFragment.newInstance(mParam1,""));
        fragments.add(NewUserRaceFragment.newInstance(mParam1,""));

        // The child fragment manager ties the sub-pages to this fragment's lifecycle rather than
        // the hosting activity's.
        FragmentManager fm = getChildFragmentManager();
        HomePagerAdapter adapter = new HomePagerAdapter(fm, fragments);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);


    }
}
