/*
 * Feeds a list of MemoryOrderListBean.DataBeanX.DataBean orders to MemoryDeliverOrderViewHolder
 * rows inflated from item_nopay_order. When the list is null or empty, it instead supplies a
 * single NoDataEmpty row tagged "NO_ORDER". getRelItemCount and createRelHolder apply the same
 * null-or-empty test, so the count of 1 for an empty list matches the placeholder holder. The
 * setters store the click listeners, and each holder receives them when it is constructed.
 * onBindViewHolder shifts the position by the size of mHeadViews before calling init.
 */
package com.cynerix.performance.adapter.memory;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.bean.memory.MemoryOrderListBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.holder.base.NoDataEmpty;
import com.cynerix.performance.holder.memory.MemoryDeliverOrderViewHolder;

import java.util.List;

public class MemoryDeliverOrderAdapter extends BaseAdapter {
    private Activity activity;
    private List<MemoryOrderListBean.DataBeanX.DataBean> list;
    private OnItemClickListener onItemClickListener;
    private OnChildClickListener onChildClickListener;
    /**
     * Refers only to the most recently created holder; each createRelHolder call overwrites it.
     */
    private MemoryDeliverOrderViewHolder memoryDeliverOrderViewHolder;


    public MemoryDeliverOrderAdapter(Activity activity, List<MemoryOrderListBean.DataBeanX.DataBean> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {

        // The holder kind is chosen from the list as it stands when this runs; viewType is not
        // read.
        if (list!=null&&list.size()!=0){

            // Listeners are read at construction, so a setter called after this holder exists does
            // not reach it.
            memoryDeliverOrderViewHolder=new MemoryDeliverOrderViewHolder(activity,LayoutInflater.from(activity).inflate(R.layout.item_nopay_order,parent,false),onItemClickListener,onChildClickListener,list);

            return memoryDeliverOrderViewHolder;
        }else{
            View view= LayoutInflater.from(activity).inflate(R.layout.item_no_data,parent,false);
            return new NoDataEmpty(activity,view,"NO_ORDER");
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Hands bodyOrNoDataType the same list that createRelHolder tests, so the row type and the
        // holder kind depend on one list.
        return bodyOrNoDataType(super.getItemViewType(position), list);
    }

    @Override
    public int getRelItemCount() {
        if (list!=null&&list.size()!=0){
            return list.size();
        }else{
            // Keeps one row for the placeholder when there are no orders; with 3 orders the count
            // is 3.
            return 1;
        }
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
        // With two entries in mHeadViews, adapter position 2 becomes index 0 for the holder.
        holder.init(position-mHeadViews.size());
    }
}
