/*
 * Shows device video entries as DeviceVideoIngViewHolder rows, with one no-data row in place of a
 * null or empty list. Only a child click listener is kept, and it goes to each holder when that
 * holder is built, so it has to be set before rows are created. Binding tells each holder its list
 * index, counted after the head views.
 */
package com.cynerix.performance.adapter.device;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.bean.device.DeviceVideoListBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.holder.base.NoDataEmpty;
import com.cynerix.performance.holder.device.DeviceVideoIngViewHolder;

import java.util.List;

public class DeviceVideoIngAdapter extends BaseAdapter {

    private Activity activity;
    private List<DeviceVideoListBean.DataBean> list;
    private OnChildClickListener onChildClickListener;
    /**
     * Holds the last holder created.
     */
    private DeviceVideoIngViewHolder deviceVideoIngViewHolder;

    public DeviceVideoIngAdapter(Activity activity, List<DeviceVideoListBean.DataBean> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {
        // This empty-state check matches getRelItemCount, which reports one row in that case.
        if (list == null || list.size() == 0) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_no_data, parent, false);
            return new NoDataEmpty(activity, view, "NO_DATA");
        } else {
            // Inflates item_device_work_ing, the same layout DeviceWorkIngAdapter uses, but fills
            // it through a video holder.
            View view = LayoutInflater.from(activity).inflate(R.layout.item_device_work_ing, parent, false);
            deviceVideoIngViewHolder = new DeviceVideoIngViewHolder(activity, view, onChildClickListener, list);
            return deviceVideoIngViewHolder;
        }
    }

    @Override
    public int getRelItemCount() {
        // 0 items give 1 placeholder row, and 5 items give 5 rows.
        return list != null && list.size() != 0 ? list.size() : 1;
    }

    @Override
    public void setOnChildClickListener(OnChildClickListener onChildClickListener) {
        this.onChildClickListener = onChildClickListener;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The position minus the head view count gives the index. With 1 head view, position 1
        // gives index 0.
        holder.init(position - mHeadViews.size());
    }

    /**
     * Item and long-click listeners are ignored here.
     */
    @Override
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
    }

    @Override
    public void setOnLongClickListener(OnLongClickListener onLongClickListener) {
    }
}
