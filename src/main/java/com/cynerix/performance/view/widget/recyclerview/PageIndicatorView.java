/*
 * Draws a centered horizontal row of dots that mark pages, with one dot highlighted. init converts
 * the default dot size and margin from dp to px once. initIndicator builds one dot per page and
 * highlights the first, and setSelectedPage later moves the highlight. setSelectedPage relies on
 * initIndicator having run first, because the dot list starts as null.
 */
package com.cynerix.performance.view.widget.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能: 页面指示器
 */

public class PageIndicatorView extends LinearLayout {

    private Context mContext = null;
    /**
     * These two values hold dp until init converts them, and px from then on.
     */
    private int dotSize = 15;
    private int margins = 4;
    private List<View> indicatorViews = null;

    public PageIndicatorView(Context context) {
        this(context, null);
    }

    public PageIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PageIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        setGravity(Gravity.CENTER);
        setOrientation(LinearLayout.HORIZONTAL);

        //dp转px
        dotSize = DimensionConvert.dip2px(mContext, dotSize);
        margins = DimensionConvert.dip2px(mContext, margins);

    }

    /**
     * A second call rebuilds the row, removing old dots from both the list and the layout before
     * adding new ones. A count of 0 or less leaves the row empty.
     */
    public void initIndicator(int count) {
        if (indicatorViews == null) {
            indicatorViews = new ArrayList<>();
        } else {
            indicatorViews.clear();
            removeAllViews();
        }
        //LayoutParams小圆点View的大小和Margin
        LayoutParams layoutParams = new LayoutParams(dotSize, dotSize);
        layoutParams.setMargins(margins, margins, margins, margins);
        for (int i = 0; i < count; i++) {
            View indicator = new View(mContext);
            indicator.setBackgroundResource(android.R.drawable.presence_invisible);

            addView(indicator, layoutParams);

            indicatorViews.add(indicator);
        }

        if (indicatorViews.size() > 0) {
            View indicator = indicatorViews.get(0);
            indicator.setBackgroundResource(android.R.drawable.presence_online);
        }
    }

    /**
     * A position outside 0 to count-1 leaves every dot unhighlighted; with 3 dots, position 1
     * highlights only the middle one.
     */
    public void setSelectedPage(int position) {
        for (int i = 0; i < indicatorViews.size(); i++) {
            if (i == position) {
                indicatorViews.get(i).setBackgroundResource(android.R.drawable.presence_online);
            } else {
                indicatorViews.get(i).setBackgroundResource(android.R.drawable.presence_invisible);
            }
        }
    }
}
