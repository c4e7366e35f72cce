/*
 * Fills a list with MyWorkListViewHolder rows inflated from item_my_work_list, always reporting a
 * fixed count of five body rows and holding no data list of its own. Each holder receives the item
 * and child click listeners current when it is created, and binding gives it a position offset by
 * the size of mHeadViews.
 */
package com.cynerix.performance.adapter.memory.my;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.holder.memory.my.MyWorkListViewHolder;

public class MyWorkListAdapter extends BaseAdapter {

    private Activity activity;
    private BaseAdapter.OnItemClickListener onItemClickListener;
    private OnChildClickListener onChildClickListener;
    private MyWorkListViewHolder myWorkListViewHolder;

    public MyWorkListAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {
        // There is no empty-state branch: every created row, whatever its viewType, is a
        // MyWorkListViewHolder, and no list is passed to it.
        return myWorkListViewHolder = new MyWorkListViewHolder(
                activity,
                LayoutInflater.from(activity).inflate(R.layout.item_my_work_list,parent,false),
                onItemClickListener,
                onChildClickListener);
    }

    @Override
    public void setOnItemClickListener(BaseAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void setOnChildClickListener(BaseAdapter.OnChildClickListener onChildClickListener) {
        this.onChildClickListener = onChildClickListener;
    }

    @Override
    public void setOnLongClickListener(BaseAdapter.OnLongClickListener onLongClickListener) {

    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // init receives the position minus mHeadViews.size(), so with no entries there positions 0
        // through 4 map to indices 0 through 4.
        holder.init(position - mHeadViews.size());
    }

    @Override
    public int getRelItemCount() {
        // The count does not depend on any data, so five body rows are always shown.
        return 5;
    }
}
