/*
 * Shows SellOrderListBean.DataBeanX.DataBean orders as item_stay_goods_sell_order rows through
 * StayGoodsSellOrderViewHolder. When the list is null or empty it shows a single "NO_ORDER"
 * placeholder row instead. getRelItemCount and createRelHolder test the list the same way, so the
 * row count always matches the holder kind. The activity, both click listeners and the whole list
 * go into each holder at construction. The view type is delegated to the inherited
 * bodyOrNoDataType.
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
import com.cynerix.performance.holder.me.order.StayGoodsSellOrderViewHolder;

import java.util.List;

/**
 * Descrip：待发货销货单Adapter
 */
public class StayGoodsSellOrderAdapter extends BaseAdapter {

    private Activity activity;
    private List<SellOrderListBean.DataBeanX.DataBean> list;
    private StayGoodsSellOrderViewHolder stayGoodsSellOrderViewHolder;
    private OnItemClickListener onItemClickListener;
    private OnChildClickListener onChildClickListener;

    /**
     * Holds the caller's list reference, so later edits to that list are seen here.
     */
    public StayGoodsSellOrderAdapter(Activity context, List<SellOrderListBean.DataBeanX.DataBean> list) {
        activity = context;
        this.list = list;
    }

    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {

        // The holder choice depends on list emptiness, not on viewType.
        if (list != null && list.size() != 0) {
            return stayGoodsSellOrderViewHolder = new StayGoodsSellOrderViewHolder(activity, LayoutInflater.from(activity).
                    inflate(R.layout.item_stay_goods_sell_order, parent, false), onItemClickListener, onChildClickListener, list);
        } else {
            View v = LayoutInflater.from(activity).inflate(R.layout.item_no_data, parent, false);
            return new NoDataEmpty(activity, v, "NO_ORDER");
        }
    }

    @Override
    public int getItemViewType(int position) {
        // bodyOrNoDataType from the base class receives the base type and this list.
        return bodyOrNoDataType(super.getItemViewType(position), list);
    }

    @Override
    public int getRelItemCount() {

        if (list != null && list.size() != 0) {
            return list.size();
        } else {
            // One row is counted for a null or empty list so the placeholder can be drawn.
            return 1;
        }
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener listener) {
        // Holders created before this call keep their earlier listener, because each one copies it
        // in its constructor.
        onItemClickListener = listener;
    }

    @Override
    public void setOnLongClickListener(OnLongClickListener listener) {

    }

    @Override
    public void setOnChildClickListener(OnChildClickListener listener) {
        // Passed to StayGoodsSellOrderViewHolder along with the item listener when each row is
        // built.
        onChildClickListener = listener;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Header count is removed so init gets the list index; with 1 header, position 1 becomes
        // 0.
        holder.init(position - mHeadViews.size());

    }

}
