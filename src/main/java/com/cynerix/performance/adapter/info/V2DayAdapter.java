/*
 * Shows one item_date_v2 row per ClockInBean. Each V2DayViewHolder is given the activity, the
 * whole list and the item click listener, and is bound by its index after any header rows.
 */
package com.cynerix.performance.adapter.info;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.bean.home.ClockInBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.holder.info.V2DayViewHolder;

import java.util.List;

public class V2DayAdapter extends BaseAdapter {

    private Activity activity;
    private List<ClockInBean> list;
    private V2DayViewHolder v2DayViewHolder;
    private OnItemClickListener onItemClickListener;

    public V2DayAdapter(Activity activity, List<ClockInBean> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public void setOnChildClickListener(OnChildClickListener listener) {

    }

    @Override
    public void setOnLongClickListener(OnLongClickListener listener) {

    }

    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {
        View v2DayFooter = LayoutInflater.from(activity).inflate(R.layout.item_date_v2, parent, false);
        // The listener is captured when each holder is made, so setOnItemClickListener must come
        // before row creation. A later call reaches only holders created after it.
        return v2DayViewHolder = new V2DayViewHolder(activity, v2DayFooter, list, onItemClickListener);
    }

    @Override
    public int getRelItemCount() {
        return list.size();
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Subtracting the header count gives the holder the row's place in list, counted from 0
        // after any headers.
        holder.init(position - mHeadViews.size());
    }
}
