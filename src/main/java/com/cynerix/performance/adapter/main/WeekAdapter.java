/*
 * Shows a list of strings as WeekViewHolder rows inflated from item_date inside the parent. The
 * list is kept by reference and passed to every holder, and its size is the body row count. Click
 * listeners are not stored.
 */
package com.cynerix.performance.adapter.main;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.holder.main.WeekViewHolder;

import java.util.List;

public class WeekAdapter extends BaseAdapter {

    private Activity activity;

    private List<String> list;

    /**
     * Overwritten on each createRelHolder call, so it only refers to the last holder built.
     */
    private WeekViewHolder weekViewHolder;

    public WeekAdapter(Activity activity, List<String> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {

        weekViewHolder = new WeekViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_date, parent, false), list);
        return weekViewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder baseViewHolder, int position) {
        // Removes the header offset so the holder gets its list index: with one header, position 1
        // binds string 0.
        baseViewHolder.init(position - mHeadViews.size());
    }

    @Override
    public int getRelItemCount() {
        // The list must be non-null; an empty list produces no rows.
        return list.size();
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {

    }

    @Override
    public void setOnChildClickListener(BaseAdapter.OnChildClickListener onChildClickListener) {

    }

    @Override
    public void setOnLongClickListener(OnLongClickListener onLongClickListener) {

    }
}
