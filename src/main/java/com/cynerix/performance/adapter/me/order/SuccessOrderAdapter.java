/*
 * Shows OrderListBean.DataBeanX.DataBean orders as item_success_order rows through
 * SuccessOrderViewHolder. When the list is null or empty it shows one "NO_ORDER" placeholder row
 * instead. createRelHolder looks only at list emptiness, while getItemViewType delegates to the
 * inherited bodyOrNoDataType. Both click listeners and the whole list are handed to each holder
 * when it is built. onBindViewHolder converts adapter positions to list indexes by removing the
 * header count.
 */
package com.cynerix.performance.adapter.me.order;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.bean.me.OrderListBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.holder.base.NoDataEmpty;
import com.cynerix.performance.holder.me.order.SuccessOrderViewHolder;

import java.util.List;

/**
 * Descrip：成功订单Adapter
 */
public class SuccessOrderAdapter extends BaseAdapter {

    private Activity activity;
    private List<OrderListBean.DataBeanX.DataBean> list;
    private SuccessOrderViewHolder successOrderViewHolder;
    private OnItemClickListener onItemClickListener;
    private OnChildClickListener onChildClickListener;

    /**
     * Keeps the caller's list reference, so later changes to it appear in later counts.
     */
    public SuccessOrderAdapter(Activity context, List<OrderListBean.DataBeanX.DataBean> list) {
        activity = context;
        this.list = list;

    }

    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {

        // viewType plays no part here; the decision rests on whether the list has items.
        if (list != null && list.size() != 0) {
            return successOrderViewHolder = new SuccessOrderViewHolder(LayoutInflater.from(activity)
                    .inflate(R.layout.item_success_order, parent, false), onItemClickListener, onChildClickListener, list);
        } else {
            View v = LayoutInflater.from(activity).inflate(R.layout.item_no_data, parent, false);
            return new NoDataEmpty(activity, v, "NO_ORDER");
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The inherited bodyOrNoDataType computes the type from the base type and this list.
        return bodyOrNoDataType(super.getItemViewType(position), list);
    }

    @Override
    public int getRelItemCount() {

        if (list != null && list.size() != 0) {
            return list.size();
        } else {
            // One row is reported for a null or empty list, matching the single NoDataEmpty
            // holder.
            return 1;
        }
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener listener) {
        // Existing holders keep the listener they were built with; only later ones see this value.
        onItemClickListener = listener;
    }

    @Override
    public void setOnLongClickListener(OnLongClickListener listener) {

    }

    @Override
    public void setOnChildClickListener(OnChildClickListener listener) {
        onChildClickListener = listener;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // With 2 header views, adapter position 4 becomes list index 2.
        holder.init(position - mHeadViews.size());
    }

}
