/*
 * Binds one withdrawal record: its formatted creation time, the amount to two decimals with a
 * currency sign, a status label, and the rejection reason for rejected records only. No click
 * callbacks are passed in, so these rows only display data.
 */
package com.cynerix.performance.holder.me;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.cynerix.performance.R;
import com.cynerix.performance.bean.me.WithdrawListBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.utils.Mutils;

import java.text.ParseException;
import java.util.List;

public class TiXianJiLuViewHolder extends BaseViewHolder {

    private Activity activity;
    private View itemView;
    private List<WithdrawListBean.DataBeanX.DataBean> list;
    private TextView tvTime;
    private TextView tvReason;
    private TextView tvMoney;
    private TextView tvState;

    public TiXianJiLuViewHolder(Activity activity,
                                View itemView,
                                List<WithdrawListBean.DataBeanX.DataBean> list) {
        super(itemView);
        this.itemView = itemView;
        this.activity = activity;

        this.list = list;
    }

    @Override
    public void init(int position) {
        tvTime = itemView.findViewById(R.id.tvTime);
        tvReason = itemView.findViewById(R.id.tvReason);
        tvMoney = itemView.findViewById(R.id.tvMoney);
        tvState = itemView.findViewById(R.id.tvState);

        // A ParseException from Mutils.strToStr1 is printed and the time text is left unchanged.
        try {
            tvTime.setText(Mutils.strToStr1(list.get(position).getCreated_at()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The amount is turned into a double and formatted to two decimals after the currency
        // sign; for example, 12.5 becomes ￥12.50.
        tvMoney.setText("￥" + String.format("%.2f", Double.valueOf(list.get(position).getMoney())));
        //1待审核 2已打款 3已驳回
        if (list.get(position).getStatus() == 1) {
            // The reason line is hidden for pending and paid records and shown only on rejection,
            // so a recycled row does not keep a stale reason. Any other status changes neither
            // view.
            tvState.setText("待审核");
            tvReason.setVisibility(View.GONE);

        } else if (list.get(position).getStatus() == 2) {
            tvState.setText("已打款");
            tvReason.setVisibility(View.GONE);

        } else if (list.get(position).getStatus() == 3) {
            tvState.setText("已驳回");
            tvReason.setVisibility(View.VISIBLE);
            tvReason.setText("驳回理由：" + list.get(position).getReason());
        }
    }
}
