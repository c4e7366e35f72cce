/*
 * Shows SellOrderListBean.DataBeanX.DataBean orders with one of three row layouts chosen from each
 * order's status. getItemViewType turns the status into 1001, 1002 or 1003. createRelHolder builds
 * the matching holder from that value. Only StayGoodsSellOrderViewHolder receives the child-click
 * listener; the other two holders get only the item listener. Every holder also gets the activity
 * and the whole list. A null or empty list yields a single "NO_ORDER" placeholder row.
 * onBindViewHolder removes the header offset before init.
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
import com.cynerix.performance.holder.me.order.StaySignSellOrderViewHolder;
import com.cynerix.performance.holder.me.order.SuccessSellOrderViewHolder;

import java.util.List;

public class AllSellOrderAdapter extends BaseAdapter {

    private Activity activity;
    private List<SellOrderListBean.DataBeanX.DataBean> list;
    private StayGoodsSellOrderViewHolder stayGoodsSellOrderViewHolder;
    private StaySignSellOrderViewHolder staySignSellOrderViewHolder;
    private SuccessSellOrderViewHolder successSellOrderViewHolder;
    private OnItemClickListener onItemClickListener;
    private OnChildClickListener onChildClickListener;
    /**
     * 状态为待发货
     */
    private int STATE_STAY_GOODS = 1001;
    /**
     * 状态为待签收
     */
    private int STATE_STAY_SIGN = 1002;
    /**
     * 支付成功
     */
    private int STATE_SUCCESS = 1003;

    /**
     * Stores the caller's list reference, which getItemViewType indexes by position.
     */
    public AllSellOrderAdapter(Activity context, List<SellOrderListBean.DataBeanX.DataBean> list) {
        activity = context;
        this.list = list;
    }

    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {

        // Emptiness is tested before viewType, so the placeholder wins whenever the list is null
        // or empty.
        if (list != null && list.size() != 0) {
            // 1001 builds the awaiting-shipment row, which is the only one given
            // onChildClickListener.
            if (viewType == STATE_STAY_GOODS) {
                return stayGoodsSellOrderViewHolder = new StayGoodsSellOrderViewHolder(activity, LayoutInflater.from(activity).
                        inflate(R.layout.item_stay_goods_sell_order, parent, false), onItemClickListener, onChildClickListener, list);
            } else if (viewType == STATE_STAY_SIGN) {
                // This holder and the one below receive only onItemClickListener, so a listener
                // set through setOnChildClickListener never reaches their rows.
                return staySignSellOrderViewHolder = new StaySignSellOrderViewHolder(activity, LayoutInflater.from(activity).
                        inflate(R.layout.item_stay_sign_sell_order, parent, false), onItemClickListener, list);
            } else {
                // Any type other than 1001 or 1002 lands here, including the 1003 returned for
                // status 10 and for every unlisted status.
                return successSellOrderViewHolder = new SuccessSellOrderViewHolder(activity, LayoutInflater.from(activity).
                        inflate(R.layout.item_success_sell_order, parent, false), onItemClickListener, list);
            }
        } else {
            View v = LayoutInflater.from(activity).inflate(R.layout.item_no_data, parent, false);
            return new NoDataEmpty(activity, v, "NO_ORDER");
        }
    }

    @Override
    public int getItemViewType(int position) {

        if (list != null && list.size() != 0) {
            // Mapping traced: status 2 gives 1001, status 9 gives 1002, status 10 gives 1003, and
            // any other status, say 5, also gives 1003 and so uses the success layout.
            if (list.get(position).getStatus() == 2) {
                return STATE_STAY_GOODS;
            } else if (list.get(position).getStatus() == 9) {
                return STATE_STAY_SIGN;
            } else if (list.get(position).getStatus() == 10) {
                return STATE_SUCCESS;
            } else {
                return STATE_SUCCESS;
            }
        } else {
            // The placeholder row is given type 1, distinct from the three order types.
            return 1;
        }
    }

    @Override
    public int getRelItemCount() {
        if (list != null && list.size() != 0) {
            return list.size();
        } else {
            // A null or empty list still counts as one row so the placeholder is shown.
            return 1;
        }
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    @Override
    public void setOnLongClickListener(OnLongClickListener listener) {

    }

    @Override
    public void setOnChildClickListener(OnChildClickListener listener) {
        // Only StayGoodsSellOrderViewHolder instances built after this call receive this listener.
        onChildClickListener = listener;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // With 2 header views, adapter position 3 becomes list index 1.
        holder.init(position - mHeadViews.size());

    }

}
