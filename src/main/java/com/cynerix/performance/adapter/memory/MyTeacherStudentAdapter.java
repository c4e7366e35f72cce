/*
 * Adapts MyTeacherStudentBean.DataBeanX.DataBean entries into MyTeacherStudentViewHolder rows, or
 * into one NoDataEmpty row when the list is null or empty. Unlike a plain count-based adapter, it
 * also sends the view type through the base class's bodyOrNoDataType together with the list, so
 * the reported type can reflect the list's content. Holders receive the child listener and the
 * list at creation, and binding passes each one its index.
 */
package com.cynerix.performance.adapter.memory;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.bean.memory.MyTeacherStudentBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.holder.base.NoDataEmpty;
import com.cynerix.performance.holder.memory.MyTeacherStudentViewHolder;

import java.util.List;

public class MyTeacherStudentAdapter extends BaseAdapter {
    /**
     * Keeps the last holder created, despite its name; it is reassigned on every creation.
     */
    private MyTeacherStudentViewHolder memoryImageViewHolder;
    private Activity activity;
    private List<MyTeacherStudentBean.DataBeanX.DataBean> list;

    public MyTeacherStudentAdapter(Activity activity, List<MyTeacherStudentBean.DataBeanX.DataBean> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public BaseViewHolder createRelHolder(ViewGroup viewGroup, int viewType) {
        // The placeholder is chosen from the list state at creation time. A null list gives one
        // NoDataEmpty row, matching the count of 1.
        if (list == null || list.size() == 0) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_no_data, viewGroup, false);
            return new NoDataEmpty(activity, view, "NO_DATA");
        }
        // The child listener is read here, so register it before rows are laid out.
        memoryImageViewHolder = new MyTeacherStudentViewHolder(activity, LayoutInflater.from(activity).inflate(R.layout.item_my_teacher_student, viewGroup, false), onChildClickListener, list);
        return memoryImageViewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        // Passes the base type and the list to bodyOrNoDataType, so the returned type may take
        // into account whether the list has data.
        return bodyOrNoDataType(super.getItemViewType(position), list);
    }

    @Override
    public int getRelItemCount() {
        // Returns 1 for a null or empty list so the placeholder is shown. Otherwise it returns the
        // entry count.
        return list == null || list.size() == 0 ? 1 : list.size();
    }

    /**
     * Item clicks and long presses are not forwarded to rows.
     */
    @Override
    public void setOnItemClickListener(OnItemClickListener listener) {

    }

    @Override
    public void setOnLongClickListener(OnLongClickListener listener) {
    }
    private OnChildClickListener onChildClickListener;

    @Override
    public void setOnChildClickListener(OnChildClickListener listener) {
        onChildClickListener = listener;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Subtracts the head-view count. With one head view, position 3 becomes index 2.
        holder.init(position - mHeadViews.size());
    }
}
