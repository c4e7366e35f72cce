/*
 * Shows followed entries as MyFollowViewHolder rows from item_my_follow, or one NoDataEmpty row
 * tagged NO_DATA when the list is null or empty. getRelItemCount, getItemViewType and
 * createRelHolder all look at the same list, so the placeholder appears only while it has no
 * entries. Each real holder is handed the child and item click listeners held at creation time,
 * plus the shared list. onBindViewHolder passes it the position minus the header count.
 */
package com.cynerix.performance.adapter.me;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.bean.home.MyFollowBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.holder.base.NoDataEmpty;
import com.cynerix.performance.holder.me.MyFollowViewHolder;

import java.util.List;

public class MyFollowAdapter extends BaseAdapter {

    private MyFollowViewHolder myFollowViewHolder;

    private Activity activity;
    private List<MyFollowBean.DataBeanX.DataBean> list;


    public MyFollowAdapter(Activity activity, List<MyFollowBean.DataBeanX.DataBean> list) {
        this.activity = activity;
        this.list = list;
    }


    /**
     * Both listeners are copied into each holder as it is built, so both setters must run before
     * the rows are created.
     */
    private OnItemClickListener onItemClickListener;

    @Override
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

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
            myFollowViewHolder = new MyFollowViewHolder(activity, LayoutInflater.from(activity).inflate(R.layout.item_my_follow, parent, false), onChildClickListener, onItemClickListener, list);
            return myFollowViewHolder;
        }
    }

    @Override
    public int getItemViewType(int position) {
        return bodyOrNoDataType(super.getItemViewType(position), list);
    }

    @Override
    public int getRelItemCount() {
        // Null or empty still counts one row, the placeholder; for example an empty list gives one
        // row and five entries give five.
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
