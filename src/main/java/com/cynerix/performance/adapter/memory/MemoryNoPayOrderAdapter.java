/*
 * Lists MemoryOrderListBean.DataBeanX.DataBean orders as MemoryNoPayOrderViewHolder rows from
 * item_nopay_order. A null or empty list instead yields one NoDataEmpty row tagged "NO_ORDER".
 * createRelHolder and getRelItemCount repeat the same null-or-empty check, so the single counted
 * row always gets the placeholder holder. Item and child listeners are stored by the setters and
 * passed into each holder at construction. Bound positions are shifted down by the size of
 * mHeadViews.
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
import com.cynerix.performance.holder.memory.MemoryNoPayOrderViewHolder;

import java.util.List;

public class MemoryNoPayOrderAdapter extends BaseAdapter {
    private Activity activity;
    private List<MemoryOrderListBean.DataBeanX.DataBean> list;
    private OnItemClickListener onItemClickListener;
    private OnChildClickListener onChildClickListener;
    /**
     * Only the last holder built is kept; each new row holder replaces it.
     */
    private MemoryNoPayOrderViewHolder memoryNoPayOrderViewHolder;


    public MemoryNoPayOrderAdapter(Activity activity, List<MemoryOrderListBean.DataBeanX.DataBean> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {


        // Decides from the list's current state, not from viewType, which placeholder or order
        // holder to build.
        if (list!=null&&list.size()!=0){

            // Listeners go in by value now, so set them before the first rows are created.
            memoryNoPayOrderViewHolder=new MemoryNoPayOrderViewHolder(activity,LayoutInflater.from(activity).inflate(R.layout.item_nopay_order,parent,false),onItemClickListener,onChildClickListener,list);

            return memoryNoPayOrderViewHolder;
        }else{
            View view= LayoutInflater.from(activity).inflate(R.layout.item_no_data,parent,false);
            return new NoDataEmpty(activity,view,"NO_ORDER");
        }

    }

    @Override
    public int getItemViewType(int position) {
        // bodyOrNoDataType sees the same list as the holder choice, keeping the type and the
        // holder kind tied to one list.
        return bodyOrNoDataType(super.getItemViewType(position), list);
    }

    @Override
    public int getRelItemCount() {
        if (list!=null&&list.size()!=0){
            return list.size();
        }else {
            // A null or empty list still counts one row, the placeholder; 4 orders give 4.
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
        // Example: with one entry in mHeadViews, position 1 maps to list index 0.
        holder.init(position-mHeadViews.size());
    }
}
