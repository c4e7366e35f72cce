// Stand-in for SwipeRecyclerView: a RecyclerView that asks the SwipeMenuCreator for the left and
// right menus of each item as it is shown. Drag-to-move and swipe-to-dismiss are off, as by
// default in the library, so the OnItemMoveListener is kept for when they are turned on.
package com.yanzhenjie.recyclerview.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.yanzhenjie.recyclerview.swipe.touch.OnItemMoveListener;

public class SwipeMenuRecyclerView extends RecyclerView {

    private SwipeMenuCreator mSwipeMenuCreator;
    private OnItemMoveListener mOnItemMoveListener;

    public SwipeMenuRecyclerView(Context context) {
        super(context);
    }

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSwipeMenuCreator(SwipeMenuCreator swipeMenuCreator) {
        mSwipeMenuCreator = swipeMenuCreator;
    }

    public void setOnItemMoveListener(OnItemMoveListener onItemMoveListener) {
        mOnItemMoveListener = onItemMoveListener;
    }

    @Override
    public void onChildAttachedToWindow(View child) {
        super.onChildAttachedToWindow(child);
        if (mSwipeMenuCreator != null) {
            int position = getChildAdapterPosition(child);
            if (position != NO_POSITION) {
                mSwipeMenuCreator.onCreateMenu(new SwipeMenu(), new SwipeMenu(), position);
            }
        }
    }
}
