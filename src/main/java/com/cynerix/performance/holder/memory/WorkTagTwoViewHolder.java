/*
 * Binds one second-level work tag. `init` shows the tag's name from `list` at the given index,
 * styles it as selected or not from its `isCheck` flag, and reports taps to `onItemClickListener`
 * with that index.
 */
package com.cynerix.performance.holder.memory;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter1;
import com.cynerix.performance.bean.memory.WorkTagBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.utils.NoDoubleClickListener;

import java.util.List;

public class WorkTagTwoViewHolder extends BaseViewHolder {
	private View itemView;
	private Activity activity;
	private BaseAdapter1.OnItemClickListener onItemClickListener;
	private List<WorkTagBean.DataBean.ChildrenBean> list;

	public WorkTagTwoViewHolder(Activity activity, View itemView, BaseAdapter1.OnItemClickListener onItemClickListener, List<WorkTagBean.DataBean.ChildrenBean> list) {
		super(itemView);
		this.activity = activity;
		this.itemView = itemView;
		this.onItemClickListener = onItemClickListener;
		this.list = list;
	}

	private TextView tvTagTwo;

	@Override
	public void init(final int position) {
		tvTagTwo = itemView.findViewById(R.id.tvTagTwo);
		tvTagTwo.setText(list.get(position).getName());
		// Both branches set the background and the text color, so a recycled view never keeps the
		// other state's style; a changed flag shows only when this row is bound again.
		if (list.get(position).isCheck()) {
			tvTagTwo.setBackgroundResource(R.drawable.bg_state_main);
			tvTagTwo.setTextColor(activity.getResources().getColor(R.color.white));
		} else {
			tvTagTwo.setBackgroundResource(R.drawable.gray_line);
			tvTagTwo.setTextColor(activity.getResources().getColor(R.color.color_66));
		}
		tvTagTwo.setOnClickListener(new NoDoubleClickListener() {
			@Override
			protected void onNoDoubleClick(final View v) {
				// The handler does not toggle `isCheck` itself; the listener gets the tag view and
				// the row index and decides what changes.
				onItemClickListener.onItemClick(tvTagTwo, position);
			}
		});
	}
}
