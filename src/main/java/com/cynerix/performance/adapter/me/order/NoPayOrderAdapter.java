/*
 * Shows OrderListBean.DataBeanX.DataBean orders as item_nopay_order rows through
 * NoPayOrderViewHolder, or one "NO_ORDER" placeholder when the list is null or empty. The view
 * type comes from the inherited bodyOrNoDataType, but createRelHolder chooses by list emptiness
 * only. Both click listeners are passed into each holder's constructor, so they must be set before
 * rows are created. onBindViewHolder hands init the position minus the header count.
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
import com.cynerix.performance.holder.me.order.NoPayOrderViewHolder;

import java.util.List;

/**
 * Descrip：待付款订单Adapter
 */
public class NoPayOrderAdapter extends BaseAdapter {

    private Activity activity;
    private List<OrderListBean.DataBeanX.DataBean> list;
    private NoPayOrderViewHolder noPayOrderViewHolder;
    private OnItemClickListener onItemClickListener;
    private OnChildClickListener onChildClickListener;

    /**
     * Keeps the caller's list reference, not a copy.
     */
    public NoPayOrderAdapter(Activity context, List<OrderListBean.DataBeanX.DataBean> list) {
        activity = context;
        this.list = list;
    }

    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {

        // viewType is not consulted; a non-empty list always produces a NoPayOrderViewHolder.
        if (list != null && list.size() != 0) {
            return noPayOrderViewHolder = new NoPayOrderViewHolder(LayoutInflater.from(activity).
                    inflate(R.layout.item_nopay_order, parent, false), onItemClickListener, onChildClickListener, list);
        } else {
            View v = LayoutInflater.from(activity).inflate(R.layout.item_no_data, parent, false);
            return new NoDataEmpty(activity, v, "NO_ORDER");
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The base type and the list are both passed to bodyOrNoDataType from BaseAdapter.
        return bodyOrNoDataType(super.getItemViewType(position), list);
    }

    @Override
    public int getRelItemCount() {

        if (list != null && list.size() != 0) {
            return list.size();
        } else {
            // Null and empty lists report one row, giving the NoDataEmpty holder its slot.
            return 1;
        }
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener listener) {
        // The value is read only when later holders are constructed; existing holders keep what
        // they were given.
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
        // Header views are subtracted so the holder receives a list index.
        holder.init(position - mHeadViews.size());

    }

}
