/*
 * Shows work tag groups through BaseAdapter1, one WorkTagViewHolder per entry, or a single no-data
 * row when the list is null or empty. The only listener kept is the two-level child listener,
 * which each holder receives at creation together with the whole list, so
 * setOnChildClickTwoListener must be called before rows are built; the item, child and long-click
 * setters do nothing. The holder kind is chosen from the list state at creation time, not from the
 * view type.
 */
package com.cynerix.performance.adapter.memory;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter1;
import com.cynerix.performance.bean.memory.WorkTagBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.holder.base.NoDataEmpty;
import com.cynerix.performance.holder.memory.WorkTagViewHolder;

import java.util.List;

public class WorkTagAdapter extends BaseAdapter1 {
    private Activity activity;
    private OnTwoChildClickListener onTwoChildClickListener;
    private WorkTagViewHolder workTagViewHolder;
    private List<WorkTagBean.DataBean> list;

    public WorkTagAdapter(Activity activity, List<WorkTagBean.DataBean> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {
        if (list != null && list.size() != 0) {
            // Inflated with a null root, unlike the no-data row which uses parent, so the tag
            // row's own layout_ attributes are not applied.
            workTagViewHolder = new WorkTagViewHolder(activity, View.inflate(activity, R.layout.item_work_tag, null), onTwoChildClickListener, list);
            return workTagViewHolder;
        } else {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_no_data, parent, false);
            return new NoDataEmpty(activity, view, "NO_DATA");
        }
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
    public void setOnItemClickListener(OnItemClickListener listener) {

    }

    @Override
    public void setOnChildClickTwoListener(OnTwoChildClickListener onTwoChildClickListener) {
        this.onTwoChildClickListener = onTwoChildClickListener;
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
