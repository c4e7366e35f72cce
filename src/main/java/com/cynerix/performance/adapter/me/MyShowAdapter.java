/*
 * Lists race entries as MyShowViewHolder rows inflated from item_my_show, or one NoDataEmpty row
 * tagged NO_MATCH when the list is null or empty. The count, the view type and the holder all
 * depend on the same list, so the placeholder shows only while it has no entries. Real holders
 * receive the shared list and the item click listener held when they are built, and
 * onBindViewHolder gives each one its index after the headers.
 */
package com.cynerix.performance.adapter.me;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.bean.me.MyRaceListBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.holder.base.NoDataEmpty;
import com.cynerix.performance.holder.me.MyShowViewHolder;

import java.util.List;

/**
 * 我的参赛列表
 */
public class MyShowAdapter extends BaseAdapter {

    private MyShowViewHolder myShowViewHolder;

    private Activity activity;
    private List<MyRaceListBean.DataBeanX.DataBean> list;


    public MyShowAdapter(Activity activity, List<MyRaceListBean.DataBeanX.DataBean> list) {
        this.activity = activity;
        this.list = list;
    }

    /**
     * Must be set before holders are created, since createRelHolder passes its current value into
     * each one.
     */
    private BaseAdapter.OnItemClickListener onItemClickListener;
    @Override
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {
        if (list == null || list.size() == 0) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_no_data, parent, false);
            return new NoDataEmpty(activity,view, "NO_MATCH");


        } else {
            myShowViewHolder = new MyShowViewHolder(activity, LayoutInflater.from(activity).inflate(R.layout.item_my_show, parent, false), onItemClickListener, list);
            return myShowViewHolder;
        }
    }

    @Override
    public int getItemViewType(int position) {
        return bodyOrNoDataType(super.getItemViewType(position), list);
    }

    @Override
    public int getRelItemCount() {
        // Returning one row for null or empty keeps a slot for the placeholder; otherwise there is
        // one row per entry.
        if (list == null || list.size() == 0) {
            return 1;
        } else {
            return list.size();
        }
    }
    @Override
    public void setOnChildClickListener(OnChildClickListener onChildClickListener) {

    }

    @Override
    public void setOnLongClickListener(OnLongClickListener onLongClickListener) {

    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.init(position - mHeadViews.size());
    }
}
