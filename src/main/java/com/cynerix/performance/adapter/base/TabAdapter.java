/*
 * Pairs a list of fragments with a list of tab titles for a ViewPager; the page count comes from
 * the titles, so the fragment list needs at least as many entries as there are titles or getItem
 * fails.
 */
package com.cynerix.performance.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.cynerix.performance.R;

import java.util.List;

public class TabAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragmentList;
    private List<String> list;
    private Context context;
    public TabAdapter(List<Fragment> fragmentList, List<String> list, FragmentManager fm, Context context) {
        super(fm);
        this.fragmentList = fragmentList;
        this.list = list;
        this.context=context;
    }


    /**
     * Inflates the unselected tab layout and returns the TextView found in it, set to the title at
     * position.
     */
    public View getTabView(int position){
        View view= LayoutInflater.from(context).inflate(R.layout.item_tablayout_unselect,null);
        TextView tv=view.findViewById(R.id.tab_item_textview);

        tv.setText(list.get(position));
        return tv;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        // The count comes from the titles list, not from fragmentList.
        return list.size();
    }


    @Override
    public CharSequence getPageTitle(int position) {
        return list.get(position);
    }
}
