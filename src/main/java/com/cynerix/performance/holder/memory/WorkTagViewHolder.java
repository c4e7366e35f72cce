/*
 * Binds one first-level work tag group. `init` shows the group's name and fills a nested
 * three-column grid with the group's children through `WorkTagTwoAdapter`. Taps on a child go to
 * `onTwoChildClickListener` with both the group index and the child index.
 */
package com.cynerix.performance.holder.memory;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter1;
import com.cynerix.performance.adapter.memory.WorkTagTwoAdapter;
import com.cynerix.performance.bean.memory.WorkTagBean;
import com.cynerix.performance.holder.base.BaseViewHolder;

import java.util.List;

public class WorkTagViewHolder extends BaseViewHolder {
	private View itemView;
	private Activity activity;
	private BaseAdapter1.OnTwoChildClickListener onTwoChildClickListener;
	private List<WorkTagBean.DataBean> list;

	public WorkTagViewHolder(Activity activity, View itemView, BaseAdapter1.OnTwoChildClickListener onTwoChildClickListener, List<WorkTagBean.DataBean> list) {
		super(itemView);
		this.itemView = itemView;
		this.activity = activity;
		this.onTwoChildClickListener = onTwoChildClickListener;
		this.list = list;
	}

	private RecyclerView rvTagTwo;
	private TextView tvTag;
	private WorkTagTwoAdapter workTagTwoAdapter;

	@Override
	public void init(final int position) {
		tvTag = itemView.findViewById(R.id.tvTag);
		rvTagTwo = itemView.findViewById(R.id.rvTagTwo);
		tvTag.setText(list.get(position).getName());
		// A new layout manager and adapter are made on every bind, so the nested grid shows this
		// group's children and not those of a row bound earlier to the same view.
		GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 3);
		rvTagTwo.setLayoutManager(gridLayoutManager);
		workTagTwoAdapter = new WorkTagTwoAdapter(activity, list.get(position).getChildren());
		rvTagTwo.setAdapter(workTagTwoAdapter);
		// Nested scrolling is off, so the grid does not scroll on its own inside the outer list.
		rvTagTwo.setNestedScrollingEnabled(false);
		workTagTwoAdapter.setOnItemClickListener(new BaseAdapter1.OnItemClickListener() {
			@Override
			public void onItemClick(View v, int position1) {
				// `position` is this holder's group index captured at bind, and `position1` is the
				// child's index inside the grid; for example, the third child of group 1 arrives
				// as (v, 1, 2).
				onTwoChildClickListener.onChildTwoClick(v, position, position1);
			}
		});
	}
}
