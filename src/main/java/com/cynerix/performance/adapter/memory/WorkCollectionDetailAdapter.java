/*
 * Shows a fixed six rows of WorkCollectionDetailViewHolder built from the daily-record item
 * layout, with no data list at all, so each row gets only the activity, the two listeners and its
 * index. The listeners are passed at holder creation, so both setters must run before the rows are
 * first built.
 */
package com.cynerix.performance.adapter.memory;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.holder.memory.WorkCollectionDetailViewHolder;

public class WorkCollectionDetailAdapter extends BaseAdapter {
    private Activity activity;
    private OnItemClickListener onItemClickListener;
    private OnChildClickListener onChildClickListener;
    /**
     * Holds only the most recently created row holder; each call to createRelHolder overwrites it.
     */
    private WorkCollectionDetailViewHolder workCollectionDetailViewHolder;


    public WorkCollectionDetailAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {
        workCollectionDetailViewHolder = new WorkCollectionDetailViewHolder(activity, LayoutInflater.from(activity).inflate(R.layout.item_my_daily_record, parent, false), onItemClickListener, onChildClickListener);
        return workCollectionDetailViewHolder;
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void setOnChildClickListener(OnChildClickListener onChildClickListener) {
        this.onChildClickListener = onChildClickListener;
    }

    @Override
    public void setOnLongClickListener(OnLongClickListener listener) {

    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Converts the adapter position to a row index by subtracting the header count.
        holder.init(position - mHeadViews.size());

    }

    @Override
    public int getRelItemCount() {
        // The count is constant and tied to no data, so indices 0 to 5 are always shown.
        return 6;
    }
}
