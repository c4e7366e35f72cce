/*
 * Adapts MySendTeacherStudentBean entries into MySendTeacherStudentViewHolder rows, one row per
 * entry, with no placeholder row. Each holder is built with the child listener and the shared
 * list, and binding passes the holder its list index after the head views are subtracted.
 */
package com.cynerix.performance.adapter.memory;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.bean.memory.MySendTeacherStudentBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.holder.memory.MySendTeacherStudentViewHolder;

import java.util.List;

public class MySendTeacherStudentAdapter extends BaseAdapter {
    /**
     * Replaced on each createRelHolder call.
     */
    private MySendTeacherStudentViewHolder mySendTeacherStudentViewHolder;
    private Activity activity;
    private List<MySendTeacherStudentBean> list;

    public MySendTeacherStudentAdapter(Activity activity, List<MySendTeacherStudentBean> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public BaseViewHolder createRelHolder(ViewGroup viewGroup, int viewType) {
        // The child listener is captured when the holder is built, so setOnChildClickListener must
        // run before rows are created.
        mySendTeacherStudentViewHolder = new MySendTeacherStudentViewHolder(activity, LayoutInflater.from(activity).inflate(R.layout.item_my_send_student_teacher, viewGroup, false), onChildClickListener, list);
        return mySendTeacherStudentViewHolder;
    }

    @Override
    public int getRelItemCount() {
        // Requires a non-null list. An empty list produces zero rows and no placeholder.
        return list.size();
    }

    /**
     * Item clicks and long presses are not wired here; only the child listener reaches the
     * holders.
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
        // Converts the adapter position to a list index. With one head view, position 1 becomes 0.
        holder.init(position - mHeadViews.size());
    }
}
