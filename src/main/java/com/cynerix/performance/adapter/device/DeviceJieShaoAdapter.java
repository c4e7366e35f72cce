/*
 * Turns a list of integers into rows of DeviceJieShaoViewHolder, one row per element, with no
 * click listeners and no empty-state row. The list is handed to each holder, and each holder is
 * told its own index when it is bound.
 */
package com.cynerix.performance.adapter.device;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.holder.device.DeviceJieShaoViewHolder;

import java.util.List;

public class DeviceJieShaoAdapter extends BaseAdapter {

    private Activity activity;
    private List<Integer> list;
    /**
     * Keeps only the holder created last.
     */
    private DeviceJieShaoViewHolder deviceJieShaoViewHolder;

    /**
     * The list given here is the one every holder receives and the one that sets the row count.
     */
    public DeviceJieShaoAdapter(Activity activity, List<Integer> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {

        // Every row inflates this layout, whatever view type is asked for.
        View view = LayoutInflater.from(activity).inflate(R.layout.item_device_jieshao, parent, false);
        deviceJieShaoViewHolder = new DeviceJieShaoViewHolder(activity, view, list);
        return deviceJieShaoViewHolder;
    }

    @Override
    public int getRelItemCount() {
        // The row count equals the list size, so the list must not be null.
        return list.size();
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Head views come before the list rows, so their count is subtracted. With 3 head views,
        // position 3 is index 0.
        holder.init(position - mHeadViews.size());
    }

    /**
     * All three listener setters here ignore their argument, so rows in this list report no clicks
     * through the adapter.
     */
    @Override
    public void setOnChildClickListener(OnChildClickListener onChildClickListener) {

    }
    @Override
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {

    }

    @Override
    public void setOnLongClickListener(OnLongClickListener onLongClickListener) {

    }
}
