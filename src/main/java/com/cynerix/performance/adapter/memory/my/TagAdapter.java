/*
 * Shows a list of Integer values as TagViewHolder rows inflated from item_memory_tag, one row per
 * list entry. It has no placeholder row and takes no click listeners: all three listener setters
 * discard their argument, and each holder is built from the activity, the view and the list alone.
 */
package com.cynerix.performance.adapter.memory.my;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.holder.memory.my.TagViewHolder;

import java.util.List;

public class TagAdapter extends BaseAdapter {
    private Activity activity;
    private TagViewHolder tagViewHolder;
    private List<Integer> list;

    public TagAdapter(Activity activity, List<Integer> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {
        // Every row gets a TagViewHolder whatever the viewType, and each holder is given the whole
        // list.
        return tagViewHolder = new TagViewHolder(
                activity,
                LayoutInflater.from(activity).inflate(R.layout.item_memory_tag,parent,false),
                list);
    }

    @Override
    public int getRelItemCount() {
        // The list must not be null, since size() is called on it directly; an empty list yields
        // zero body rows.
        return list.size();
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {

    }

    @Override
    public void setOnChildClickListener(OnChildClickListener onChildClickListener) {

    }

    @Override
    public void setOnLongClickListener(OnLongClickListener onLongClickListener) {

    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // init gets the position less mHeadViews.size(); with one entry there, position 3 maps to
        // list index 2.
        holder.init(position - mHeadViews.size());
    }
}
