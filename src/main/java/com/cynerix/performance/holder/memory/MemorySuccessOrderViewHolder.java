/*
 * Binds one completed-order row: `init` reads the order at the given position from the adapter's
 * list. It shows the order number, goods title, formatted order time and amount, and forwards a
 * row click with that position to the item listener.
 */
package com.cynerix.performance.holder.memory;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.bean.memory.MemoryOrderListBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.NoDoubleClickListener;

import java.text.ParseException;
import java.util.List;

public class MemorySuccessOrderViewHolder extends BaseViewHolder {

    private View itemView;
    private Activity activity;
    private BaseAdapter.OnItemClickListener onItemClickListener;
    private BaseAdapter.OnChildClickListener onChildClickListener;
    private List<MemoryOrderListBean.DataBeanX.DataBean> list;

    private TextView tvOrderSn;
    private TextView tvState;
    private TextView tvTitle;
    private TextView tvTime;
    private TextView tvMoney;

    public MemorySuccessOrderViewHolder(Activity activity, View itemView, BaseAdapter.OnItemClickListener onItemClickListener, BaseAdapter.OnChildClickListener onChildClickListener, List<MemoryOrderListBean.DataBeanX.DataBean> list) {
        super(itemView);
        this.itemView = itemView;
        this.activity = activity;
        this.onItemClickListener = onItemClickListener;
        this.onChildClickListener = onChildClickListener;
        this.list = list;
    }

    /**
     * The state text is fixed to the completed label for every item; no field of the bean is read
     * for it.
     */
    @Override
    public void init(int position) {

        tvOrderSn = itemView.findViewById(R.id.tvOrderSn);
        tvState = itemView.findViewById(R.id.tvState);
        tvTitle = itemView.findViewById(R.id.tvTitle);
        tvTime = itemView.findViewById(R.id.tvTime);
        tvMoney = itemView.findViewById(R.id.tvMoney);

        tvOrderSn.setText("订单编号:" + list.get(position).getOrder_sn());
        tvState.setText("已完成");
        tvTitle.setText(list.get(position).getGoods_title());

        // On a date that fails to parse, the exception is printed and the time view keeps whatever
        // text it already had.
        try {
            tvTime.setText("下单时间:" + Mutils.strToStr1(list.get(position).getCreated_at()));
        } catch (ParseException exception) {
            exception.printStackTrace();
        }

        // The amount string is parsed to a double and shown with two decimals, e.g. "12.5" becomes
        // "12.50"; a non-numeric amount throws NumberFormatException out of init.
        tvMoney.setText("报名费用：" + String.format("%.2f", Double.valueOf(list.get(position).getAmount())) + "元");

        // The listener captures this bind's position, so it is replaced on each bind of a recycled
        // view.
        itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onItemClickListener.onItemClick(itemView, position);
            }
        });

    }
}
