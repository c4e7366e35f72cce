/*
 * Shows the second GroupBean level (ChildBeanXX) as rows inflated from item_group_two, each built
 * by TwoGroupViewHolder with the activity, the child-click listener and the full list. The
 * item-click and long-click setters leave the adapter unchanged, so setOnChildClickListener is the
 * one setter that affects rows, and then only rows created after it runs. Binding shifts each
 * position past header rows before calling init.
 */
package com.cynerix.performance.adapter.info.groupMajor;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.bean.home.GroupBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.holder.info.groupMajor.TwoGroupViewHolder;

import java.util.List;

public class TwoGroupAdapter extends BaseAdapter {

    private Activity activity;
    private List<GroupBean.DataBean.ChildBeanXX> list;
    private TwoGroupViewHolder twoGroupViewHolder;
    private OnChildClickListener onChildClickListener;

    public TwoGroupAdapter(Activity activity, List<GroupBean.DataBean.ChildBeanXX> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {
        // The child listener is captured at construction and is null if setOnChildClickListener
        // has not run yet.
        twoGroupViewHolder = new TwoGroupViewHolder(activity,
                LayoutInflater.from(activity).inflate(R.layout.item_group_two, parent, false)
                ,onChildClickListener, list);
        return twoGroupViewHolder;
    }

    @Override
    public int getRelItemCount() {
        return list.size();
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {

    }

    @Override
    public void setOnChildClickListener(OnChildClickListener onChildClickListener) {
        this.onChildClickListener = onChildClickListener;
    }

    @Override
    public void setOnLongClickListener(OnLongClickListener onLongClickListener) {

    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int realPosition) {
        // With 1 header, position 1 binds data index 0.
        holder.init(realPosition - mHeadViews.size());
    }
}
