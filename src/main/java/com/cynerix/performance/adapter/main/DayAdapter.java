/*
 * Shows one DayViewHolder row per ClockInBean entry, inflated from item_date_day inside the
 * parent. The list is shared by reference with every holder, and its size sets the body row count.
 * No click listeners are kept.
 */
package com.cynerix.performance.adapter.main;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.bean.main.ClockInBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.holder.main.DayViewHolder;

import java.util.List;

public class DayAdapter extends BaseAdapter {

    private Activity activity;

    private List<ClockInBean> list;

    /**
     * Holds only the most recently created holder, because each createRelHolder call replaces it.
     */
    private DayViewHolder dayViewHolder;

    public DayAdapter(Activity activity, List<ClockInBean> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {

        // Inflating with the parent and attachToRoot false applies the parent's LayoutParams to
        // the row without attaching it yet.
        dayViewHolder = new DayViewHolder(activity, LayoutInflater.from(activity).inflate(R.layout.item_date_day, parent, false), list);

        return dayViewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder baseViewHolder, int position) {
            // Header views come first, so one header turns position 1 into list index 0.
            baseViewHolder.init(position - mHeadViews.size());
    }

    @Override
    public int getRelItemCount() {
        // The list must be non-null; an empty list gives zero body rows and no placeholder.
        return list.size();
    }

    @Override
    public void setOnItemClickListener(BaseAdapter.OnItemClickListener onItemClickListener) {

    }

    @Override
    public void setOnChildClickListener(BaseAdapter.OnChildClickListener onChildClickListener) {

    }

    @Override
    public void setOnLongClickListener(BaseAdapter.OnLongClickListener onLongClickListener) {

    }
}
