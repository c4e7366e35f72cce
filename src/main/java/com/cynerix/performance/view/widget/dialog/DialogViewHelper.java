/*
 * Holds a dialog's content view and finds its child views by id, keeping each found view under a
 * weak reference in a SparseArray so repeated lookups skip findViewById. setText and
 * setOnClickListener do nothing when the id is not found.
 */
package com.cynerix.performance.view.widget.dialog;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import java.lang.ref.WeakReference;

/**
 * 描述：缓存dialog中的view
 */
public class DialogViewHelper {

    private View mContentView = null;//视图
    private SparseArray<WeakReference<View>> mViews;//弱引用缓存视图

    public DialogViewHelper() {
        mViews = new SparseArray<>();
    }

    /**
     * Inflates the layout without a parent; the no-argument constructor instead needs
     * setContentView before any lookup.
     */
    public DialogViewHelper(Context context, int layoutId) {
        this();
        mContentView = LayoutInflater.from(context).inflate(layoutId, null);
    }

    /**
     * Does not clear the cache, so views found in an earlier content view are still returned while
     * they are reachable.
     */
    public void setContentView(View view) {
        this.mContentView = view;
    }

    public void setText(int viewId, CharSequence text) {
        TextView tv = getView(viewId);
        if (tv != null) {
            tv.setText(text);
        }
    }

    public void setOnClickListener(int viewId, View.OnClickListener listener) {
        View view = getView(viewId);
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }

    /**
     * Uses a cached view if its reference still holds one; otherwise it searches the content view
     * and caches a hit. A miss is not cached and is searched again next time. The cast is
     * unchecked, so a wrong T fails at the caller.
     */
    public <T extends View> T getView(int viewId) {
        WeakReference<View> viewReference = mViews.get(viewId);
        View view = null;
        if (viewReference != null) {
            view = viewReference.get();
        }
        if (view == null) {
            view = mContentView.findViewById(viewId);
            if (view != null) {
                mViews.put(viewId, new WeakReference<>(view));
            }
        }
        return (T) view;
    }

    public View getContentView() {
        return mContentView;
    }
}
