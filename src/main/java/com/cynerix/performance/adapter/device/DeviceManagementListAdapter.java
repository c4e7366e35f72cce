/*
 * Lists managed devices as DeviceManagementListViewHolder rows, or shows one no-data row when the
 * list is null or empty. getRelItemCount and createRelHolder test the list in the same way, so a
 * count of 1 always comes with the placeholder holder. Click listeners reach holders only through
 * their constructors, so setOnItemClickListener and setOnChildClickListener must run before
 * holders are created.
 */
package com.cynerix.performance.adapter.device;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.bean.device.DeviceListBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.holder.base.NoDataEmpty;
import com.cynerix.performance.holder.device.DeviceManagementListViewHolder;

import java.util.List;

public class DeviceManagementListAdapter extends BaseAdapter {

    private Activity activity;
    private List<DeviceListBean.DataBean> list;
    private OnItemClickListener onItemClickListener;
    private OnChildClickListener onChildClickListener;
    /**
     * Refers to the latest holder built. Earlier holders are not tracked.
     */
    private DeviceManagementListViewHolder deviceManagementListViewHolder;

    public DeviceManagementListAdapter(Activity activity, List<DeviceListBean.DataBean> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {
        // The test runs only when a new holder is needed. If the list is emptied later, holders
        // that were already made do not change.
        if (list == null || list.size() == 0) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_no_data, parent, false);
            return new NoDataEmpty(activity, view, "N0_DATA");
        } else {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_device_management_list, parent, false);
            // Both listener fields are read at this point and are still null if their setters have
            // not run.
            deviceManagementListViewHolder = new DeviceManagementListViewHolder(activity, view, onItemClickListener, onChildClickListener, list);
            return deviceManagementListViewHolder;
        }
    }

    @Override
    public int getRelItemCount() {
        // For example, 6 devices give 6 rows, and an empty list gives 1.
        return list != null && list.size() != 0 ? list.size() : 1;
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Long-click listeners are discarded.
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
        // Changes the adapter position into a list index by removing the head views. With 1 head
        // view, position 2 gives index 1.
        holder.init(position - mHeadViews.size());
    }
}
