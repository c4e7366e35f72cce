/*
 * Shows the children of one work tag group, one WorkTagTwoViewHolder per ChildrenBean, with no
 * placeholder row, so an empty list shows nothing. Each holder is built with the activity, the
 * item click listener and the whole list; the listener is captured at creation, so
 * setOnItemClickListener must be called before the first rows are built. The two-level, plain
 * child and long-click setters are ignored.
 */
package com.cynerix.performance.adapter.memory;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter1;
import com.cynerix.performance.bean.memory.WorkTagBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.holder.memory.WorkTagTwoViewHolder;

import java.util.List;

public class WorkTagTwoAdapter extends BaseAdapter1 {
    private Activity activity;
    private OnItemClickListener onItemClickListener;
    private WorkTagTwoViewHolder workTagTwoViewHolder;
    private List<WorkTagBean.DataBean.ChildrenBean> list;

    public WorkTagTwoAdapter(Activity activity, List<WorkTagBean.DataBean.ChildrenBean> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {
        workTagTwoViewHolder = new WorkTagTwoViewHolder(activity, View.inflate(activity, R.layout.item_work_tag_two, null), onItemClickListener, list);
        return workTagTwoViewHolder;
    }

    @Override
    public int getRelItemCount() {
        // Read on each call, so the count follows the list passed to the constructor as it
        // changes.
        return list.size();
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void setOnChildClickTwoListener(OnTwoChildClickListener listener) {

    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Converts the adapter position to a data index by subtracting the header count.
        holder.init(position - mHeadViews.size());
    }

    @Override
    public void setOnChildClickListener(OnChildClickListener listener) {
    }

    @Override
    public void setOnLongClickListener(OnLongClickListener listener) {

    }
}
