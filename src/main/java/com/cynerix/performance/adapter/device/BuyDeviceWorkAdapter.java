/*
 * Turns a list of device-work entries into rows, or into a single no-data row when the list is
 * null or empty. getRelItemCount reports the number of rows. createRelHolder inflates either the
 * placeholder or a BuyDeviceWorkViewHolder. onBindViewHolder gives each holder its list index
 * after the head views are taken off. The item and child click listeners reach a holder only
 * through its constructor, so both must be set before the list builds its holders.
 */
package com.cynerix.performance.adapter.device;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.bean.device.DeviceWorkListBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.holder.base.NoDataEmpty;
import com.cynerix.performance.holder.device.BuyDeviceWorkViewHolder;

import java.util.List;

public class BuyDeviceWorkAdapter extends BaseAdapter {

    private Activity activity;
    private List<DeviceWorkListBean.DataBeanX.DataBean> list;
    private OnItemClickListener onItemClickListener;
    private OnChildClickListener onChildClickListener;
    /**
     * Refers only to the holder made most recently, because each call to createRelHolder replaces
     * it.
     */
    private BuyDeviceWorkViewHolder buyDeviceWorkViewHolder;

    /**
     * The activity is used to inflate layouts and is passed to each holder, and the list sets the
     * row count.
     */
    public BuyDeviceWorkAdapter(Activity activity, List<DeviceWorkListBean.DataBeanX.DataBean> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {
        // The choice uses the list as it is when the holder is made. It matches the count of 1
        // that getRelItemCount gives for a null or empty list.
        if (list == null || list.size() == 0) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_no_data, parent, false);
            return new NoDataEmpty(activity, view, "N0_DATA");
        } else {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_buy_device_work, parent, false);
            // Both listener fields are read here and stay null if no setter has run yet. A
            // listener set later does not reach holders that already exist.
            buyDeviceWorkViewHolder = new BuyDeviceWorkViewHolder(activity, view, onItemClickListener, onChildClickListener, list);
            return buyDeviceWorkViewHolder;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Passes the base view type and the list to bodyOrNoDataType, which returns the type that
        // is used.
        return bodyOrNoDataType(super.getItemViewType(position), list);
    }

    @Override
    public int getRelItemCount() {
        // For example, 4 entries give 4 rows, and a null or empty list gives 1 row for the
        // placeholder.
        return list != null && list.size() != 0 ? list.size() : 1;
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * A long-click listener passed here is not stored, so holders in this list never get one.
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
        // Head views come before the list rows, so their count is subtracted. With 2 head views,
        // position 5 binds list index 3.
        holder.init(position - mHeadViews.size());
    }
}
