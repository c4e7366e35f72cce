/*
 * Pages a ViewPager over a ready-made list of Views. Each page is the list's view at that
 * position: it is added to the container when instantiated and removed when destroyed, and the
 * same view object serves as the page key.
 */
package com.cynerix.performance.adapter.expert;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * Describe: 表情的vp适配器
 **/
public class EmojiVpAdapter extends PagerAdapter {

    private List<View> mViewList;

    public EmojiVpAdapter(List<View> list){
        mViewList = list;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(mViewList.get(position)); //删除当前页面
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(mViewList.get(position));
        return mViewList.get(position);
    }

    @Override
    public int getCount() {
        // A null list yields zero pages instead of throwing.
        return mViewList==null?0:mViewList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works here because instantiateItem returns the view itself as the
        // key object.
        return view == object; //view和object比较，要写view=object才是正确的
    }

}
