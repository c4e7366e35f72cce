/*
 * Lists work entries as MyWorkViewHolder rows inflated from item_my_work, or one NoDataEmpty row
 * tagged NO_DATA when the list is null or empty. The null-or-empty test appears in both
 * getRelItemCount and createRelHolder, so the count and the holder kind agree. Each real holder
 * receives the item and child click listeners current at creation, plus the shared list, and
 * onBindViewHolder shifts positions past the header rows.
 */
package com.cynerix.performance.adapter.me;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.bean.me.MyWorkListBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.holder.base.NoDataEmpty;
import com.cynerix.performance.holder.me.MyWorkViewHolder;

import java.util.List;

/**
 * 我的作品列表
 */
public class MyWorkAdapter extends BaseAdapter {

    /**
     * Keeps only the last holder made, because each createRelHolder call overwrites it.
     */
    private MyWorkViewHolder myWorkViewHolder;

    private Activity activity;
    private List<MyWorkListBean.DataBeanX.DataBean> list;


    public MyWorkAdapter(Activity activity, List<MyWorkListBean.DataBeanX.DataBean> list) {
        this.activity = activity;
        this.list = list;
    }


    private OnItemClickListener onItemClickListener;

    @Override
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Like the item listener, only holders created after this is set receive it.
     */
    private OnChildClickListener onChildClickListener;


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
            myWorkViewHolder = new MyWorkViewHolder(activity, LayoutInflater.from(activity).inflate(R.layout.item_my_work, parent, false), onItemClickListener, onChildClickListener, list);
            return myWorkViewHolder;
        }
    }

    @Override
    public int getItemViewType(int position) {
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
        // Example: with one header, position 1 binds index 0 and position 3 binds index 2.
        holder.init(position - mHeadViews.size());
    }
}
