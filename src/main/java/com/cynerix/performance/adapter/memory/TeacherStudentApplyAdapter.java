/*
 * Shows one TeacherStudentApplyViewHolder row per entry, or a single no-data row when the list is
 * null or empty. Each holder gets the activity, the item click listener and the whole list, and
 * reads its own entry by the index passed to init. The listener is passed into holders as they are
 * created, so setOnItemClickListener has to be called before the first rows are built; child and
 * long clicks are ignored.
 */
package com.cynerix.performance.adapter.memory;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.bean.memory.TeacherStudentApplyBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.holder.base.NoDataEmpty;
import com.cynerix.performance.holder.memory.TeacherStudentApplyViewHolder;

import java.util.List;

public class TeacherStudentApplyAdapter extends BaseAdapter {
    private Activity activity;
    private OnItemClickListener onItemClickListener;
    /**
     * Holds only the most recently created row holder; each call to createRelHolder overwrites it.
     */
    private TeacherStudentApplyViewHolder teacherStudentApplyViewHolder;

    private List<TeacherStudentApplyBean.DataBeanX.DataBean> list;

    public TeacherStudentApplyAdapter(Activity activity, List<TeacherStudentApplyBean.DataBeanX.DataBean> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {
        if (list != null && list.size() != 0) {
            teacherStudentApplyViewHolder = new TeacherStudentApplyViewHolder(activity, LayoutInflater.from(activity).inflate(R.layout.item_teacher_student_apply, parent, false), onItemClickListener, list);
            return teacherStudentApplyViewHolder;
        } else {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_no_data, parent, false);
            return new NoDataEmpty(activity, view, "NO_DATA");
        }

    }

    @Override
    public int getItemViewType(int position) {
        // The type comes from the base class helper given the list, but createRelHolder never
        // reads viewType and decides body or placeholder from the list alone.
        return bodyOrNoDataType(super.getItemViewType(position), list);
    }

    @Override
    public int getRelItemCount() {
        if (list != null && list.size() != 0) {
            return list.size();
        } else {
            // The placeholder counts as a row, so a null or empty list yields 1, never 0.
            return 1;
        }
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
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
