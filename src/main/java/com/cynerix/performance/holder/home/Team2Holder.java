/*
 * Binds one group member row with the member's name and ID card number taken from the list at the
 * given position. The delete control in the layout is always hidden, so the row is display-only.
 */
package com.cynerix.performance.holder.home;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.bean.home.CompetitionInfoBean;
import com.cynerix.performance.holder.base.BaseViewHolder;

import java.util.List;

public class Team2Holder extends BaseViewHolder {
    private View itemView;
    private RelativeLayout rlDelete;
    private TextView tvName, tvCardNumber;
    private BaseAdapter.OnChildClickListener onChildClickListener;
    private List<CompetitionInfoBean.DataBean.CurrentStageBean.GroupMembersBean> list;

    public Team2Holder(View itemView, BaseAdapter.OnChildClickListener onChildClickListener, List<CompetitionInfoBean.DataBean.CurrentStageBean.GroupMembersBean> list) {
        super(itemView);
        this.itemView = itemView;
        this.list = list;
        this.onChildClickListener = onChildClickListener;
    }

    @Override
    public void init(final int position) {
        rlDelete = itemView.findViewById(R.id.rlDelete);
        // Hidden on every bind, so even a recycled row that once showed delete never offers it
        // here.
        rlDelete.setVisibility(View.GONE);
        tvName = itemView.findViewById(R.id.tvName);
        tvCardNumber = itemView.findViewById(R.id.tvCardNumber);
        tvName.setText(list.get(position).getName());
        // The ID card value is shown exactly as stored, with no masking or formatting; a null
        // value leaves the text empty.
        tvCardNumber.setText(list.get(position).getId_card());
    }

}
