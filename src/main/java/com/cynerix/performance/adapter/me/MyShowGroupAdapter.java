/*
 * Lists group race entries as MyShowGroupViewHolder rows from item_my_show_group, or one
 * NoDataEmpty row tagged NO_DATA when the list is null or empty. Row count and holder choice use
 * the same null-or-empty test, so that single counted row is the placeholder. Each real holder
 * gets the item and child click listeners held at creation time, in that order, plus the shared
 * list. onBindViewHolder then passes it the position minus the header count.
 */
package com.cynerix.performance.adapter.me;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.bean.me.MyRaceGroupBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.holder.base.NoDataEmpty;
import com.cynerix.performance.holder.me.MyShowGroupViewHolder;

import java.util.List;

/**
 * 我的团队参赛列表
 */
public class MyShowGroupAdapter extends BaseAdapter {

    private MyShowGroupViewHolder myShowGroupViewHolder;

    private Activity activity;
    private List<MyRaceGroupBean.DataBeanX.DataBean> list;


    public MyShowGroupAdapter(Activity activity, List<MyRaceGroupBean.DataBeanX.DataBean> list) {
        this.activity = activity;
        this.list = list;
    }



    /**
     * Read only in createRelHolder, so both listeners must be set before rows are created; holders
     * already built keep the old ones.
     */
    private BaseAdapter.OnItemClickListener onItemClickListener;

    @Override
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private BaseAdapter.OnChildClickListener onChildClickListener;

    @Override
    public void setOnChildClickListener(OnChildClickListener onChildClickListener) {
        this.onChildClickListener = onChildClickListener;
    }

    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {
        if (list == null || list.size() == 0) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_no_data, parent, false);
            return new NoDataEmpty(activity,view, "NO_DATA");


        } else {

            myShowGroupViewHolder = new MyShowGroupViewHolder(activity, LayoutInflater.from(activity).inflate(R.layout.item_my_show_group, parent, false), onItemClickListener, onChildClickListener, list);
            return myShowGroupViewHolder;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // bodyOrNoDataType receives the base type and the list and returns the type used for this
        // row.
        return bodyOrNoDataType(super.getItemViewType(position), list);
    }

    @Override
    public int getRelItemCount() {
        if (list == null || list.size() == 0) {
            return 1;
        } else {
            return list.size();
        }
    }

    @Override
    public void setOnLongClickListener(OnLongClickListener onLongClickListener) {

    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.init(position - mHeadViews.size());
    }
}
