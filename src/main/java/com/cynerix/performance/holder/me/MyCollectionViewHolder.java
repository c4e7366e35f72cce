/*
 * Stores its activity, view and item listener, but init binds nothing, so rows keep whatever the
 * inflated layout shows and no tap reaches onItemClickListener.
 */
package com.cynerix.performance.holder.me;

import android.app.Activity;
import android.view.View;

import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.holder.base.BaseViewHolder;

public class MyCollectionViewHolder extends BaseViewHolder {

    private View itemView;
    private Activity activity;
    private BaseAdapter.OnItemClickListener onItemClickListener;

    public MyCollectionViewHolder(Activity activity, View itemView, BaseAdapter.OnItemClickListener onItemClickListener) {
        super(itemView);
        this.activity = activity;
        this.itemView = itemView;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void init(int position) {

    }

}
