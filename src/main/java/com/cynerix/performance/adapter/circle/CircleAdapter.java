/*
 * Supplies one row type for a list of CircleListBean.DataBeanX.DataBean items. createRelHolder
 * inflates item_circle and hands the holder the whole list plus both click listeners.
 * onBindViewHolder then passes only an index, and the holder reads its own item from that shared
 * list.
 */
package com.cynerix.performance.adapter.circle;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.bean.circle.CircleListBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.holder.circle.CircleViewHolder;

import java.util.List;

public class CircleAdapter extends BaseAdapter {

    private Activity activity;
    private List<CircleListBean.DataBeanX.DataBean> list;
    private CircleViewHolder circleViewHolder;
    private OnItemClickListener onItemClickListener;
    private OnChildClickListener onChildClickListener;

    public CircleAdapter(Activity activity, List<CircleListBean.DataBeanX.DataBean> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {
        // The listeners are read when the holder is built, so setOnItemClickListener and
        // setOnChildClickListener must be called before rows are created; a later call does not
        // reach holders that already exist.
        circleViewHolder = new CircleViewHolder(activity, LayoutInflater.from(activity).inflate(R.layout.item_circle, parent, false), list, onItemClickListener, onChildClickListener);
        return circleViewHolder;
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
    public void setOnLongClickListener(OnLongClickListener onLongClickListener) {

    }

    @Override
    public int getRelItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Subtracting mHeadViews.size() turns the adapter position into a list index, e.g. with
        // one entry in mHeadViews, position 3 binds list item 2.
        holder.init(position - mHeadViews.size());
    }
}
