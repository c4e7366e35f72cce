/*
 * Shows more recommended works as MoreWorkViewHolder rows, using the item_device_work layout that
 * DeviceWorkAdapter also inflates. A null or empty list gives a single no-data row instead. The
 * same null-or-empty test drives the row count and the holder choice, and getItemViewType passes
 * the list to bodyOrNoDataType. Listeners reach holders only through their constructors, so they
 * must be set first.
 */
package com.cynerix.performance.adapter.device;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.bean.device.MoreRecommendWorkBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.holder.base.NoDataEmpty;
import com.cynerix.performance.holder.device.MoreWorkViewHolder;

import java.util.List;

public class MoreWorkAdapter extends BaseAdapter {

    private Activity activity;
    private List<MoreRecommendWorkBean.DataBeanX.DataBean> list;
    private OnChildClickListener onChildClickListener;
    private OnItemClickListener onItemClickListener;
    /**
     * Replaced each time a holder is made.
     */
    private MoreWorkViewHolder moreWorkViewHolder;

    public MoreWorkAdapter(Activity activity, List<MoreRecommendWorkBean.DataBeanX.DataBean> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {
        // Matches getRelItemCount, which returns 1 when there is no data.
        if (list == null || list.size() == 0) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_no_data, parent, false);
            return new NoDataEmpty(activity, view, "NO_DATA");
        } else {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_device_work, parent, false);
            // A listener set after this point does not reach this holder.
            moreWorkViewHolder = new MoreWorkViewHolder(activity, view, onItemClickListener, onChildClickListener, list);
            return moreWorkViewHolder;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The view type comes from bodyOrNoDataType, given the base type and the list.
        return bodyOrNoDataType(super.getItemViewType(position), list);
    }

    @Override
    public int getRelItemCount() {
        // 7 works give 7 rows, and a null list gives 1 row.
        return list != null && list.size() != 0 ? list.size() : 1;
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Long clicks are ignored.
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
        // Position 4 with 1 head view binds index 3.
        holder.init(position - mHeadViews.size());
    }
}
