/*
 * Shows the same video course list type as the course detail adapter, but with the
 * item_rong_course_type layout and its own holder. Each row is built with the item listener, the
 * child listener and the whole list; the holder chooses its element from the index that
 * onBindViewHolder passes to init. Listeners have to be set before rows are created, because
 * holders keep what they received. Long-click registration does nothing.
 */
package com.cynerix.performance.adapter.performance;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.bean.memory.RongVideoListBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.holder.performance.RongCourseTypeViewHolder;

import java.util.List;

public class RongCourseTypeAdapter extends BaseAdapter {
    private Activity activity;
    private List<RongVideoListBean.DataBean> list;
    private RongCourseTypeViewHolder rongCourseTypeViewHolder;
    private OnItemClickListener onItemClickListener;
    private OnChildClickListener onChildClickListener;
    public RongCourseTypeAdapter(Activity activity, List<RongVideoListBean.DataBean>list){
        this.activity = activity;
        this.list = list;
    }

    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {
        // The listener fields at this moment, null if not yet set, go into the new holder; the
        // field keeps only the latest holder.
        return rongCourseTypeViewHolder = new RongCourseTypeViewHolder(activity, LayoutInflater.from(activity).inflate(R.layout.item_rong_course_type, parent, false),onItemClickListener,onChildClickListener,list);
    }

    @Override
    public int getRelItemCount() {
        // No placeholder: zero elements means zero rows.
        return list.size();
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
    public void setOnLongClickListener(OnLongClickListener onLongClickListener) {

    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Subtracting the head view count aligns adapter positions with list indices.
        holder.init(position - mHeadViews.size());
    }
}
