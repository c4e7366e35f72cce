/*
 * Shows every MyLogsBean log entry in a RecyclerView with no row cap, using the
 * item_my_grow_up_list layout. createRelHolder returns a no-data placeholder when the list is null
 * or empty. Otherwise it returns a GrowUpViewHolder that receives the full list and the child
 * click listener current at creation time, and onBindViewHolder then passes each holder its list
 * index.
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

public class GrowUpListAdapter extends BaseAdapter {


    private Activity activity;

    private OnItemClickListener onItemClickListener;

    private OnChildClickListener onChildClickListener;

    private List<MyLogsBean.DataBeanX.DataBean> list;


    private GrowUpViewHolder growUpViewHolder;

    public GrowUpListAdapter(Activity activity, List<MyLogsBean.DataBeanX.DataBean> list) {

        this.activity = activity;
        this.list = list;
    }

    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {


        if (list == null || list.size() == 0) {


            View empty = LayoutInflater.from(activity).inflate(R.layout.item_no_data, parent, false);
            return new NoDataEmpty(activity, empty, "NO_GROW_UP");
        }

        // The listener is read here, so setOnChildClickListener must run before rows are created
        // for clicks to reach it.
        growUpViewHolder = new GrowUpViewHolder(activity, LayoutInflater.from(activity).inflate(R.layout.item_my_grow_up_list, parent, false), onChildClickListener, list);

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

        holder.init(position - mHeadViews.size());
    }

    @Override
    public int getRelItemCount() {

        // A null or empty list still counts as one row, which createRelHolder fills with the
        // placeholder; otherwise there is one row per entry.
        if (list == null || list.size() == 0) {
            return 1;
        }

        return list.size();

    }
}
