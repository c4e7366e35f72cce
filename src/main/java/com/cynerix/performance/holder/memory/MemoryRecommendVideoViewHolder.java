/*
 * Holder for a work post row that stores the activity, item view, adapter listeners and shared
 * list passed in by the adapter. Its init sets nothing on the view, so the row shows the layout as
 * inflated and reports no taps.
 */
package com.cynerix.performance.holder.memory;

import android.app.Activity;
import android.view.View;

import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.bean.memory.MemoryAllWorkBean;
import com.cynerix.performance.holder.base.BaseViewHolder;

import java.util.List;

public class MemoryRecommendVideoViewHolder extends BaseViewHolder {

    private Activity activity;
    private View itemView;

    private List<MemoryAllWorkBean.DataBeanX.DataBean> list;
    private BaseAdapter.OnChildClickListener onChildClickListener;
    private BaseAdapter.OnItemClickListener onItemClickListener;

    public MemoryRecommendVideoViewHolder(Activity activity, View itemView, BaseAdapter.OnItemClickListener onItemClickListener, BaseAdapter.OnChildClickListener onChildClickListener, List<MemoryAllWorkBean.DataBeanX.DataBean> list) {
        super(itemView);
        this.itemView = itemView;
        this.activity = activity;
        this.onItemClickListener = onItemClickListener;
        this.onChildClickListener = onChildClickListener;
        this.list = list;
    }

    /**
     * The position parameter is required by BaseViewHolder and is not read here.
     */
    @Override
    public void init(int position) {

    }
}
