/*
 * Shows MyLogsBean log entries in a RecyclerView, capped at five rows. getRelItemCount fixes the
 * row count, createRelHolder builds either a no-data placeholder or a GrowUpViewHolder on
 * item_my_grow_up that receives the whole list, and onBindViewHolder passes each holder its list
 * index. Set the child click listener before holders are created, because its current value is
 * handed to each holder as it is built.
 */
package com.cynerix.performance.adapter.me;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.bean.me.MyLogsBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.holder.base.NoDataEmpty;
import com.cynerix.performance.holder.me.GrowUpViewHolder;

import java.util.List;

public class GrowUpAdapter extends BaseAdapter {


    private Activity activity;

    private OnItemClickListener onItemClickListener;

    private OnChildClickListener onChildClickListener;

    private List<MyLogsBean.DataBeanX.DataBean> list;


    private GrowUpViewHolder growUpViewHolder;

    public GrowUpAdapter(Activity activity, List<MyLogsBean.DataBeanX.DataBean> list) {

        this.activity = activity;
        this.list = list;
    }

    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {

        if (list == null || list.size() == 0) {


            View empty = LayoutInflater.from(activity).inflate(R.layout.item_no_data, parent, false);
            return new NoDataEmpty(activity, empty, "NO_GROW_UP");
        }

        growUpViewHolder = new GrowUpViewHolder(activity, LayoutInflater.from(activity).inflate(R.layout.item_my_grow_up, parent, false), onChildClickListener, list);

        return growUpViewHolder;

    }


    @Override
    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    @Override
    public void setOnLongClickListener(OnLongClickListener listener) {

    }

    @Override
    public void setOnChildClickListener(OnChildClickListener listener) {

        onChildClickListener = listener;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {

        // The list index is the position minus the header count, so with one header, position 1
        // maps to index 0.
        holder.init(position - mHeadViews.size());
    }

    @Override
    public int getRelItemCount() {

        if (list == null || list.size() == 0) {
            return 1;
        }
        // Caps the count at five, so a list of 8 yields 5 rows and a list of 3 yields 3, while an
        // empty or null list yields the single placeholder row.
        if (list.size() > 5) {
            return 5;
        } else {
            return list.size();
        }

    }
}
