/*
 * Binds one wallet record row from the list shared with the adapter. It shows the amount from
 * getNum, the remark as the state text and created_at as the time, all read at the bound position.
 * No click handling is attached.
 */
package com.cynerix.performance.holder.me;

import android.view.View;
import android.widget.TextView;

import com.cynerix.performance.R;
import com.cynerix.performance.bean.me.MyPurseBean;
import com.cynerix.performance.holder.base.BaseViewHolder;

import java.util.List;

public class MyBillViewHolder extends BaseViewHolder {

    private View itemView;
    private TextView tvMoney;
    private TextView tvState;
    private TextView tvTime;

    private List<MyPurseBean.DataBeanX.RecordsBean.DataBean> list;

    public MyBillViewHolder(View itemView, List<MyPurseBean.DataBeanX.RecordsBean.DataBean> list) {
        super(itemView);
        this.itemView = itemView;
        this.list = list;
    }

    @Override
    public void init(int position) {

        tvMoney = itemView.findViewById(R.id.tvMoney);
        tvState = itemView.findViewById(R.id.tvState);
        tvTime = itemView.findViewById(R.id.tvTime);

        tvMoney.setText(list.get(position).getNum());
        tvState .setText(list.get(position).getRemark());
        // created_at is shown as received, without the Mutils formatting that the log rows use.
        tvTime.setText(list.get(position).getCreated_at());

    }

}
