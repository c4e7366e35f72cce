/*
 * Lists MemoryAllWorkBean entries as MyDailyRecordViewHolder rows inflated from
 * item_my_daily_record, or shows one NoDataEmpty row from item_no_data when the list is null or
 * empty. The row count, the view type and the holder kind are all derived from the same list
 * reference, which is also passed to every body holder. The item and child listeners reach a
 * holder only if they were set before that holder was created. Each bound holder is initialised
 * with its position less the size of mHeadViews.
 */
package com.cynerix.performance.adapter.memory.my;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.bean.memory.MemoryAllWorkBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.holder.base.NoDataEmpty;
import com.cynerix.performance.holder.memory.my.MyDailyRecordViewHolder;

import java.util.List;

public class MyDailyRecordsAdapter extends BaseAdapter {
    private Activity activity;
    private BaseAdapter.OnItemClickListener onItemClickListener;
    private OnChildClickListener onChildClickListener;
    /**
     * Holds the most recently created body holder; it is overwritten on every creation and left
     * unchanged when the placeholder is built.
     */
    private MyDailyRecordViewHolder myDailyRecordViewHolder;
    private List<MemoryAllWorkBean.DataBeanX.DataBean> list;

    public MyDailyRecordsAdapter(Activity activity, List<MemoryAllWorkBean.DataBeanX.DataBean> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {
        // viewType is ignored: a non-empty list always yields a body holder, an empty or null one
        // always yields NoDataEmpty.
        if(list!=null&&list.size()!=0){
            return myDailyRecordViewHolder = new MyDailyRecordViewHolder(
                    activity,
                    LayoutInflater.from(activity).inflate(R.layout.item_my_daily_record,parent,false),
                    onItemClickListener,
                    onChildClickListener,
                    list);
        }else{
            final View view = LayoutInflater.from(activity).inflate(R.layout.item_no_data,parent,false);
            return new NoDataEmpty(activity, view, "NO_DATA");
        }

    }

    @Override
    public int getItemViewType(int position) {
        // The type from the base class is combined with the list through bodyOrNoDataType before
        // being returned.
        return bodyOrNoDataType(super.getItemViewType(position), list);
    }

    @Override
    public int getRelItemCount() {
        // Returning 1 for a null or empty list keeps exactly one row for the placeholder; five
        // entries give five rows.
        if(list!=null&&list.size()!=0){
            return list.size();
        }else{
            return 1;
        }

    }

    @Override
    public void setOnItemClickListener(BaseAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void setOnChildClickListener(BaseAdapter.OnChildClickListener onChildClickListener) {
        this.onChildClickListener = onChildClickListener;
    }

    @Override
    public void setOnLongClickListener(BaseAdapter.OnLongClickListener onLongClickListener) {

    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // With no entries in mHeadViews the position is used unchanged; with two, position 4 maps
        // to list index 2.
        holder.init(position - mHeadViews.size());
    }
}
