/*
 * Shows stored search strings as MemorySearchHistoryViewHolder rows from
 * item_memory_search_history, limited to the first ten positions. Only the item click listener is
 * wired, and it is passed to each holder at creation. onBindViewHolder subtracts the size of
 * mHeadViews before init.
 */
package com.cynerix.performance.adapter.memory;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.holder.memory.MemorySearchHistoryViewHolder;

import java.util.List;

public class MemorySearchHistoryAdapter extends BaseAdapter {
    private Activity activity;
    private List<String> list;
    private OnItemClickListener onItemClickListener;
    /**
     * Replaced on every createRelHolder call, so it refers only to the latest holder.
     */
    private MemorySearchHistoryViewHolder memorySearchHistoryViewHolder;


    public MemorySearchHistoryAdapter(Activity activity, List<String> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {
        // The listener is captured here, so set it before rows are created.
        memorySearchHistoryViewHolder=new MemorySearchHistoryViewHolder(activity,LayoutInflater.from(activity).inflate(R.layout.item_memory_search_history,parent,false),onItemClickListener,list);
        return memorySearchHistoryViewHolder;
    }

    @Override
    public int getRelItemCount() {
        // With 14 strings this returns 10, so holders receive indexes 0 to 9 and later entries get
        // no row; with 3 it returns 3. A null list throws NullPointerException.
        return Math.min(list.size(),10);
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
        holder.init(position-mHeadViews.size());
    }
}
