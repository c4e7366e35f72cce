// Stand-in for PagerGridSnapHelper: makes a RecyclerView laid out by PagerGridLayoutManager stop
// on whole pages; a fling turns one page.
package com.gcssloop.widget;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

public class PagerGridSnapHelper extends SnapHelper {

    @Override
    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
        int[] distance = new int[2];
        if (layoutManager instanceof PagerGridLayoutManager) {
            PagerGridLayoutManager manager = (PagerGridLayoutManager) layoutManager;
            int page = manager.getPosition(targetView) / manager.getOnePageSize();
            distance[manager.isHorizontal() ? 0 : 1] = page * manager.getPageSize() - manager.getOffset();
        }
        return distance;
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        if (!(layoutManager instanceof PagerGridLayoutManager)) {
            return null;
        }
        PagerGridLayoutManager manager = (PagerGridLayoutManager) layoutManager;
        int pageSize = manager.getPageSize();
        if (pageSize <= 0 || manager.getItemCount() == 0) {
            return null;
        }
        // the first item of the page nearest to the current offset
        int page = Math.round(manager.getOffset() / (float) pageSize);
        return manager.findViewByPosition(page * manager.getOnePageSize());
    }

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        if (!(layoutManager instanceof PagerGridLayoutManager)) {
            return RecyclerView.NO_POSITION;
        }
        PagerGridLayoutManager manager = (PagerGridLayoutManager) layoutManager;
        int pageSize = manager.getPageSize();
        int pageCount = manager.getPageCount();
        if (pageSize <= 0 || pageCount == 0) {
            return RecyclerView.NO_POSITION;
        }
        int velocity = manager.isHorizontal() ? velocityX : velocityY;
        int page = manager.getOffset() / pageSize;
        if (velocity > 0) {
            page++;
        }
        page = Math.max(0, Math.min(page, pageCount - 1));
        return page * manager.getOnePageSize();
    }
}
