/*
 * Fills the header row of a user's race list. `init` shows the acts and prizes counts from `bean`,
 * and shows `ivIcon` only when the race list has entries.
 */
package com.cynerix.performance.holder.memory;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynerix.performance.R;
import com.cynerix.performance.bean.memory.NewUserRaceListBean;
import com.cynerix.performance.bean.memory.RaceStatisticsBean;
import com.cynerix.performance.holder.base.BaseViewHolder;

import java.util.List;

public class UserRaceHeadViewHolder extends BaseViewHolder {
	private View itemView;
	private Activity activity;
	private RaceStatisticsBean.DataBean bean;
	private List<NewUserRaceListBean.DataBeanX.DataBean> list;

	public UserRaceHeadViewHolder(View itemView, RaceStatisticsBean.DataBean bean, List<NewUserRaceListBean.DataBeanX.DataBean> list) {
		super(itemView);
		this.itemView = itemView;
		this.bean = bean;
		this.list = list;
	}

	private TextView tvRaceCount;
	private TextView tvCJCount;
	private ImageView ivIcon;

	@Override
	public void init(int position) {
		tvRaceCount = itemView.findViewById(R.id.tvRaceCount);
		tvCJCount = itemView.findViewById(R.id.tvCJCount);
		ivIcon = itemView.findViewById(R.id.ivIcon);
		// A null list and an empty list both hide the icon, so a header with no races shows none.
		if (list != null && list.size() != 0) {
			ivIcon.setVisibility(View.VISIBLE);
		} else {
			ivIcon.setVisibility(View.GONE);
		}
		// Counts are joined with an empty string so `setText` receives text rather than an int
		// resource id; `bean` must be non-null here.
		tvRaceCount.setText(bean.getActs()+"");
		tvCJCount.setText(bean.getPrizes()+"");

	}
}
