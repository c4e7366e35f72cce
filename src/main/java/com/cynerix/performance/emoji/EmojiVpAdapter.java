/*
 * Pages a ViewPager through a list of views built in advance. Each page object is the view itself,
 * so instantiateItem adds it to the container and returns it, destroyItem removes it, and
 * isViewFromObject only has to check identity.
 */
package com.cynerix.performance.emoji;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class EmojiVpAdapter extends PagerAdapter {

    /**
     * Kept by reference, so a page that is recreated reuses the same View object from this list.
     */
    private List<View> mViewList;

    public EmojiVpAdapter(List<View> list) {
        this.mViewList = list;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(mViewList.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(mViewList.get(position));
        return mViewList.get(position);
    }

    @Override
    public int getCount() {
        // A null list yields zero pages instead of throwing.
        return mViewList == null ? 0 : mViewList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return (view == (object));
    }
}
