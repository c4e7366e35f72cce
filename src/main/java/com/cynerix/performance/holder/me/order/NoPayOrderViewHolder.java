/*
 * Binds one row of a registration order list. init looks up the row's views, then fills them from
 * the list element at the given position. Status 7 shows the cancelled label and hides the ll
 * action row; any other status shows the pending-payment label with that row visible. Clicks carry
 * the bound position: the whole row goes to the item listener, while the pay and cancel buttons go
 * to the child listener, which tells them apart by the view it receives.
 */
package com.cynerix.performance.holder.me.order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.bean.me.OrderListBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.NoDoubleClickListener;

import java.text.ParseException;
import java.util.List;

public class NoPayOrderViewHolder extends BaseViewHolder {
    private TextView tvOrderSn, tvTitle, tvTime, tvMoney, tvGoPay, tvStatus, tvCancelPay;
    private LinearLayout ll;
    /**
     * Stored by reference, not copied, so init sees later changes made to the same list object;
     * position must be a valid index into it.
     */
    private List<OrderListBean.DataBeanX.DataBean> list;
    private View itemView;
    private BaseAdapter.OnItemClickListener onItemClickListener;
    private BaseAdapter.OnChildClickListener onChildClickListener;


    public NoPayOrderViewHolder(View itemView, BaseAdapter.OnItemClickListener onItemClickListener, BaseAdapter.OnChildClickListener onChildClickListener, List<OrderListBean.DataBeanX.DataBean> list) {
        super(itemView);
        this.itemView = itemView;
        this.onChildClickListener = onChildClickListener;
        this.onItemClickListener = onItemClickListener;
        this.list = list;
    }

    @Override
    public void init(final int position) {
        tvOrderSn = (TextView) itemView.findViewById(R.id.tvOrderSn);
        tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
        tvTime = (TextView) itemView.findViewById(R.id.tvTime);
        tvMoney = (TextView) itemView.findViewById(R.id.tvMoney);
        tvGoPay = (TextView) itemView.findViewById(R.id.tvGoPay);
        tvCancelPay = (TextView) itemView.findViewById(R.id.tvCancelPay);
        tvStatus = (TextView) itemView.findViewById(R.id.tvStatus);
        ll = (LinearLayout) itemView.findViewById(R.id.ll);

        // Both branches set the label and the visibility, so binding the same holder again at
        // another position never keeps the previous state's label or row visibility.
        if (list.get(position).getStatus()==7){
            tvStatus.setText("已取消");
            ll.setVisibility(View.GONE);
        }else {
            tvStatus.setText("待支付");
            ll.setVisibility(View.VISIBLE);
        }
        tvOrderSn.setText("订单号：" + list.get(position).getOrder_sn());
        // With no race attached the title is not written, so tvTitle keeps whatever text it
        // already held.
        if (list.get(position).getRace() != null) {
            tvTitle.setText(list.get(position).getRace().getTitle());
        }
        // If strToStr1 throws ParseException, the stack trace is printed, tvTime is left unchanged
        // and binding continues.
        try {
            tvTime.setText("下单时间：" + Mutils.strToStr1(list.get(position).getCreated_at()));

        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The amount is parsed as a double and printed with two decimals, so "12.5" becomes 12.50
        // between the fee prefix and the currency suffix; a non-numeric amount throws
        // NumberFormatException out of init.
        tvMoney.setText("报名费用：" + String.format("%.2f", Double.valueOf(list.get(position).getAmount())) + "元");
        itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onItemClickListener.onItemClick(itemView, position);
            }
        });
        tvGoPay.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onChildClickListener.onChildClick(tvGoPay, position);
            }
        });
        tvCancelPay.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onChildClickListener.onChildClick(tvCancelPay, position);
            }
        });
    }
}
