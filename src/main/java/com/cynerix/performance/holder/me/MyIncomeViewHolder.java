/*
 * Binds one income order. It shows the order number, the amount formatted twice (once as a signed
 * gain and once as a labelled order total), the goods title and a reformatted creation time. A tap
 * on the row reports the row and its position to the item listener. The views are looked up on
 * each bind.
 */
package com.cynerix.performance.holder.me;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.bean.me.MyIncomeOrderBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.NoDoubleClickListener;

import java.text.ParseException;
import java.util.List;

public class MyIncomeViewHolder extends BaseViewHolder {

    private List<MyIncomeOrderBean.DataBeanX.DataBean> list;

    private Activity activity;
    private TextView tvOrderSn;
    private TextView tvMoney;
    private TextView tvTitle;
    private TextView tvTime;
    private TextView tvMoney1;
    private View itemView;
    private BaseAdapter.OnItemClickListener onItemClickListener;

    public MyIncomeViewHolder(Activity activity, View itemView, BaseAdapter.OnItemClickListener onItemClickListener,
                              List<MyIncomeOrderBean.DataBeanX.DataBean> list) {
        super(itemView);
        this.itemView = itemView;
        this.activity = activity;
        this.onItemClickListener = onItemClickListener;
        this.list = list;
    }

    @Override
    public void init(int position) {
        tvOrderSn = itemView.findViewById(R.id.tvOrderSn);
        tvMoney = itemView.findViewById(R.id.tvMoney);
        tvTitle = itemView.findViewById(R.id.tvTitle);
        tvTime = itemView.findViewById(R.id.tvTime);
        tvMoney1 = itemView.findViewById(R.id.tvMoney1);

        tvOrderSn.setText("订单号：" + list.get(position).getOrder_sn());
        // The amount string is parsed to a double and shown with two decimals after a plus sign,
        // so "12.5" becomes "+12.50". Text that is not a number makes Double.valueOf throw
        // NumberFormatException.
        tvMoney.setText("+" + String.format("%.2f", Double.valueOf(list.get(position).getAmount())));
        // The same parsed amount is formatted again, this time behind a fixed label, for the
        // second money view.
        tvMoney1.setText("订单金额：" + String.format("%.2f", Double.valueOf(list.get(position).getAmount())));
        tvTitle.setText(list.get(position).getGoods().getTitle());

        // Mutils.strToStr1 declares ParseException. When it throws, the stack trace is printed and
        // tvTime keeps its earlier text.
        try {
            tvTime.setText(Mutils.strToStr1(list.get(position).getCreated_at()));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Row taps go through NoDoubleClickListener, which filters repeats, and report the
        // position captured at bind time.
        itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                onItemClickListener.onItemClick(itemView, position);
            }
        });

    }

}
