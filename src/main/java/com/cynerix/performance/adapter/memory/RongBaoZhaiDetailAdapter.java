/*
 * Adapts a list of strings into RongBaoZhaiDetailViewHolder rows, one per string. The whole list
 * is passed to each holder when it is built, and binding supplies the index. The adapter has no
 * placeholder row and wires no listeners.
 */
package com.cynerix.performance.adapter.memory;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.holder.memory.RongBaoZhaiDetailViewHolder;

import java.util.List;

public class RongBaoZhaiDetailAdapter extends BaseAdapter {
    /**
     * Overwritten on every createRelHolder call.
     */
    private RongBaoZhaiDetailViewHolder rongBaoZhaiDetailViewHolder;
    private Activity activity;
    private List<String> list;

    public RongBaoZhaiDetailAdapter(Activity activity, List<String> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public BaseViewHolder createRelHolder(ViewGroup viewGroup, int viewType) {
        // No listener is passed, so clicks on rows are not reported through this adapter.
        rongBaoZhaiDetailViewHolder = new RongBaoZhaiDetailViewHolder(activity, LayoutInflater.from(activity).inflate(R.layout.item_rongbaozhai_detail, viewGroup, false), list);
        return rongBaoZhaiDetailViewHolder;
    }

    @Override
    public int getRelItemCount() {
        // Requires a non-null list. An empty list shows no rows.
        return list.size();
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener listener) {

    }

    @Override
    public void setOnChildClickListener(OnChildClickListener listener) {

    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Subtracts the head-view count. With one head view, position 2 becomes string index 1.
        holder.init(position - mHeadViews.size());
    }

    @Override
    public void setOnLongClickListener(OnLongClickListener listener) {

    }
}
