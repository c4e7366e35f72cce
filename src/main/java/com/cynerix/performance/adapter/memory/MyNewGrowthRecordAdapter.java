/*
 * Adapts a list of NewGroupBean.DataBean records into MyNewGrowthRecordViewHolder rows, or into
 * one NoDataEmpty row when the list is null or empty. getRelItemCount and createRelHolder use the
 * same null-or-empty test, so a count of 1 goes with the placeholder holder. Each holder is built
 * with the shared list and the two-child listener, and onBindViewHolder then gives it a data
 * index.
 */
package com.cynerix.performance.adapter.memory;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter1;
import com.cynerix.performance.bean.memory.NewGroupBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.holder.base.NoDataEmpty;
import com.cynerix.performance.holder.memory.MyNewGrowthRecordViewHolder;

import java.util.List;

public class MyNewGrowthRecordAdapter extends BaseAdapter1 {
    /**
     * Keeps only the most recently created holder, because each createRelHolder call replaces it.
     */
    private MyNewGrowthRecordViewHolder myNewGrowthRecordViewHolder;
    private Activity activity;
    private List<NewGroupBean.DataBean> list;

    public MyNewGrowthRecordAdapter(Activity activity, List<NewGroupBean.DataBean> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public BaseViewHolder createRelHolder(ViewGroup viewGroup, int viewType) {
        // The choice depends on the list's state when the holder is created, not on viewType. A
        // null list yields the no-data row, which matches the count of 1.
        if (list == null || list.size() == 0) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_no_data, viewGroup, false);
            return new NoDataEmpty(activity, view, "NO_DATA");
        }
        // The listener is read here at creation time, so call setOnChildClickTwoListener before
        // rows are laid out. Holders built earlier keep whatever value the field held then.
        myNewGrowthRecordViewHolder = new MyNewGrowthRecordViewHolder(activity, LayoutInflater.from(activity).inflate(R.layout.item_my_new_growth_record, viewGroup, false), onTwoChildClickListener, list);
        return myNewGrowthRecordViewHolder;
    }

    @Override
    public int getRelItemCount() {
        // A null or empty list still reports one row so that the placeholder appears. A list of 3
        // reports 3.
        return list == null || list.size() == 0 ? 1 : list.size();
    }
    private OnTwoChildClickListener onTwoChildClickListener;

    @Override
    public void setOnChildClickTwoListener(OnTwoChildClickListener listener) {
        onTwoChildClickListener = listener;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Shifts the adapter position down by mHeadViews.size(). With one head view, position 2
        // reaches init as index 1.
        holder.init(position - mHeadViews.size());
    }

    /**
     * Has no effect, since rows here receive only the two-child listener.
     */
    @Override
    public void setOnItemClickListener(OnItemClickListener listener) {

    }

    @Override
    public void setOnChildClickListener(OnChildClickListener listener) {

    }

    @Override
    public void setOnLongClickListener(OnLongClickListener listener) {
    }
}
