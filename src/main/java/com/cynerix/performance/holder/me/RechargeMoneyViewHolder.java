/*
 * Binds one preset amount in a recharge picker, showing the amount followed by "元". When the
 * entry's check flag is set, the cell gets the main-colored outline and orange text. Otherwise it
 * gets a gray outline and color_99 text. Tapping the cell reports an item click with the bound
 * position. The holder never changes the check flag itself, so a new selection shows only after
 * the entries are updated and the row is bound again.
 */
package com.cynerix.performance.holder.me;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.bean.me.RechargeMoneyBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.utils.NoDoubleClickListener;

import java.util.List;

public class RechargeMoneyViewHolder extends BaseViewHolder {


    private View itemView;
    private TextView tvMoney;
    private RelativeLayout rlBg;

    private List<RechargeMoneyBean> list;
    private BaseAdapter.OnItemClickListener onItemClickListener;
    private Activity activity;

    public RechargeMoneyViewHolder(Activity activity, View itemView, BaseAdapter.OnItemClickListener onItemClickListener, List<RechargeMoneyBean> list) {
        super(itemView);
        this.itemView = itemView;
        this.activity = activity;
        this.onItemClickListener = onItemClickListener;
        this.list = list;
    }

    @Override
    public void init(final int position) {

        rlBg = itemView.findViewById(R.id.rlBg);
        tvMoney = itemView.findViewById(R.id.tvMoney);

        tvMoney.setText(list.get(position).getMoney() + "元");

        // Both branches set the background and the text color, so a recycled cell drops the look
        // of the entry it showed before.
        if (list.get(position).isCheck()) {
            rlBg.setBackgroundResource(R.drawable.shape_main_line_5);
            tvMoney.setTextColor(activity.getResources().getColor(R.color.color_orange));


        } else {
            rlBg.setBackgroundResource(R.drawable.shape_gray_line_5);
            tvMoney.setTextColor(activity.getResources().getColor(R.color.color_99));
        }

        itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {

                onItemClickListener.onItemClick(itemView, position);

            }
        });


    }

}
