/*
 * Binds one order from a shared list as an order awaiting receipt. Whatever the entry's own state,
 * the status text is fixed, the cancel button is hidden and the action button is labelled for
 * confirming receipt. Order number, goods title, formatted creation time and amount come from the
 * entry at the bound position. Row taps go to the item listener, and taps on the action button go
 * to the child listener, each with the position.
 */
package com.cynerix.performance.holder.memory;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.bean.memory.MemoryOrderListBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.NoDoubleClickListener;

import java.text.ParseException;
import java.util.List;

public class MemoryReceiptOrderViewHolder extends BaseViewHolder {

    private Activity activity;
    private View itemView;

    private TextView tvOrderSn;
    private TextView tvStatus;
    private TextView tvTitle;
    private TextView tvTime;
    private TextView tvMoney;
    private TextView tvCancelPay;
    private TextView tvGoPay;
    private LinearLayout ll;

    private List<MemoryOrderListBean.DataBeanX.DataBean> list;
    private BaseAdapter.OnChildClickListener onChildClickListener;
    private BaseAdapter.OnItemClickListener onItemClickListener;

    public MemoryReceiptOrderViewHolder(Activity activity, View itemView, BaseAdapter.OnItemClickListener onItemClickListener, BaseAdapter.OnChildClickListener onChildClickListener, List<MemoryOrderListBean.DataBeanX.DataBean> list) {
        super(itemView);
        this.itemView = itemView;
        this.activity = activity;
        this.onItemClickListener = onItemClickListener;
        this.onChildClickListener = onChildClickListener;
        this.list = list;
    }

    @Override
    public void init(final int position) {
        tvOrderSn=itemView.findViewById(R.id.tvOrderSn);
        tvStatus=itemView.findViewById(R.id.tvStatus);
        tvTitle=itemView.findViewById(R.id.tvTitle);
        tvTime=itemView.findViewById(R.id.tvTime);
        tvMoney=itemView.findViewById(R.id.tvMoney);
        ll=itemView.findViewById(R.id.ll);
        tvCancelPay=itemView.findViewById(R.id.tvCancelPay);
        tvGoPay=itemView.findViewById(R.id.tvGoPay);

        // Visibility and label are set on every bind so that a recycled row always shows the same
        // controls.
        ll.setVisibility(View.VISIBLE);
        tvCancelPay.setVisibility(View.GONE);
        tvGoPay.setVisibility(View.VISIBLE);
        tvGoPay.setText("立即收货");
        tvOrderSn.setText("订单编号:"+list.get(position).getOrder_sn());
        tvStatus.setText("待收货");
        tvTitle.setText(list.get(position).getGoods_title());
        // If the time string cannot be parsed, the stack trace is printed and tvTime keeps
        // whatever text it had.
        try {
            tvTime.setText("下单时间:"+ Mutils.strToStr1(list.get(position).getCreated_at()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The amount is converted with Double.valueOf and printed with two decimals, so 12.5 shows
        // as 12.50.
        tvMoney.setText("报名费用："+ String.format("%.2f", Double.valueOf(list.get(position).getAmount()))+"元");

        itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onItemClickListener.onItemClick(itemView,position);
            }
        });

        // The adapter receives tvGoPay and the position and decides what confirming receipt does.
        tvGoPay.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onChildClickListener.onChildClick(tvGoPay,position);
            }
        });
    }
}
