/*
 * Shows a fixed set of logistics-status rows, each a LogisticsStatusViewHolder inflated from
 * item_logistics_status with only the activity and no data list. The row count does not depend on
 * any data, and onBindViewHolder passes each holder its index after the headers.
 */
package com.cynerix.performance.adapter.me;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.holder.me.LogisticsStatusViewHolder;

/**
 * 物流查询
 */
public class LogisticsStatusAdapter extends BaseAdapter {

    private LogisticsStatusViewHolder logisticsStatusViewHolder;

    private Activity activity;


    public LogisticsStatusAdapter(Activity activity) {
        this.activity = activity;
    }


    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {
        // The holder gets no list, so what each row shows rests only on the index passed to init.
        logisticsStatusViewHolder = new LogisticsStatusViewHolder(activity, LayoutInflater.from(activity).inflate(R.layout.item_logistics_status, parent, false));
        return logisticsStatusViewHolder;
    }

    @Override
    public void setOnLongClickListener(OnLongClickListener onLongClickListener) {

    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.init(position - mHeadViews.size());
    }

    @Override
    public void setOnChildClickListener(OnChildClickListener onChildClickListener) {

    }

    @Override
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {

    }

    @Override
    public int getRelItemCount() {
        // Always three rows, so indexes 0, 1 and 2 reach init.
        return 3;
    }
}
