/*
 * Detects the soft keyboard opening and closing by checking the window's visible height on every
 * global layout of the decor view. The first layout only records a baseline. After that, a shrink
 * or growth of more than 200 px calls keyBoardShow or keyBoardHide with the change and moves the
 * baseline, while smaller changes are ignored.
 */
package com.cynerix.performance.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 监听软键盘的弹出与收起：比较窗口可见区域的高度变化。
 */
public class SoftKeyBoardListener {
    private View rootView;
    /**
     * Visible height of the window at the last layout; a drop of more than 200 px means the
     * keyboard came up, a rise of as much means it went away.
     */
    private int rootViewVisibleHeight;
    private OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener;

    public SoftKeyBoardListener(Activity activity) {
        rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                // The visible display frame leaves out the part of the window covered by the
                // keyboard, so its height drops while the keyboard is up.
                rootView.getWindowVisibleDisplayFrame(r);
                int visibleHeight = r.height();
                if (rootViewVisibleHeight == 0) {
                    rootViewVisibleHeight = visibleHeight;
                    return;
                }
                if (rootViewVisibleHeight == visibleHeight) {
                    return;
                }
                // Example: a baseline of 1800 and a new height of 1000 give keyBoardShow(800). A
                // change of 150 returns without an event and keeps the old baseline, so small
                // shifts add up against it.
                if (rootViewVisibleHeight - visibleHeight > 200) {
                    if (onSoftKeyBoardChangeListener != null) {
                        onSoftKeyBoardChangeListener.keyBoardShow(rootViewVisibleHeight - visibleHeight);
                    }
                    rootViewVisibleHeight = visibleHeight;
                    return;
                }
                if (visibleHeight - rootViewVisibleHeight > 200) {
                    if (onSoftKeyBoardChangeListener != null) {
                        onSoftKeyBoardChangeListener.keyBoardHide(visibleHeight - rootViewVisibleHeight);
                    }
                    rootViewVisibleHeight = visibleHeight;
                }
            }
        });
    }

    /**
     * The listener may be set after construction; layouts seen before that still update the
     * baseline but report nothing.
     */
    public void setOnSoftKeyBoardChangeListener(OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener) {
        this.onSoftKeyBoardChangeListener = onSoftKeyBoardChangeListener;
    }

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }
}
