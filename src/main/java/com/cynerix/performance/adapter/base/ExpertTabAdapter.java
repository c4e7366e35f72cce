/*
 * Drives a fragment pager from two parallel lists: page i shows fragmentList[i] and is titled with
 * the title of list[i]. The page count comes from list alone.
 */
package com.cynerix.performance.adapter.base;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.cynerix.performance.bean.main.ExpertTabBean;

import java.util.List;

/**
 * Pairs the expert fragments with the expert tabs by index; each tab shows the tab's title.
 */
public class ExpertTabAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragmentList;
    private List<ExpertTabBean.DataBean> list;

    public ExpertTabAdapter(List<Fragment> fragmentList, List<ExpertTabBean.DataBean> list, FragmentManager fm, Context context) {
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
        // The count comes from the tab list, so fragmentList must hold at least as many fragments
        // as there are tabs. With 3 tabs and 2 fragments, getItem(2) throws
        // IndexOutOfBoundsException.
        return list.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return list.get(position).getTitle();
    }
}
