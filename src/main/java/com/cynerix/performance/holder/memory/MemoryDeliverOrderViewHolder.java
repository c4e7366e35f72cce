/*
 * Binds one row of the memory order list for an order awaiting shipment: the status label is
 * always "待发货", whatever the bean holds, and ll is hidden. The order number, goods title,
 * formatted creation time and amount are read from the entry at the given position, and a tap on
 * the row is passed to the adapter's OnItemClickListener.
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

public class MemoryDeliverOrderViewHolder extends BaseViewHolder {

    private View itemView;
    private Activity activity;
    private TextView tvOrderSn, tvTitle, tvMoney, tvTime, tvStatus, tvCancelPay, tvGoPay;
    private BaseAdapter.OnItemClickListener onItemClickListener;
    private BaseAdapter.OnChildClickListener onChildClickListener;
    private List<MemoryOrderListBean.DataBeanX.DataBean> list;
    private LinearLayout ll;

    public MemoryDeliverOrderViewHolder(Activity activity, View itemView, BaseAdapter.OnItemClickListener onItemClickListener, BaseAdapter.OnChildClickListener onChildClickListener, List<MemoryOrderListBean.DataBeanX.DataBean> list) {
        super(itemView);
        this.itemView = itemView;
        this.activity = activity;
        this.onItemClickListener = onItemClickListener;
        this.onChildClickListener = onChildClickListener;
        this.list = list;
    }

    @Override
    public void init(final int position) {
        tvOrderSn = itemView.findViewById(R.id.tvOrderSn);
        tvStatus = itemView.findViewById(R.id.tvStatus);
        tvTitle = itemView.findViewById(R.id.tvTitle);
        tvTime = itemView.findViewById(R.id.tvTime);
        tvMoney = itemView.findViewById(R.id.tvMoney);
        ll = itemView.findViewById(R.id.ll);
        tvCancelPay = itemView.findViewById(R.id.tvCancelPay);
        tvGoPay = itemView.findViewById(R.id.tvGoPay);

        // ll is hidden on every bind, so nothing in it shows for this status; tvCancelPay and
        // tvGoPay are found but given no text or listener.
        ll.setVisibility(View.GONE);

        tvOrderSn.setText("订单编号:" + list.get(position).getOrder_sn());
        tvStatus.setText("待发货");
        tvTitle.setText(list.get(position).getGoods_title());
        // A ParseException is printed and otherwise ignored, so tvTime keeps whatever text it last
        // had, possibly that of a different order shown earlier in this recycled view.
        try {
            tvTime.setText("下单时间:" + Mutils.strToStr1(list.get(position).getCreated_at()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Double.valueOf plus %.2f rounds to two decimals, for example 8 becomes 8.00 and 3.456
        // becomes 3.46; the default locale decides the decimal separator.
        tvMoney.setText("报名费用：" + String.format("%.2f", Double.valueOf(list.get(position).getAmount())) + "元");

        itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onItemClickListener.onItemClick(itemView, position);
            }
        });
    }
}
