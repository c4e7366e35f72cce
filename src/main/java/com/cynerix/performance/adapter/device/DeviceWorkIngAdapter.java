/*
 * Shows device image entries as DeviceWorkIngViewHolder rows, or one no-data row when the list is
 * null or empty. A child click listener is the only listener kept, and it is given to holders when
 * they are built, so set it before rows are created. onBindViewHolder turns each adapter position
 * into a list index by removing the head view count.
 */
package com.cynerix.performance.adapter.device;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.bean.device.DeviceImageListBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.holder.base.NoDataEmpty;
import com.cynerix.performance.holder.device.DeviceWorkIngViewHolder;

import java.util.List;

public class DeviceWorkIngAdapter extends BaseAdapter {
    private Activity activity;
    private List<DeviceImageListBean.DataBean> list;
    private OnChildClickListener onChildClickListener;
    /**
     * Holds the newest holder only.
     */
    private DeviceWorkIngViewHolder deviceWorkIngViewHolder;

    public DeviceWorkIngAdapter(Activity activity, List<DeviceImageListBean.DataBean> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {
        // Uses the same null-or-empty test as getRelItemCount, so no data produces exactly one
        // placeholder row.
        if (list == null || list.size() == 0) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_no_data, parent, false);
            return new NoDataEmpty(activity, view, "NO_DATA");
        } else {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_device_work_ing, parent, false);
            // Shares the item_device_work_ing layout with DeviceVideoIngAdapter.
            deviceWorkIngViewHolder = new DeviceWorkIngViewHolder(activity, view, onChildClickListener, list);
            return deviceWorkIngViewHolder;
        }
    }

    @Override
    public int getRelItemCount() {
        // 2 images give 2 rows, and an empty list gives 1 row.
        return list != null && list.size() != 0 ? list.size() : 1;
    }

    @Override
    public void setOnChildClickListener(OnChildClickListener onChildClickListener) {
        this.onChildClickListener = onChildClickListener;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // With no head views, the position equals the list index.
        holder.init(position - mHeadViews.size());
    }

    /**
     * Item and long-click listeners are ignored.
     */
    @Override
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
    }

    @Override
    public void setOnLongClickListener(OnLongClickListener onLongClickListener) {
    }
}
