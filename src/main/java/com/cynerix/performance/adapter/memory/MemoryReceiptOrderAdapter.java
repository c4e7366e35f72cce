/*
 * Presents MemoryOrderListBean.DataBeanX.DataBean orders through MemoryReceiptOrderViewHolder rows
 * built from item_nopay_order. It falls back to a single NoDataEmpty row with the tag "NO_ORDER"
 * when the list is null or empty. The count and the holder factory share the same null-or-empty
 * test, which keeps the one-row count aligned with the placeholder. Listeners set through the
 * setters are handed to holders only at construction. onBindViewHolder removes the size of
 * mHeadViews from the position before init.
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
import com.cynerix.performance.holder.memory.MemoryReceiptOrderViewHolder;

import java.util.List;

public class MemoryReceiptOrderAdapter extends BaseAdapter {
    private Activity activity;
    private List<MemoryOrderListBean.DataBeanX.DataBean> list;
    private OnItemClickListener onItemClickListener;
    private OnChildClickListener onChildClickListener;
    /**
     * Reassigned on each createRelHolder call, so it points only at the newest holder.
     */
    private MemoryReceiptOrderViewHolder memoryReceiptOrderViewHolder;


    public MemoryReceiptOrderAdapter(Activity activity, List<MemoryOrderListBean.DataBeanX.DataBean> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {

        // The branch follows the list at call time; viewType does not take part.
        if (list!=null&&list.size()!=0){

            // The listeners captured here stay with this holder, so later setter calls do not
            // change it.
            memoryReceiptOrderViewHolder=new MemoryReceiptOrderViewHolder(activity,LayoutInflater.from(activity).inflate(R.layout.item_nopay_order,parent,false),onItemClickListener,onChildClickListener,list);

            return memoryReceiptOrderViewHolder;
        }else{
            View view= LayoutInflater.from(activity).inflate(R.layout.item_no_data,parent,false);
            return new NoDataEmpty(activity,view,"NO_ORDER");
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The same list reaches bodyOrNoDataType, so the row type follows the same list state as
        // the holder choice.
        return bodyOrNoDataType(super.getItemViewType(position), list);
    }

    @Override
    public int getRelItemCount() {
        if (list!=null&&list.size()!=0){
            return list.size();
        }else{
            // One row is reserved for the placeholder when nothing is listed; 2 orders give 2.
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
        // With no entries in mHeadViews, the position passes through unchanged; with two, position
        // 3 becomes index 1.
        holder.init(position-mHeadViews.size());
    }
}
