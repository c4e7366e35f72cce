/*
 * Shows orders, choosing a row layout and holder class from each order's status code.
 * getItemViewType turns status into a type code, and createRelHolder maps that code to one of five
 * holder classes, or to a NoDataEmpty row when the list is null or empty. Four status groups share
 * item_nopay_order and differ only in holder class, while successful orders and any unrecognised
 * status use item_success_order. Every holder receives both click listeners and the whole list
 * when it is created, so the listener setters must be called before rows are built.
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
import com.cynerix.performance.holder.memory.MemoryCancelOrderViewHolder;
import com.cynerix.performance.holder.memory.MemoryDeliverOrderViewHolder;
import com.cynerix.performance.holder.memory.MemoryNoPayOrderViewHolder;
import com.cynerix.performance.holder.memory.MemoryReceiptOrderViewHolder;
import com.cynerix.performance.holder.memory.MemorySuccessOrderViewHolder;

import java.util.List;

public class MemoryAllOrderAdapter extends BaseAdapter {
    private Activity activity;
    private List<MemoryOrderListBean.DataBeanX.DataBean> list;
    private OnItemClickListener onItemClickListener;
    private OnChildClickListener onChildClickListener;

    private MemoryNoPayOrderViewHolder memoryNoPayOrderViewHolder;
    private MemoryDeliverOrderViewHolder memoryDeliverOrderViewHolder;
    private MemoryCancelOrderViewHolder memoryCancelOrderViewHolder;
    private MemoryReceiptOrderViewHolder memoryReceiptOrderViewHolder;
    private MemorySuccessOrderViewHolder memorySuccessOrderViewHolder;
    /**
     * Type codes for the status groups, each distinct from 1 (the empty-list type) and 0 (an
     * unmatched status).
     */
    private int STATE_NO_PAY = 1001;
    private int STATE_DELIVER = 1002;
    private int STATE_CANCEL = 1003;
    private int STATE_RECEIPT = 1004;
    private int STATE_SUCCESS_PAY = 1005;

    public MemoryAllOrderAdapter(Activity activity, List<MemoryOrderListBean.DataBeanX.DataBean> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public int getItemViewType(int position) {
        // A null or empty list gives type 1; createRelHolder never inspects that value because it
        // checks the list itself and returns the no-data row.
        if (list == null || list.size() == 0) {
            return 1;
        } else {
            // Statuses 1, 2, 7, 9 and 10 map to codes 1001 to 1005; for example, status 9 gives
            // STATE_RECEIPT (1004). The position is used as a list index as it stands, so it must
            // lie within the list.
            if (list.get(position).getStatus() == 1) {
                // Awaiting payment.
                return STATE_NO_PAY;// 待支付
            } else if (list.get(position).getStatus() == 2) {
                // Awaiting shipment.
                return STATE_DELIVER;// 待发货
            } else if (list.get(position).getStatus() == 7) {
                // Transaction closed.
                return STATE_CANCEL;// 交易关闭
            } else if (list.get(position).getStatus() == 9) {
                // Awaiting receipt.
                return STATE_RECEIPT;// 待收货
            } else if (list.get(position).getStatus() == 10) {
                // Transaction successful.
                return STATE_SUCCESS_PAY;// 交易成功
            } else {
                // Any other status, such as 3, returns 0, which falls to the final else in
                // createRelHolder.
                return 0;
            }
        }
    }

    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {
        // The list is checked before the view type, so an empty list always gets the no-data row
        // whatever type was passed.
        if (list != null && list.size() != 0) {
            if (viewType == STATE_NO_PAY) {
                // The first four status groups share this layout; the holder class alone decides
                // how each group's row behaves.
                View inflate = LayoutInflater.from(activity).inflate(R.layout.item_nopay_order, parent, false);
                // Each holder field keeps only the most recently created holder of its kind.
                memoryNoPayOrderViewHolder = new MemoryNoPayOrderViewHolder(activity, inflate, onItemClickListener, onChildClickListener, list);
                return memoryNoPayOrderViewHolder;
            } else if (viewType == STATE_DELIVER) {
                View inflate = LayoutInflater.from(activity).inflate(R.layout.item_nopay_order, parent, false);
                memoryDeliverOrderViewHolder = new MemoryDeliverOrderViewHolder(activity, inflate, onItemClickListener, onChildClickListener, list);
                return memoryDeliverOrderViewHolder;
            } else if (viewType == STATE_CANCEL) {
                View inflate = LayoutInflater.from(activity).inflate(R.layout.item_nopay_order, parent, false);
                memoryCancelOrderViewHolder = new MemoryCancelOrderViewHolder(activity, inflate, onItemClickListener, onChildClickListener, list);
                return memoryCancelOrderViewHolder;
            } else if (viewType == STATE_RECEIPT) {
                View inflate = LayoutInflater.from(activity).inflate(R.layout.item_nopay_order, parent, false);
                memoryReceiptOrderViewHolder = new MemoryReceiptOrderViewHolder(activity, inflate, onItemClickListener, onChildClickListener, list);
                return memoryReceiptOrderViewHolder;
            } else if (viewType == STATE_SUCCESS_PAY) {
                // Only successful orders and unmatched statuses use item_success_order.
                View inflate = LayoutInflater.from(activity).inflate(R.layout.item_success_order, parent, false);
                memorySuccessOrderViewHolder = new MemorySuccessOrderViewHolder(activity, inflate, onItemClickListener, onChildClickListener, list);
                return memorySuccessOrderViewHolder;
            } else {
                // Catches type 0 from an unrecognised status and renders that order exactly like a
                // successful one.
                View inflate = LayoutInflater.from(activity).inflate(R.layout.item_success_order, parent, false);
                memorySuccessOrderViewHolder = new MemorySuccessOrderViewHolder(activity, inflate, onItemClickListener, onChildClickListener, list);
                return memorySuccessOrderViewHolder;
            }
        } else {
            View inflate = LayoutInflater.from(activity).inflate(R.layout.item_no_data, parent, false);
            return new NoDataEmpty(activity, inflate, "NO_ORDER");
        }


    }

    @Override
    public int getRelItemCount() {

        // Example: an empty list gives one row, so exactly one NoDataEmpty is shown.
        return (list != null && list.size() != 0 ? list.size() : 1);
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
        // Shifts the position down by the size of mHeadViews so the holder reads the matching list
        // entry.
        holder.init(position - mHeadViews.size());
    }
}
