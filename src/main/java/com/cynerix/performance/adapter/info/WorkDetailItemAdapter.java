/*
 * Lists the sign-up items of a work detail, one item_collection_item row per SignItemsBean. Each
 * WorkDetailItemViewHolder is built with the whole list and bound by its index after any header
 * rows, and no listeners are kept.
 */
package com.cynerix.performance.adapter.info;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.bean.home.WorkShowDetailBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.holder.info.WorkDetailItemViewHolder;

import java.util.List;

public class WorkDetailItemAdapter extends BaseAdapter {

    private Activity activity;
    private List<WorkShowDetailBean.DataBean.SignItemsBean> list;
    /**
     * Holds the last holder created, and each createRelHolder call replaces it.
     */
    private WorkDetailItemViewHolder collectionItemViewHolder;

    public WorkDetailItemAdapter(Activity activity, List<WorkShowDetailBean.DataBean.SignItemsBean> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener listener) {

    }

    @Override
    public void setOnChildClickListener(OnChildClickListener listener) {

    }

    @Override
    public void setOnLongClickListener(OnLongClickListener listener) {

    }


    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {
        View collectionItem = LayoutInflater.from(activity).inflate(R.layout.item_collection_item, parent, false);
        return collectionItemViewHolder = new WorkDetailItemViewHolder(collectionItem, list);
    }

    @Override
    public int getRelItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The index passed to init is the position minus the header count from mHeadViews, so it
        // starts at 0 for the first item.
        holder.init(position - mHeadViews.size());
    }
}
