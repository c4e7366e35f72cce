/*
 * Shows each artist entry as a DeviceArtistViewHolder row, with no placeholder row for an empty
 * list. The row count is the list size. Each holder is built with the item click listener that is
 * current when it is created. Binding passes the list index after the head views are subtracted.
 */
package com.cynerix.performance.adapter.device;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.bean.device.ArtistBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.holder.device.DeviceArtistViewHolder;

import java.util.List;

public class DeviceArtistAdapter extends BaseAdapter {

    private Activity activity;
    private List<ArtistBean.DataBean> list;
    private OnItemClickListener onItemClickListener;
    /**
     * Holds the last holder created, and each run of createRelHolder replaces it.
     */
    private DeviceArtistViewHolder deviceArtistViewHolder;

    public DeviceArtistAdapter(Activity activity, List<ArtistBean.DataBean> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_device_artist, parent, false);
        // Every row uses the same layout and holder type. An item click listener set after holders
        // exist is not seen by them.
        deviceArtistViewHolder = new DeviceArtistViewHolder(activity, view, onItemClickListener, list);
        return deviceArtistViewHolder;
    }

    @Override
    public int getRelItemCount() {
        // size() is called directly, so the list must not be null. An empty list gives zero rows.
        return list.size();
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // With one head view, position 1 binds list index 0.
        holder.init(position - mHeadViews.size());
    }

    /**
     * A child click listener passed here is dropped, so holders never get one.
     */
    @Override
    public void setOnChildClickListener(OnChildClickListener onChildClickListener) {

    }

    @Override
    public void setOnLongClickListener(OnLongClickListener onLongClickListener) {
    }
}
