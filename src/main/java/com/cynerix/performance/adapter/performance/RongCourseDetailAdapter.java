/*
 * Shows a list of video courses, one row per element of the list, each inflated from
 * item_rong_course. The item and child listeners stored by their setters are given to every holder
 * at construction, together with the full list, so the setters must run before rows are built.
 * onBindViewHolder passes each holder its list index, found by subtracting the head view count.
 * Long clicks are not wired.
 */
package com.cynerix.performance.adapter.performance;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.bean.memory.RongVideoListBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.holder.performance.RongCourseDetailViewHolder;

import java.util.List;

public class RongCourseDetailAdapter extends BaseAdapter {
    private Activity activity;
    private List<RongVideoListBean.DataBean> list;
    private RongCourseDetailViewHolder rongCourseDetailViewHolder;
    private OnItemClickListener onItemClickListener;
    private OnChildClickListener onChildClickListener;
    public RongCourseDetailAdapter(Activity activity, List<RongVideoListBean.DataBean>list){
        this.activity = activity;
        this.list = list;
    }

    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {
        // The holder captures the listener fields as they are now; setting a listener later does
        // not update holders already made.
        return rongCourseDetailViewHolder = new RongCourseDetailViewHolder(activity, LayoutInflater.from(activity).inflate(R.layout.item_rong_course, parent, false),onItemClickListener,onChildClickListener,list);
    }

    @Override
    public int getRelItemCount() {
        // Row count is read from the live list each time, so an empty list shows no rows.
        return list.size();
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void setOnChildClickListener(OnChildClickListener onChildClickListener) {
        // Stored for holders created from now on.
        this.onChildClickListener = onChildClickListener;

    }

    @Override
    public void setOnLongClickListener(OnLongClickListener onLongClickListener) {

    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // With one head view, adapter position 3 becomes list index 2.
        holder.init(position - mHeadViews.size());
    }
}
