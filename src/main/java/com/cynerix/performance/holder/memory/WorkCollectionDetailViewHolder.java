/*
 * Keeps an activity, item view and both click listeners for a work-collection detail row; `init`
 * binds nothing, so the row shows its layout as inflated.
 */
package com.cynerix.performance.holder.memory;

import android.app.Activity;
import android.view.View;

import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.holder.base.BaseViewHolder;

/**
 * 作品集详情
 */
public class WorkCollectionDetailViewHolder extends BaseViewHolder {
	private View itemView;
	private Activity activity;
	private BaseAdapter.OnItemClickListener onItemClickListener;
	private BaseAdapter.OnChildClickListener onChildClickListener;

	public WorkCollectionDetailViewHolder(Activity activity, View itemView, BaseAdapter.OnItemClickListener onItemClickListener, BaseAdapter.OnChildClickListener onChildClickListener) {
		super(itemView);
		this.itemView = itemView;
		this.activity = activity;
		this.onItemClickListener = onItemClickListener;
		this.onChildClickListener = onChildClickListener;
	}

	/**
	 * `position` is ignored, and neither stored listener is attached to any view.
	 */
	@Override
	public void init(int position) {

	}
}
