/*
 * Shows each EdusBean.DataBean in the list as a row inflated from item_edus and bound by
 * EdusViewHolder. There is no no-data row: the row count is the list size. Each holder receives
 * the item click listener current at creation and the whole list, and binding hands it the
 * position minus the size of mHeadViews as its index.
 */
package com.cynerix.performance.adapter.memory;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.bean.memory.EdusBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.holder.memory.EdusViewHolder;

import java.util.List;

public class EdusAdapter extends BaseAdapter {
    private Activity activity;
    private List<EdusBean.DataBean> list;
    private OnItemClickListener onItemClickListener;
    private EdusViewHolder edusViewHolder;

    public EdusAdapter(Activity activity, List<EdusBean.DataBean> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(activity).inflate(R.layout.item_edus, parent, false);
        // The field ends up holding only the last holder created, and the listener passed here is
        // fixed for that holder.
        edusViewHolder = new EdusViewHolder(activity, inflate, onItemClickListener, list);
        return edusViewHolder;
    }

    @Override
    public int getRelItemCount() {
        // A null list throws NullPointerException here; an empty list shows no rows.
        return (list.size());
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void setOnChildClickListener(OnChildClickListener onChildClickListener) {

    }

    @Override
    public void setOnLongClickListener(OnLongClickListener onLongClickListener) {

    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Example: with no entries in mHeadViews, position 4 binds list index 4.
        holder.init(position - mHeadViews.size());
    }

}
