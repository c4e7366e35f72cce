/*
 * Shows MyRaceRoadBean entries, with one MyRaceLogViewHolder per row, or a single no-data row when
 * the list is null or empty. Only the child click listener is forwarded, and the item and long
 * click setters do nothing. Holders receive the list and the listener when they are created, so
 * setOnChildClickListener must run before rows are built; binding then passes the position less
 * the header count to init.
 */
package com.cynerix.performance.adapter.performance;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.bean.home.MyRaceRoadBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.holder.base.NoDataEmpty;
import com.cynerix.performance.holder.performance.MyRaceLogViewHolder;

import java.util.List;

public class MyRaceLogAdapter extends BaseAdapter {

    /**
     * Overwritten on each creation, so it only refers to the last row holder built.
     */
    private MyRaceLogViewHolder myRaceLogViewHolder;
    private List<MyRaceRoadBean.DataBeanX.DataBean> list;
    private Activity activity;
    private OnChildClickListener onChildClickListener;

    public MyRaceLogAdapter(Activity activity, List<MyRaceRoadBean.DataBeanX.DataBean> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {

        if (list != null && list.size() != 0) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_race_log, parent, false);
            myRaceLogViewHolder = new MyRaceLogViewHolder(activity, view, onChildClickListener,list);
            return myRaceLogViewHolder;
        } else {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_no_data, parent, false);
            return new NoDataEmpty(activity, view, "NO_DATA");
        }
    }

    @Override
    public int getRelItemCount() {
        // Returns the list size, or 1 when the list is null or empty so the placeholder has a row.
        return list != null && list.size() != 0 ? list.size() : 1;
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {

    }

    @Override
    public void setOnChildClickListener(OnChildClickListener onChildClickListener) {
        this.onChildClickListener = onChildClickListener;
    }

    @Override
    public void setOnLongClickListener(OnLongClickListener onLongClickListener) {

    }

    @Override
    public void onBindViewHolder(BaseViewHolder viewHolder, int position) {
        viewHolder.init(position - mHeadViews.size());
    }

}
