/*
 * Binds one recharge option into a list row, showing its credit2 amount and its fee with a "元"
 * suffix. The row background reflects the item's isCheck() flag, and a tap reports the row
 * position to the adapter's item listener.
 */
package com.cynerix.performance.holder.boilingPoint;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.bean.boilingPoint.RechargeListBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.utils.NoDoubleClickListener;

import java.util.List;

public class RechargeViewHolder extends BaseViewHolder {

    private Context activity;
    private View itemView;
    private List<RechargeListBean.DataBean.ListBean> list;
    private BaseAdapter.OnItemClickListener onItemClickListener;
    private LinearLayout llBg;
    private TextView tvCount;
    private TextView tvMoney;

    /**
     * The listener comes before the list here, unlike the other holders in this package, so
     * callers must match this order.
     */
    public RechargeViewHolder(Context activity, View itemView, BaseAdapter.OnItemClickListener onItemClickListener,
                              List<RechargeListBean.DataBean.ListBean> list) {
        super(itemView);
        this.activity = activity;
        this.itemView = itemView;
        this.onItemClickListener = onItemClickListener;
        this.list = list;
    }

    @Override
    public void init(final int position) {
        llBg = itemView.findViewById(R.id.llBg);
        tvCount = itemView.findViewById(R.id.tvCount);
        tvMoney = itemView.findViewById(R.id.tvMoney);
        // Concatenating with "" gives setText a String rather than an int resource ID.
        tvCount.setText(list.get(position).getCredit2() + "");
        tvMoney.setText(list.get(position).getFee() + "元");
        // Both branches set a background, so a recycled row never keeps the previous item's
        // selection look: checked uses bg_main_10, unchecked bg_gray_f0.
        if (list.get(position).isCheck()) {
            llBg.setBackgroundResource(R.drawable.bg_main_10);

        } else {
            llBg.setBackgroundResource(R.drawable.bg_gray_f0);
        }
        // Only reports the position; any change of isCheck has to happen in the listener, followed
        // by a rebind, before the background changes.
        itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                onItemClickListener.onItemClick(itemView, position);
            }
        });
    }
}
