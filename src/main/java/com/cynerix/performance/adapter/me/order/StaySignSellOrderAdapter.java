/*
 * Shows SellOrderListBean.DataBeanX.DataBean orders as item_stay_sign_sell_order rows through
 * StaySignSellOrderViewHolder, or one "NO_ORDER" placeholder when the list is null or empty. Each
 * holder gets the activity, the item listener and the whole list, but no child-click listener. The
 * view type is delegated to the inherited bodyOrNoDataType. The count is the list size, or 1 for
 * the placeholder row.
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
import com.cynerix.performance.holder.me.order.StaySignSellOrderViewHolder;

import java.util.List;

/**
 * Descrip：待签收销货单Adapter
 */
public class StaySignSellOrderAdapter extends BaseAdapter {

    private Activity activity;
    private List<SellOrderListBean.DataBeanX.DataBean> list;
    private StaySignSellOrderViewHolder staySignSellOrderViewHolder;
    private OnItemClickListener onItemClickListener;

    /**
     * Stores the caller's list reference rather than a copy.
     */
    public StaySignSellOrderAdapter(Activity context, List<SellOrderListBean.DataBeanX.DataBean> list) {
        activity = context;
        this.list = list;
    }

    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {

        // A non-empty list always yields a StaySignSellOrderViewHolder, whatever viewType is.
        if (list != null && list.size() != 0) {
            return staySignSellOrderViewHolder = new StaySignSellOrderViewHolder(activity, LayoutInflater.from(activity).
                    inflate(R.layout.item_stay_sign_sell_order, parent, false), onItemClickListener, list);
        } else {
            View v = LayoutInflater.from(activity).inflate(R.layout.item_no_data, parent, false);
            return new NoDataEmpty(activity, v, "NO_ORDER");
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The base type and the list go to bodyOrNoDataType from BaseAdapter.
        return bodyOrNoDataType(super.getItemViewType(position), list);
    }

    @Override
    public int getRelItemCount() {

        if (list != null && list.size() != 0) {
            return list.size();
        } else {
            // Returning 1 for a null or empty list reserves the single placeholder row.
            return 1;
        }
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener listener) {
        // Only holders built after this call receive this listener, since it is passed in the
        // constructor.
        onItemClickListener = listener;
    }

    @Override
    public void setOnLongClickListener(OnLongClickListener listener) {

    }

    /**
     * Nothing is kept, and the holder constructor takes no child listener, so child clicks are not
     * forwarded by this adapter.
     */
    @Override
    public void setOnChildClickListener(OnChildClickListener listener) {

    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Header views are subtracted so the holder receives an index into the list.
        holder.init(position - mHeadViews.size());

    }

}
