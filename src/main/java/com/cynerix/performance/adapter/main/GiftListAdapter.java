/*
 * Lists gift records, or one NoDataEmpty placeholder when the list is null or empty. In the
 * populated case each row is a GiftListViewHolder from item_gift_list that shares the list
 * reference. getRelItemCount, getItemViewType and createRelHolder run the same null-or-empty test,
 * so the single placeholder row and its holder stay in step. No listeners are stored.
 */
package com.cynerix.performance.adapter.main;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.bean.boilingPoint.GiftListBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.holder.base.NoDataEmpty;
import com.cynerix.performance.holder.main.GiftListViewHolder;

import java.util.List;

public class GiftListAdapter extends BaseAdapter {

    private Activity activity;
    private List<GiftListBean.DataBeanX.DataBean> list;

    /**
     * Only the most recent holder is kept, since each creation reassigns it.
     */
    private GiftListViewHolder giftListViewHolder;

    public GiftListAdapter(Activity activity, List<GiftListBean.DataBeanX.DataBean> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {
        // The choice comes from the list's current state, not from viewType; a null list takes the
        // same branch as an empty one.
        if (list == null || list.size() == 0) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_no_data, parent, false);
            return new NoDataEmpty(activity, view, "NO_DATA");
        } else {
            giftListViewHolder = new GiftListViewHolder(activity, LayoutInflater.from(activity).inflate(R.layout.item_gift_list, parent, false), list);
            return giftListViewHolder;
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder baseViewHolder, int position) {
        // Header views shift positions, so their count is subtracted: with no headers, position 0
        // binds index 0.
        baseViewHolder.init(position - mHeadViews.size());
    }

    @Override
    public int getItemViewType(int position) {
        // The list is passed so the body row type can reflect whether the placeholder is showing.
        return bodyOrNoDataType(super.getItemViewType(position), list);
    }

    @Override
    public int getRelItemCount() {
        // Returning 1 instead of 0 keeps room for the placeholder row; five records give 5.
        if (list == null || list.size() == 0) {
            return 1;
        } else {
            return list.size();
        }
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {

    }

    @Override
    public void setOnChildClickListener(BaseAdapter.OnChildClickListener onChildClickListener) {

    }

    @Override
    public void setOnLongClickListener(OnLongClickListener onLongClickListener) {

    }
}
