/*
 * Shows sell order entries as a list, or a single no-data row when the list is null or empty.
 * getRelItemCount and createRelHolder test the list the same way. An empty list yields one row
 * inflated from item_no_data with the NO_ORDER key, and a filled list yields one
 * SuccessSellOrderViewHolder per item, each given the whole list. Binding passes each holder the
 * adapter position minus the size of mHeadViews, and the holder uses that as its list index.
 */
package com.cynerix.performance.adapter.me.order;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.bean.me.SellOrderListBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.holder.base.NoDataEmpty;
import com.cynerix.performance.holder.me.order.SuccessSellOrderViewHolder;

import java.util.List;

public class SuccessSellOrderAdapter extends BaseAdapter {
    private Activity activity;
    private List<SellOrderListBean.DataBeanX.DataBean> list;
    private OnItemClickListener onItemClickListener;
    private SuccessSellOrderViewHolder successSellOrderViewHolder;

    public SuccessSellOrderAdapter(Activity activity, List<SellOrderListBean.DataBeanX.DataBean> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {
        // Null and empty are treated alike here, matching getRelItemCount, which reports one row
        // in that case so this branch has a row to fill.
        if (list != null && list.size() != 0) {
            View inflate = LayoutInflater.from(activity).inflate(R.layout.item_success_sell_order, parent, false);
            // The listener is read at creation time, so setOnItemClickListener must run before
            // rows are built; the field keeps only the most recently created holder.
            successSellOrderViewHolder = new SuccessSellOrderViewHolder(activity, inflate, onItemClickListener, list);
            return successSellOrderViewHolder;
        } else {
            View inflate = LayoutInflater.from(activity).inflate(R.layout.item_no_data, parent, false);
            return new NoDataEmpty(activity, inflate, "NO_ORDER");
        }

    }

    @Override
    public int getItemViewType(int position) {
        // Delegates to bodyOrNoDataType with the inherited type and the list.
        return bodyOrNoDataType(super.getItemViewType(position), list);
    }

    @Override
    public int getRelItemCount() {
        return (list != null && list.size() != 0 ? list.size() : 1);
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void setOnChildClickListener(OnChildClickListener onChildClickListener) {

    }


    @Override
    public void setOnLongClickListener(OnLongClickListener onLongClickListener) {

    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Example: with one entry in mHeadViews, adapter position 1 becomes list index 0.
        holder.init(position - mHeadViews.size());
    }

}
