/*
 * Binds one unpaid order from a list of MemoryOrderListBean.DataBeanX.DataBean into a row. The row
 * shows the order number, a fixed "待支付" (awaiting payment) status, the title, the order time and
 * the fee, plus a pay button. init(position) looks up the views on each call, and taps on the row
 * and on the pay button go back through the listeners with the position.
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

public class MemoryNoPayOrderViewHolder extends BaseViewHolder {
    private View itemView;
    private Activity activity;
    private BaseAdapter.OnItemClickListener onItemClickListener;
    private BaseAdapter.OnChildClickListener onChildClickListener;
    private List<MemoryOrderListBean.DataBeanX.DataBean> list;
    private TextView tvOrderSn,tvStatus,tvTitle,tvTime,tvMoney,tvCancelPay,tvGoPay;
    private LinearLayout ll;
    public MemoryNoPayOrderViewHolder(Activity activity, View itemView, BaseAdapter.OnItemClickListener onItemClickListener, BaseAdapter.OnChildClickListener onChildClickListener, List<MemoryOrderListBean.DataBeanX.DataBean> list) {
        super(itemView);
        this.itemView = itemView;
        this.activity = activity;
        this.onItemClickListener = onItemClickListener;
        this.onChildClickListener = onChildClickListener;
        this.list = list;
    }

    @Override
    public void init(final int position) {
        tvOrderSn =  itemView.findViewById(R.id.tvOrderSn);
        tvStatus  =  itemView.findViewById(R.id.tvStatus);
        tvTitle   =  itemView.findViewById(R.id.tvTitle);
        tvTime    =  itemView.findViewById(R.id.tvTime);
        tvMoney   =  itemView.findViewById(R.id.tvMoney);
        ll        =  itemView.findViewById(R.id.ll);
        tvCancelPay=itemView.findViewById(R.id.tvCancelPay);
        tvGoPay    =itemView.findViewById(R.id.tvGoPay);

        // On every bind the action bar is shown with only the pay button; the cancel button stays
        // hidden.
        ll.setVisibility(View.VISIBLE);
        tvCancelPay.setVisibility(View.GONE);
        tvGoPay.setText("去支付");

        tvOrderSn.setText("订单编号:"+list.get(position).getOrder_sn());
        tvStatus.setText("待支付");
        tvTitle.setText(list.get(position).getGoods_title());

        // strToStr1 reformats the creation time. If it throws ParseException, the stack trace is
        // printed and tvTime keeps whatever text it held before.
        try {
            tvTime.setText("下单时间:"+Mutils.strToStr1(list.get(position).getCreated_at()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The amount is read as a double and printed with two decimals, so an amount of 12.5 shows
        // as 12.50 before the 元 unit.
        tvMoney.setText("报名费用："+ String.format("%.2f",Double.valueOf(list.get(position).getAmount()))+"元");

        itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onItemClickListener.onItemClick(itemView, position);
            }
        });
        // Passes the pay button and the position to the child listener, which keeps this tap apart
        // from a whole-row tap sent to the item listener.
        tvGoPay.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onChildClickListener.onChildClick(tvGoPay, position);
            }
        });
    }
}
