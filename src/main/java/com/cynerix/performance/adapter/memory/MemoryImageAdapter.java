/*
 * Shows a list of strings as MemoryImageViewHolder rows inflated from item_memory_img, one row per
 * entry. The item click listener is passed to each holder at creation, and onBindViewHolder
 * subtracts the size of mHeadViews before init. There is no placeholder, so an empty list gives
 * zero rows.
 */
package com.cynerix.performance.adapter.memory;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.holder.memory.MemoryImageViewHolder;

import java.util.List;

public class MemoryImageAdapter extends BaseAdapter {
    private Activity activity;
    private List<String> list;
    private OnItemClickListener onItemClickListener;
    /**
     * Overwritten by every createRelHolder call, so it refers only to the newest holder.
     */
    private MemoryImageViewHolder memoryImageViewHolder;



    public MemoryImageAdapter(Activity activity, List<String> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {
        // The listener is captured here; set it before rows are built, or existing holders keep
        // the earlier value.
        memoryImageViewHolder=new MemoryImageViewHolder(activity,LayoutInflater.from(activity).inflate(R.layout.item_memory_img,parent,false),onItemClickListener,list);
        return memoryImageViewHolder;
    }

    @Override
    public int getRelItemCount() {
        // Requires a non-null list; a null list makes size() throw NullPointerException.
        return list.size();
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
