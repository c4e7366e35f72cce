/*
 * Stores the activity, row view and item-click listener that an adapter passes in. Its init sets
 * no view content and attaches no listener, so binding leaves the row's views as they were.
 */
package com.cynerix.performance.holder.memory.user;

import android.app.Activity;
import android.view.View;

import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.holder.base.BaseViewHolder;

public class UserWorkListViewHolder extends BaseViewHolder {


    private View itemView;
    private Activity activity;
    private BaseAdapter.OnItemClickListener onItemClickListener;

    public UserWorkListViewHolder(Activity activity, View itemView, BaseAdapter.OnItemClickListener onItemClickListener) {
        super(itemView);
        this.itemView = itemView;
        this.activity = activity;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void init(int position) {
    }
}
