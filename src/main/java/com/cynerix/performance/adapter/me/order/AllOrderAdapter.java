/*
 * Shows OrderListBean.DataBeanX.DataBean orders with one of two row layouts chosen from each
 * order's status. getItemViewType turns the status into 1001 or 1002, and createRelHolder builds
 * the matching holder from that value. Every holder receives both click listeners and the whole
 * list, copied in when it is constructed. A null or empty list gives one "NO_ORDER" placeholder
 * row instead.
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
import com.cynerix.performance.holder.me.order.SuccessOrderViewHolder;

import java.util.List;

public class AllOrderAdapter extends BaseAdapter {

    private Activity activity;
    private List<OrderListBean.DataBeanX.DataBean> list;
    private NoPayOrderViewHolder noPayOrderViewHolder;
    private SuccessOrderViewHolder successOrderViewHolder;
    private OnItemClickListener onItemClickListener;
    private OnChildClickListener onChildClickListener;
    /**
     * 状态为待付款
     */
    private int STATE_NO_PAY = 1001;
    /**
     * 状态为支付成功
     */
    private int STATE_SUCCESS_PAY = 1002;

    /**
     * Keeps the caller's list reference; getItemViewType reads from it by position on every call.
     */
    public AllOrderAdapter(Activity context, List<OrderListBean.DataBeanX.DataBean> list) {
        activity = context;
        this.list = list;
    }

    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {

        // List emptiness is checked first, so the placeholder is chosen even if a stale viewType
        // arrives.
        if (list != null && list.size() != 0) {
            // Only 1001 selects the unpaid layout; 1002, the 0 returned for unlisted statuses, and
            // any other value all fall through to item_success_order.
            if (viewType == STATE_NO_PAY) {
                return noPayOrderViewHolder = new NoPayOrderViewHolder(LayoutInflater.from(activity)
                        .inflate(R.layout.item_nopay_order, parent, false), onItemClickListener, onChildClickListener, list);
            }
            return successOrderViewHolder = new SuccessOrderViewHolder(LayoutInflater.from(activity)
                    .inflate(R.layout.item_success_order, parent, false), onItemClickListener, onChildClickListener, list);
        } else {
            View v = LayoutInflater.from(activity).inflate(R.layout.item_no_data, parent, false);
            return new NoDataEmpty(activity, v, "NO_ORDER");
        }
    }

    @Override
    public int getItemViewType(int position) {

        if (list != null && list.size() != 0) {
            // Mapping traced: status 1 gives 1001, status 2 gives 1002, status 7 gives 1001 again,
            // anything else gives 0. So an order with status 7 is drawn by NoPayOrderViewHolder.
            if (list.get(position).getStatus() == 1) {
                return STATE_NO_PAY;
            } else if (list.get(position).getStatus() == 2) {
                return STATE_SUCCESS_PAY;
            } else if (list.get(position).getStatus() == 7) {
                return STATE_NO_PAY;
            } else {
                return 0;
            }
        } else {
            // The placeholder row gets type 1, a value separate from both order types.
            return 1;
        }
    }

    @Override
    public int getRelItemCount() {

        if (list != null && list.size() != 0) {
            return list.size();
        } else {
            // One row is counted for a null or empty list, matching the single NoDataEmpty built
            // in createRelHolder.
            return 1;
        }
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener listener) {
        // Holders built before this call keep the listener they were constructed with.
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
        // Header views are subtracted so holder.init gets the list index.
        holder.init(position - mHeadViews.size());
    }

}
