/*
 * Shows help entries, one HelpListViewHolder per entry inflated from item_help, or a single
 * NoDataEmpty row tagged NO_DATA when the list is null or empty. The row count and the holder
 * choice use the same check, so an empty list yields exactly one placeholder row. The holders get
 * the shared list but no click listeners, and onBindViewHolder subtracts the header count to get
 * the data index.
 */
package com.cynerix.performance.adapter.me;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.bean.me.HelpListBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.holder.base.NoDataEmpty;
import com.cynerix.performance.holder.me.HelpListViewHolder;

import java.util.List;

/**
 * 帮助列表
 */
public class HelpListAdapter extends BaseAdapter {

    private HelpListViewHolder helpListViewHolder;

    private Activity activity;
    private List<HelpListBean.DataBeanX.DataBean> list;


    public HelpListAdapter(Activity activity, List<HelpListBean.DataBeanX.DataBean> list) {
        this.activity = activity;
        this.list = list;
    }


    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {
        // Must match getRelItemCount: both test for null or empty, so the single counted row is
        // the placeholder.
        if (list == null || list.size() == 0) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_no_data, parent, false);
            return new NoDataEmpty(activity,view, "NO_DATA");

        } else {
            helpListViewHolder = new HelpListViewHolder(activity, LayoutInflater.from(activity).inflate(R.layout.item_help, parent, false), list);
            return helpListViewHolder;
        }
    }

    @Override
    public int getItemViewType(int position) {
        return bodyOrNoDataType(super.getItemViewType(position), list);
    }

    @Override
    public int getRelItemCount() {
        if (list == null || list.size() == 0) {
            return 1;
        } else {
            return list.size();
        }
    }

    @Override
    public void setOnChildClickListener(OnChildClickListener onChildClickListener) {

    }

    @Override
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {

    }

    @Override
    public void setOnLongClickListener(OnLongClickListener onLongClickListener) {

    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Example: with one header and three entries, positions 1 to 3 bind indexes 0 to 2.
        holder.init(position - mHeadViews.size());
    }
}
