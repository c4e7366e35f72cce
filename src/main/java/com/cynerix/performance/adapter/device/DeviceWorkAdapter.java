/*
 * Presents recommended works as DeviceWorkViewHolder rows and puts one no-data row in their place
 * when the list is null or empty. The row count and the holder choice test the list in the same
 * way. Item and child click listeners are passed into each holder when it is built, so they only
 * take effect if they are set before the first holders are created.
 */
package com.cynerix.performance.adapter.device;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.bean.device.RecommendWorkBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.holder.base.NoDataEmpty;
import com.cynerix.performance.holder.device.DeviceWorkViewHolder;

import java.util.List;

public class DeviceWorkAdapter extends BaseAdapter {

    private Activity activity;
    private List<RecommendWorkBean.DataBean> list;
    private OnItemClickListener onItemClickListener;
    private OnChildClickListener onChildClickListener;
    /**
     * Replaced on every call to createRelHolder, so it refers only to the newest holder.
     */
    private DeviceWorkViewHolder deviceWorkViewHolder;

    public DeviceWorkAdapter(Activity activity, List<RecommendWorkBean.DataBean> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {
        // Checked against the list's state each time a holder is created.
        if (list == null || list.size() == 0) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_no_data, parent, false);
            return new NoDataEmpty(activity, view, "NO_DATA");
        } else {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_device_work, parent, false);
            // The listeners are taken here. A later call to a setter only affects holders made
            // after it.
            deviceWorkViewHolder = new DeviceWorkViewHolder(activity, view, onItemClickListener, onChildClickListener, list);
            return deviceWorkViewHolder;
        }
    }

    @Override
    public int getRelItemCount() {
        // For example, 3 works give 3 rows, and a null list gives 1 row.
        return list != null && list.size() != 0 ? list.size() : 1;
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Long clicks are not passed on to holders.
     */
    @Override
    public void setOnLongClickListener(OnLongClickListener onLongClickListener) {
    }

    @Override
    public void setOnChildClickListener(OnChildClickListener onChildClickListener) {
        this.onChildClickListener = onChildClickListener;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Head views come before the items, so their count is removed to get the list index.
        holder.init(position - mHeadViews.size());
    }
}
