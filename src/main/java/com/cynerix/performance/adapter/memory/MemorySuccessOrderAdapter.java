/*
 * Feeds MemoryOrderListBean.DataBeanX.DataBean orders into MemorySuccessOrderViewHolder rows
 * inflated from item_success_order. A null or empty list is replaced by one NoDataEmpty row tagged
 * "NO_ORDER". Because createRelHolder and getRelItemCount run the same null-or-empty test, the
 * lone counted row for an empty list gets the placeholder. Click listeners saved by the setters
 * reach a holder only at its construction. The bound position is shifted by the size of mHeadViews
 * before init.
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
import com.cynerix.performance.holder.memory.MemorySuccessOrderViewHolder;

import java.util.List;

public class MemorySuccessOrderAdapter extends BaseAdapter {
    private Activity activity;
    private List<MemoryOrderListBean.DataBeanX.DataBean> list;
    private OnItemClickListener onItemClickListener;
    private OnChildClickListener onChildClickListener;
    /**
     * Tracks only the newest holder; each createRelHolder call overwrites it.
     */
    private MemorySuccessOrderViewHolder memorySuccessOrderViewHolder;


    public MemorySuccessOrderAdapter(Activity activity, List<MemoryOrderListBean.DataBeanX.DataBean> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {

        // The decision uses the list at call time rather than viewType.
        if (list != null && list.size() != 0) {

            // Listeners are copied into the holder here, so setters called afterwards do not
            // affect this row.
            memorySuccessOrderViewHolder = new MemorySuccessOrderViewHolder(activity, LayoutInflater.from(activity).inflate(R.layout.item_success_order, parent, false), onItemClickListener, onChildClickListener, list);

            return memorySuccessOrderViewHolder;
        } else {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_no_data, parent, false);
            return new NoDataEmpty(activity, view, "NO_ORDER");
        }
    }

    @Override
    public int getItemViewType(int position) {
        // bodyOrNoDataType receives the same list, so the type and the holder kind agree on
        // whether orders exist.
        return bodyOrNoDataType(super.getItemViewType(position), list);
    }

    @Override
    public int getRelItemCount() {
        if (list != null && list.size() != 0) {
            return list.size();
        } else {
            // Reserves one row for the placeholder; 5 orders give 5.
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
        // With one entry in mHeadViews, position 1 maps to index 0.
        holder.init(position - mHeadViews.size());
    }
}
