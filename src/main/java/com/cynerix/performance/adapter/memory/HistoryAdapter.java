/*
 * Shows a list of strings, one row per string, each inflated from item_flo and bound by
 * HistoryViewHolder. The row count is the list size, with no empty-state row. Holders get the item
 * click listener as it stands when they are created and the whole list, and binding passes the
 * position minus the size of mHeadViews as the list index.
 */
package com.cynerix.performance.adapter.memory;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.holder.memory.HistoryViewHolder;

import java.util.List;

public class HistoryAdapter extends BaseAdapter {
    private Activity activity;
    private List<String> list;
    private OnItemClickListener onItemClickListener;
    private HistoryViewHolder historyViewHolder;

    public HistoryAdapter(Activity activity, List<String> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(activity).inflate(R.layout.item_flo, parent, false);
        // Only the most recent holder is kept in this field; the listener is captured now, so set
        // it before rows are created.
        historyViewHolder = new HistoryViewHolder(activity, inflate, onItemClickListener, list);
        return historyViewHolder;
    }

    @Override
    public int getRelItemCount() {
        // The list must be non-null; an empty list yields zero rows.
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
        // Example: one entry in mHeadViews turns position 3 into list index 2.
        holder.init(position - mHeadViews.size());
    }

}
