/*
 * Binds one row of a paid registration order list. The order number, race title, formatted payment
 * time and a two-decimal fee come from the list element at the given position. Only a row click is
 * forwarded, to the item listener with that position.
 */
package com.cynerix.performance.holder.me.order;

import android.view.View;
import android.widget.TextView;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.bean.me.OrderListBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.NoDoubleClickListener;

import java.text.ParseException;
import java.util.List;

public class SuccessOrderViewHolder extends BaseViewHolder {
    private TextView tvOrderSn, tvTitle, tvTime, tvMoney;
    /**
     * Holds the caller's list by reference, so init reads its current elements.
     */
    private List<OrderListBean.DataBeanX.DataBean> list;
    private View itemView;
    private BaseAdapter.OnItemClickListener onItemClickListener;
    private BaseAdapter.OnChildClickListener onChildClickListener;

    public SuccessOrderViewHolder(View itemView, BaseAdapter.OnItemClickListener onItemClickListener, BaseAdapter.OnChildClickListener onChildClickListener, List<OrderListBean.DataBeanX.DataBean> list) {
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
        tvOrderSn.setText("订单号：" + list.get(position).getOrder_sn());
        // Without a race the title is not written and keeps its existing text.
        if (list.get(position).getRace() != null) {
            tvTitle.setText(list.get(position).getRace().getTitle());
        }
        // Uses pay_at rather than created_at and adds no prefix; a ParseException is printed and
        // leaves tvTime unchanged.
        try {
            tvTime.setText(Mutils.strToStr1(list.get(position).getPay_at()));

        } catch (ParseException e) {
            e.printStackTrace();
        }
        // "100" is shown as 100.00 between the fee prefix and the currency suffix; non-numeric
        // text throws NumberFormatException.
        tvMoney.setText("报名费用：" + String.format("%.2f", Double.valueOf(list.get(position).getAmount())) + "元");
        itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onItemClickListener.onItemClick(itemView, position);
            }
        });
    }
}
