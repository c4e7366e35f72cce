/*
 * Lists further artists as MoreArtistViewHolder rows, and shows one no-data row when the list is
 * null or empty. getRelItemCount and createRelHolder use the same empty test. getItemViewType
 * passes the same list to bodyOrNoDataType. Item and child listeners go into each holder when it
 * is built, so they must be set before holders are created.
 */
package com.cynerix.performance.adapter.device;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.bean.device.MoreArtistBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.holder.base.NoDataEmpty;
import com.cynerix.performance.holder.device.MoreArtistViewHolder;

import java.util.List;

public class MoreArtistAdapter extends BaseAdapter {

    private Activity activity;
    private List<MoreArtistBean.DataBeanX.DataBean> list;
    private OnChildClickListener onChildClickListener;
    private OnItemClickListener onItemClickListener;
    /**
     * Holds the newest holder.
     */
    private MoreArtistViewHolder moreArtistViewHolder;

    public MoreArtistAdapter(Activity activity, List<MoreArtistBean.DataBeanX.DataBean> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {
        // Decided from the list as it is when the holder is created.
        if (list == null || list.size() == 0) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_no_data, parent, false);
            return new NoDataEmpty(activity, view, "NO_DATA");
        } else {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_more_artist, parent, false);
            // The listener fields are read now and are null if their setters have not run.
            moreArtistViewHolder = new MoreArtistViewHolder(activity, view, onItemClickListener, onChildClickListener, list);
            return moreArtistViewHolder;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Hands the base type and the list to bodyOrNoDataType and returns what it gives.
        return bodyOrNoDataType(super.getItemViewType(position), list);
    }

    @Override
    public int getRelItemCount() {
        // 10 artists give 10 rows, and no artists give 1 placeholder row.
        return list != null && list.size() != 0 ? list.size() : 1;
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Long-click listeners are not kept.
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
        // For example, with 2 head views, position 2 binds index 0.
        holder.init(position - mHeadViews.size());
    }
}
