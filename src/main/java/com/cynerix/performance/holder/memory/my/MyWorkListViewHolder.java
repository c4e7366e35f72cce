/*
 * Stores the activity, item view and the adapter's item and child click listeners, but init binds
 * nothing, so a row built with it shows its layout as inflated, with no data or click handlers set
 * by this holder.
 */
package com.cynerix.performance.holder.memory.my;

import android.app.Activity;
import android.view.View;

import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.holder.base.BaseViewHolder;

public class MyWorkListViewHolder extends BaseViewHolder {

    private View itemView;
    private BaseAdapter.OnItemClickListener onItemClickListener;
    private BaseAdapter.OnChildClickListener onChildClickListener;
    private Activity activity;


    public MyWorkListViewHolder(Activity activity, View itemView, BaseAdapter.OnItemClickListener onItemClickListener,
                                BaseAdapter.OnChildClickListener onChildClickListener) {
        super(itemView);
        this.itemView = itemView;
        this.activity = activity;
        this.onItemClickListener = onItemClickListener;
        this.onChildClickListener = onChildClickListener;
    }

    /**
     * Does nothing for any position.
     */
    @Override
    public void init(final int position) {
    }

}
