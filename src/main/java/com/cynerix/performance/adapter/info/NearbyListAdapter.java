/*
 * Shows UserLocationListBean.DataBean entries as item_nearby_list rows using NearbyListViewHolder.
 * When the list is null or empty it shows one item_no_data row with a NoDataEmpty holder instead.
 * getRelItemCount and createRelHolder apply the same null-or-empty test, so the count and the
 * holder type agree. The click listeners are handed to NearbyListViewHolder when it is built and
 * must be set before then.
 */
package com.cynerix.performance.adapter.info;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.bean.home.UserLocationListBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.holder.base.NoDataEmpty;
import com.cynerix.performance.holder.info.NearbyListViewHolder;

import java.util.List;

public class NearbyListAdapter extends BaseAdapter {
    private Activity activity;
    private List<UserLocationListBean.DataBean> list;
    private OnItemClickListener onItemClickListener;
    private OnChildClickListener onChildClickListener;

    /**
     * Only the most recent NearbyListViewHolder is referenced, since each creation overwrites it.
     */
    private NearbyListViewHolder nearbyListViewHolder;


    public NearbyListAdapter(Activity activity, List<UserLocationListBean.DataBean> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public com.cynerix.performance.holder.base.BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {
        View view;
        // The choice depends on the list at the moment a holder is created, not on viewType. A
        // null list is checked first, so size() is never called on null.
        if (list == null || list.size() == 0) {
            view = LayoutInflater.from(activity).inflate(R.layout.item_no_data, parent, false);
            // The placeholder holder receives the activity, its view and the fixed string
            // "NO_DATA".
            return new NoDataEmpty(activity, view, "NO_DATA");
        } else {
            view = LayoutInflater.from(activity).inflate(R.layout.item_nearby_list, parent, false);
            nearbyListViewHolder = new NearbyListViewHolder(activity, view, onItemClickListener, onChildClickListener, list);
            return nearbyListViewHolder;
        }
    }

    @Override
    public int getRelItemCount() {
        // An empty or null list still yields one row, so the placeholder has a position to occupy.
        if (list == null || list.size() == 0) {
            return 1;
        }
        return list.size();
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void setOnChildClickListener(OnChildClickListener mOnChildClickListener) {
        this.onChildClickListener = mOnChildClickListener;
    }

    @Override
    public void setOnLongClickListener(OnLongClickListener onLongClickListener) {

    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // With the placeholder showing and no entries in mHeadViews, init receives 0.
        holder.init(position - mHeadViews.size());
    }
}
