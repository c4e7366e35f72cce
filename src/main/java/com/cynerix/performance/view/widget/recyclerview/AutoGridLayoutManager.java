package com.cynerix.performance.view.widget.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 功能: 自定义GridLayoutManager
 */

public class AutoGridLayoutManager extends GridLayoutManager {

    /**
     * Stays 0 until setTotalPages is called, which keeps horizontal scrolling off.
     */
    private int totalPages;
    /**
     * 宽
     */
    private int measuredWidth = 0;
    /**
     * 高
     */
    private int measuredHeight = 0;

    /**
     * Creates a vertical GridLayoutManager
     *
     * @param context     Current context, will be used to access resources.
     * @param spanCount   The number of columns in the grid
     */
    public AutoGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    /**
     * @param context     Current context, will be used to access resources.
     * @param spanCount   The number of columns or rows in the grid
     * @param orientation Layout orientation. Should be {@link RecyclerView#HORIZONTAL} or {@link RecyclerView#VERTICAL}.
     * @param reverseLayout When set to true, layouts from end to start.
     */
    public AutoGridLayoutManager(Context context, int spanCount, int orientation,
                                 boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    public AutoGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr,
                                 int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * 设置总页数
     * @param totalPages 总页数
     */
    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        // 按第一个子项的高度乘以行数来确定高度
        if (measuredHeight <= 0 && state.getItemCount() > 0) {
            View view = recycler.getViewForPosition(0);
            if (view != null) {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
                view.measure(ViewGroup.getChildMeasureSpec(widthSpec, getPaddingLeft() + getPaddingRight(), params.width),
                        ViewGroup.getChildMeasureSpec(heightSpec, getPaddingTop() + getPaddingBottom(), params.height));
                // Width takes the spec size whatever its mode.
                measuredWidth = View.MeasureSpec.getSize(widthSpec);
                measuredHeight = view.getMeasuredHeight() * getSpanCount();
            }
        }
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // With one page or fewer, returning 0 reports that no scroll was consumed, so the grid
        // stays put.
        if(totalPages > 1) {
            return super.scrollHorizontallyBy(dx, recycler, state);
        }else{
            return 0;
        }
    }
}
