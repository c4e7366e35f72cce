/*
 * Supplies rows for a list of WorkTagBean.DataBean.ChildrenBean entries on top of BaseAdapter1.
 * createRelHolder inflates item_good_screen_major_two and passes the activity, both click
 * listeners and the whole list to a GoodScreenMajorTwoViewHolder. onBindViewHolder tells that
 * holder which index to show. The listeners must be set before holders are created, because each
 * holder gets them only at construction.
 */
package com.cynerix.performance.adapter.info;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter1;
import com.cynerix.performance.bean.memory.WorkTagBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.holder.info.GoodScreenMajorTwoViewHolder;

import java.util.List;

public class GoodScreenMajorTwoAdapter extends BaseAdapter1 {

    private Activity activity;
    private List<WorkTagBean.DataBean.ChildrenBean> list;
    private OnItemClickListener onItemClickListener;
    private OnChildClickListener onChildClickListener;

    /**
     * Holds only the last holder created, since each createRelHolder call overwrites it.
     */
    private GoodScreenMajorTwoViewHolder goodScreenMajorTwoViewHolder;


    public GoodScreenMajorTwoAdapter(Activity activity, List<WorkTagBean.DataBean.ChildrenBean> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {
        // The current listener references are copied into the new holder here. Setting a listener
        // afterwards does not reach holders that already exist.
        goodScreenMajorTwoViewHolder = new GoodScreenMajorTwoViewHolder(activity, LayoutInflater.from(activity).inflate(R.layout.item_good_screen_major_two, parent, false), onItemClickListener, onChildClickListener, list);

        return goodScreenMajorTwoViewHolder;
    }

    @Override
    public int getRelItemCount() {
        // Row count equals the list size, so every row is a child entry.
        return list.size();
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void setOnChildClickListener(OnChildClickListener onChildClickListener) {
        this.onChildClickListener = onChildClickListener;
    }

    @Override
    public void setOnChildClickTwoListener(OnTwoChildClickListener onTwoChildClickListener) {

    }

    @Override
    public void setOnLongClickListener(OnLongClickListener onLongClickListener) {

    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Shifts the adapter position back by mHeadViews.size(). With one entry in mHeadViews,
        // position 1 becomes list index 0.
        holder.init(position - mHeadViews.size());
    }
}
