/*
 * Feeds a scrolling list with one SelectTeacherOrStudentViewHolder per teacher or student entry,
 * or with one placeholder row built from the no-data layout when the list is null or empty. Each
 * holder receives the activity, the item click listener and the whole list, and reads its own
 * entry by the index passed to init. The listener is handed over when a holder is created, so
 * setOnItemClickListener must be called before the first rows are built for those rows to get it.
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
import com.cynerix.performance.holder.memory.SelectTeacherOrStudentViewHolder;

import java.util.List;

public class SelectTeacherOrStudentAdapter extends BaseAdapter {
    private Activity activity;
    private OnItemClickListener onItemClickListener;
    /**
     * Holds only the most recently created row holder; each call to createRelHolder overwrites it.
     */
    private SelectTeacherOrStudentViewHolder selectTeacherOrStudentViewHolder;

    private List<MyTeacherStudentBean.DataBeanX.DataBean> list;

    public SelectTeacherOrStudentAdapter(Activity activity, List<MyTeacherStudentBean.DataBeanX.DataBean> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {
        if (list != null && list.size() != 0) {
            selectTeacherOrStudentViewHolder = new SelectTeacherOrStudentViewHolder(activity, LayoutInflater.from(activity).inflate(com.cynerix.performance.R.layout.item_select_contacts, parent, false), onItemClickListener, list);
            return selectTeacherOrStudentViewHolder;
        } else {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_no_data, parent, false);
            return new NoDataEmpty(activity, view, "NO_DATA");
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The type comes from the base class helper given the list, but createRelHolder never
        // reads viewType and picks body or placeholder from the list alone.
        return bodyOrNoDataType(super.getItemViewType(position), list);
    }

    @Override
    public int getRelItemCount() {
        // The placeholder counts as a row, so a null or empty list yields 1, never 0.
        if (list != null && list.size() != 0) {
            return list.size();
        } else {
            return 1;
        }
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Shifts the adapter position past the header views so the holder gets an index into the
        // data list; with two headers, position 5 becomes index 3.
        holder.init(position - mHeadViews.size());
    }

    @Override
    public void setOnChildClickListener(OnChildClickListener listener) {

    }

    @Override
    public void setOnLongClickListener(OnLongClickListener listener) {

    }
}
