/*
 * Lists the SignItemsBean entries of one RaceWorksShowBean.DataBeanX.DataBean. Each row is a
 * MatchItemViewHolder inflated from item_collection_item. Unlike the other adapters here, the
 * holder gets only its view and the list, with no listener. The activity is used only to obtain
 * the LayoutInflater.
 */
package com.cynerix.performance.adapter.info;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.bean.home.RaceWorksShowBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.holder.info.MatchItemViewHolder;

import java.util.List;

public class MatchWorkItemAdapter extends BaseAdapter {

    private Activity activity;
    private List<RaceWorksShowBean.DataBeanX.DataBean.SignItemsBean> list;
    /**
     * Only the last holder created is kept here, because each createRelHolder call replaces it.
     */
    private MatchItemViewHolder matchItemViewHolder;

    public MatchWorkItemAdapter(Activity activity, List<RaceWorksShowBean.DataBeanX.DataBean.SignItemsBean> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {
        // The holder receives the full list and relies on the index from onBindViewHolder to pick
        // its entry.
        matchItemViewHolder = new MatchItemViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_collection_item, parent, false), list);
        return matchItemViewHolder;
    }

    @Override
    public int getRelItemCount() {
        // The row count matches the number of sign items.
        return list.size();
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {

    }

    @Override
    public void setOnChildClickListener(OnChildClickListener mOnChildClickListener) {

    }

    @Override
    public void setOnLongClickListener(OnLongClickListener onLongClickListener) {

    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // With three entries in mHeadViews, adapter position 3 maps to list index 0.
        holder.init(position - mHeadViews.size());
    }

}
