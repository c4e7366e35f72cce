/*
 * Binds one completed sell-order row at init(position). The order number, goods title, created_at
 * as received, a two-decimal amount and a goods-type label are read from the list element at that
 * position. It has no per-button actions; a click anywhere on the row reaches the item listener
 * with the bound position.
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

public class SuccessSellOrderViewHolder extends BaseViewHolder {
    private TextView tvOrderSn, tvTitle, tvTime, tvMoney, tvType;
    private View itemView;
    private Activity activity;
    /**
     * Shares the list object passed in, not a copy; position must be in range.
     */
    private List<SellOrderListBean.DataBeanX.DataBean> list;
    private BaseAdapter.OnItemClickListener onItemClickListener;

    public SuccessSellOrderViewHolder(Activity activity, View itemView, BaseAdapter.OnItemClickListener onItemClickListener, List<SellOrderListBean.DataBeanX.DataBean> list) {
        super(itemView);
        this.itemView = itemView;
        this.activity = activity;
        this.onItemClickListener = onItemClickListener;
        this.list = list;
    }

    @Override
    public void init(final int position) {
        // Views are looked up again on every init call rather than cached once.
        tvOrderSn = (TextView) itemView.findViewById(R.id.tvOrderSn);
        tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
        tvTime = (TextView) itemView.findViewById(R.id.tvTime);
        tvMoney = (TextView) itemView.findViewById(R.id.tvMoney);
        tvType = (TextView) itemView.findViewById(R.id.tvType);
        tvOrderSn.setText("订单编号：" + list.get(position).getOrder_sn());
        tvTitle.setText(list.get(position).getGoods_title());
        tvTime.setText("下单时间：" + list.get(position).getCreated_at());
        // "0.5" becomes 0.50; an amount that does not parse throws NumberFormatException out of
        // init.
        tvMoney.setText("订单金额：" + String.format("%.2f", Double.valueOf(list.get(position).getAmount())) + "元");
        // Only types 1 to 3 get a label (physical, virtual or screen-cast work); any other value
        // leaves tvType as it was.
        if (list.get(position).getGoods_type() == 1) {
            tvType.setText("作品类型:实体作品");
        } else if (list.get(position).getGoods_type() == 2) {
            tvType.setText("作品类型:虚拟作品");
        } else if (list.get(position).getGoods_type() == 3) {
            tvType.setText("作品类型:投屏作品");
        }
        itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onItemClickListener.onItemClick(itemView, position);
            }
        });
    }
}
