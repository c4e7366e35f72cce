/*
 * Lists income order entries as MyIncomeViewHolder rows inflated from item_my_income, or one
 * NoDataEmpty row tagged NO_DATA when the list is null or empty. The same null-or-empty test
 * drives the row count and the holder choice, keeping them in step. Each real holder gets the
 * shared list and the item click listener current when it is made, and onBindViewHolder shifts
 * positions past the header rows.
 */
package com.cynerix.performance.adapter.me;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.bean.me.MyIncomeOrderBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.holder.base.NoDataEmpty;
import com.cynerix.performance.holder.me.MyIncomeViewHolder;

import java.util.List;

/**
 * 我的收入
 */
public class MyIncomeAdapter extends BaseAdapter {

    private MyIncomeViewHolder myIncomeViewHolder;

    private Activity activity;
    private List<MyIncomeOrderBean.DataBeanX.DataBean> list;


    public MyIncomeAdapter(Activity activity, List<MyIncomeOrderBean.DataBeanX.DataBean> list) {
        this.activity = activity;
        this.list = list;
    }



    /**
     * Handed to holders at creation, so a listener set after rows exist reaches only holders
     * created later.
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
            return new NoDataEmpty(activity,view, "NO_DATA");


        } else {
            myIncomeViewHolder = new MyIncomeViewHolder(activity, LayoutInflater.from(activity).inflate(R.layout.item_my_income, parent, false), onItemClickListener, list);
            return myIncomeViewHolder;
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
    public void setOnChildClickListener(OnChildClickListener onChildClickListener) {

    }

    @Override
    public void setOnLongClickListener(OnLongClickListener onLongClickListener) {

    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Example: with two headers, position 2 binds index 0; in the empty case the placeholder
        // also gets index 0.
        holder.init(position - mHeadViews.size());
    }
}
