// Stand-in for PagerGridLayoutManager: lays items out page by page, each page rows x columns
// filled row by row, pages side by side (HORIZONTAL) or one under another (VERTICAL). Items get
// an equal share of the page; with a wrap_content height the page is as tall as rows items.
package com.gcssloop.widget;

import android.graphics.PointF;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * This stub has no page API. It lacks scrollToPage, smoothScrollToPage, prePage, nextPage and
 * setPageListener, which the library's manager offers, so page changes are never reported to a
 * listener here.
 */
public class PagerGridLayoutManager extends RecyclerView.LayoutManager
        implements RecyclerView.SmoothScroller.ScrollVectorProvider {

    public static final int VERTICAL = 0;
    public static final int HORIZONTAL = 1;

    private final int mRows;
    private final int mColumns;
    private final int mOrientation;
    private final int mOnePageSize;

    /** how far the pages are scrolled, in px along the orientation */
    private int mOffset;
    private int mItemWidth;
    private int mItemHeight;

    public PagerGridLayoutManager(int rows, int columns, int orientation) {
        mRows = Math.max(1, rows);
        mColumns = Math.max(1, columns);
        mOrientation = orientation;
        mOnePageSize = mRows * mColumns;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollHorizontally() {
        return mOrientation == HORIZONTAL;
    }

    @Override
    public boolean canScrollVertically() {
        return mOrientation == VERTICAL;
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return false;
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int heightMode = View.MeasureSpec.getMode(heightSpec);
        int widthMode = View.MeasureSpec.getMode(widthSpec);
        if (heightMode != View.MeasureSpec.EXACTLY && widthMode != View.MeasureSpec.UNSPECIFIED && state.getItemCount() > 0) {
            // The page is as tall as rows items laid out at the cell width.
            int cellWidth = (View.MeasureSpec.getSize(widthSpec) - getPaddingLeft() - getPaddingRight()) / mColumns;
            View view = recycler.getViewForPosition(0);
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            view.measure(View.MeasureSpec.makeMeasureSpec(Math.max(0, cellWidth), View.MeasureSpec.EXACTLY),
                    getChildMeasureSpec(0, View.MeasureSpec.UNSPECIFIED, 0, lp != null ? lp.height : 0, true));
            int height = view.getMeasuredHeight() * mRows + getPaddingTop() + getPaddingBottom();
            recycler.recycleView(view);
            if (heightMode == View.MeasureSpec.AT_MOST) {
                height = Math.min(height, View.MeasureSpec.getSize(heightSpec));
            }
            heightSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);
        }
        super.onMeasure(recycler, state, widthSpec, heightSpec);
    }

    int getPageSize() {
        return mOrientation == HORIZONTAL
                ? getWidth() - getPaddingLeft() - getPaddingRight()
                : getHeight() - getPaddingTop() - getPaddingBottom();
    }

    int getOffset() {
        return mOffset;
    }

    int getOnePageSize() {
        return mOnePageSize;
    }

    int getPageCount() {
        return (getItemCount() + mOnePageSize - 1) / mOnePageSize;
    }

    boolean isHorizontal() {
        return mOrientation == HORIZONTAL;
    }

    private int getMaxOffset() {
        return Math.max(0, (getPageCount() - 1) * getPageSize());
    }

    /** where the item at position sits, with the first page at 0,0 */
    private Rect getItemRect(int position) {
        int page = position / mOnePageSize;
        int index = position % mOnePageSize;
        int left = (index % mColumns) * mItemWidth;
        int top = (index / mColumns) * mItemHeight;
        if (mOrientation == HORIZONTAL) {
            left += page * getPageSize();
        } else {
            top += page * getPageSize();
        }
        return new Rect(left, top, left + mItemWidth, top + mItemHeight);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            mOffset = 0;
            return;
        }
        if (state.isPreLayout()) {
            return;
        }
        mItemWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / mColumns;
        mItemHeight = (getHeight() - getPaddingTop() - getPaddingBottom()) / mRows;
        mOffset = Math.max(0, Math.min(mOffset, getMaxOffset()));
        fill(recycler);
    }

    /** lays out the items that show at the current offset and recycles the rest */
    private void fill(RecyclerView.Recycler recycler) {
        detachAndScrapAttachedViews(recycler);
        int offsetX = mOrientation == HORIZONTAL ? mOffset : 0;
        int offsetY = mOrientation == VERTICAL ? mOffset : 0;
        Rect visible = new Rect(offsetX, offsetY,
                offsetX + getWidth() - getPaddingLeft() - getPaddingRight(),
                offsetY + getHeight() - getPaddingTop() - getPaddingBottom());
        int widthUsed = getWidth() - getPaddingLeft() - getPaddingRight() - mItemWidth;
        int heightUsed = getHeight() - getPaddingTop() - getPaddingBottom() - mItemHeight;
        for (int i = 0; i < getItemCount(); i++) {
            Rect rect = getItemRect(i);
            if (!Rect.intersects(visible, rect)) {
                continue;
            }
            View view = recycler.getViewForPosition(i);
            addView(view);
            measureChildWithMargins(view, widthUsed, heightUsed);
            int left = rect.left - offsetX + getPaddingLeft();
            int top = rect.top - offsetY + getPaddingTop();
            layoutDecoratedWithMargins(view, left, top, left + mItemWidth, top + mItemHeight);
        }
        List<RecyclerView.ViewHolder> scrap = new ArrayList<>(recycler.getScrapList());
        for (RecyclerView.ViewHolder holder : scrap) {
            recycler.recycleView(holder.itemView);
        }
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dx, recycler);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dy, recycler);
    }

    private int scrollBy(int delta, RecyclerView.Recycler recycler) {
        int newOffset = Math.max(0, Math.min(mOffset + delta, getMaxOffset()));
        int consumed = newOffset - mOffset;
        mOffset = newOffset;
        if (consumed != 0) {
            fill(recycler);
        }
        return consumed;
    }

    @Override
    public void scrollToPosition(int position) {
        if (position < 0 || position >= getItemCount()) {
            return;
        }
        mOffset = (position / mOnePageSize) * getPageSize();
        requestLayout();
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext());
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }

    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        int target = (targetPosition / mOnePageSize) * getPageSize();
        float direction = Math.signum(target - mOffset);
        return mOrientation == HORIZONTAL ? new PointF(direction, 0) : new PointF(0, direction);
    }

    @Override
    public int computeHorizontalScrollOffset(RecyclerView.State state) {
        return mOrientation == HORIZONTAL ? mOffset : 0;
    }

    @Override
    public int computeHorizontalScrollExtent(RecyclerView.State state) {
        return mOrientation == HORIZONTAL ? getPageSize() : 0;
    }

    @Override
    public int computeHorizontalScrollRange(RecyclerView.State state) {
        return mOrientation == HORIZONTAL ? getPageCount() * getPageSize() : 0;
    }

    @Override
    public int computeVerticalScrollOffset(RecyclerView.State state) {
        return mOrientation == VERTICAL ? mOffset : 0;
    }

    @Override
    public int computeVerticalScrollExtent(RecyclerView.State state) {
        return mOrientation == VERTICAL ? getPageSize() : 0;
    }

    @Override
    public int computeVerticalScrollRange(RecyclerView.State state) {
        return mOrientation == VERTICAL ? getPageCount() * getPageSize() : 0;
    }
}
