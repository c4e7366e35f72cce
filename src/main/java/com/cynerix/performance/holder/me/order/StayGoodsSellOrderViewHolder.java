/*
 * Binds one row of a sell-order list at init(position). It looks up the row's views and writes the
 * list element's order number, goods title, raw created_at text, amount and a goods-type label,
 * then wires the clicks. The tvGoStay button reports to the child listener and the rest of the row
 * reports to the item listener, each with the bound position.
 */
package com.cynerix.performance.holder.me.order;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.bean.me.SellOrderListBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.utils.NoDoubleClickListener;

import java.util.List;

public class StayGoodsSellOrderViewHolder extends BaseViewHolder {
    private TextView tvOrderSn, tvTitle, tvTime, tvMoney, tvGoStay, tvType;
    private View itemView;
    private Activity activity;
    /**
     * Kept as a reference to the caller's list, so init reads its current contents; position must
     * index into it.
     */
    private List<SellOrderListBean.DataBeanX.DataBean> list;
    private BaseAdapter.OnItemClickListener onItemClickListener;
    private BaseAdapter.OnChildClickListener onChildClickListener;

    public StayGoodsSellOrderViewHolder(Activity activity, View itemView, BaseAdapter.OnItemClickListener onItemClickListener, BaseAdapter.OnChildClickListener onChildClickListener, List<SellOrderListBean.DataBeanX.DataBean> list) {
        super(itemView);
        this.itemView = itemView;
        this.activity = activity;
        this.onItemClickListener = onItemClickListener;
        this.onChildClickListener = onChildClickListener;
        this.list = list;
    }

    @Override
    public void init(final int position) {
        tvOrderSn = (TextView) itemView.findViewById(R.id.tvOrderSn);
        tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
        tvTime = (TextView) itemView.findViewById(R.id.tvTime);
        tvMoney = (TextView) itemView.findViewById(R.id.tvMoney);
        tvGoStay = (TextView) itemView.findViewById(R.id.tvGoStay);
        tvType = (TextView) itemView.findViewById(R.id.tvType);
        tvOrderSn.setText("订单编号：" + list.get(position).getOrder_sn());
        tvTitle.setText(list.get(position).getGoods_title());
        // created_at is shown exactly as received, with no date reformatting.
        tvTime.setText("下单时间：" + list.get(position).getCreated_at());
        // Two decimal places, so an amount of "30" shows as 30.00; a non-numeric amount throws
        // NumberFormatException out of init.
        tvMoney.setText("订单金额：" + String.format("%.2f", Double.valueOf(list.get(position).getAmount())) + "元");
        // Only types 1, 2 and 3 have a label (physical, virtual and screen-cast work); any other
        // value leaves tvType's existing text in place.
        if (list.get(position).getGoods_type() == 1) {
            tvType.setText("作品类型:实体作品");
        } else if (list.get(position).getGoods_type() == 2) {
            tvType.setText("作品类型:虚拟作品");
        } else if (list.get(position).getGoods_type() == 3) {
            tvType.setText("作品类型:投屏作品");
        }
        tvGoStay.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onChildClickListener.onChildClick(tvGoStay, position);
            }
        });
        itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onItemClickListener.onItemClick(itemView, position);
            }
        });
    }
}
