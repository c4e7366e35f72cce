/*
 * Drives a fragment pager from two parallel lists: page i is fragmentList[i], titled with the name
 * of list[i]. The page count is the size of list.
 */
package com.cynerix.performance.adapter.base;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.cynerix.performance.bean.home.MajorsListBean;

import java.util.List;

/**
 * Pairs the match fragments with the majors by index; each tab shows the major's name.
 */
public class MatchTabAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragmentList;
    private List<MajorsListBean.DataBean> list;

    public MatchTabAdapter(List<Fragment> fragmentList, List<MajorsListBean.DataBean> list, FragmentManager fm, Context context) {
        super(fm);
        this.fragmentList = fragmentList;
        this.list = list;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        // fragmentList is indexed up to list.size() - 1, so it needs at least that many fragments.
        // With 4 majors and 3 fragments, getItem(3) throws IndexOutOfBoundsException.
        return list.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return list.get(position).getName();
    }
}
