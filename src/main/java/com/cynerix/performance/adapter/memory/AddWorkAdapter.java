/*
 * Builds one AddWorkViewHolder row from item_add_work for each WorkBean1 in the list, with no
 * empty-state row. Each holder gets the activity, the item click listener current at creation time
 * and the whole list. Binding tells the holder which index to show by subtracting the size of
 * mHeadViews from the adapter position.
 */
package com.cynerix.performance.adapter.memory;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.bean.memory.WorkBean1;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.holder.memory.AddWorkViewHolder;

import java.util.List;

public class AddWorkAdapter extends BaseAdapter{
    private Activity activity;
    private List<WorkBean1> list;
    private OnItemClickListener onItemClickListener;
    private AddWorkViewHolder addWorkViewHolder;

    public AddWorkAdapter(Activity activity, List<WorkBean1> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(activity).inflate(R.layout.item_add_work, parent, false);
        // Only the holder created last stays in this field, and the listener is captured now, so
        // later setter calls do not reach holders already built.
        addWorkViewHolder = new AddWorkViewHolder(activity, inflate, onItemClickListener, list);
        return addWorkViewHolder;
    }

    @Override
    public int getRelItemCount() {
        // The list must not be null here, or size() throws NullPointerException; an empty list
        // gives zero rows.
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
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Example: with two entries in mHeadViews, position 2 binds list index 0.
        holder.init(position - mHeadViews.size());
    }

    @Override
    public void setOnLongClickListener(OnLongClickListener onLongClickListener) {

    }

}
