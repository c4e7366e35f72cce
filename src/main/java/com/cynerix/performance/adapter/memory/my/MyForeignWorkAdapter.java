/*
 * Presents MemoryAllWorkBean entries as MyForeignWorkViewHolder rows built from the
 * item_my_daily_record layout, and a single NoDataEmpty row from item_no_data when there is no
 * data. The listeners set on the adapter are passed into each holder as it is created, so they
 * should be set before rows exist. Unlike the other list adapters here it keeps the view type from
 * BaseAdapter as is; only createRelHolder and getRelItemCount look at the list.
 */
package com.cynerix.performance.adapter.memory.my;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.bean.memory.MemoryAllWorkBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.holder.base.NoDataEmpty;
import com.cynerix.performance.holder.memory.my.MyForeignWorkViewHolder;

import java.util.List;

public class MyForeignWorkAdapter extends BaseAdapter {
    private Activity activity;
    private BaseAdapter.OnItemClickListener onItemClickListener;
    private OnChildClickListener onChildClickListener;
    private MyForeignWorkViewHolder myForeignWorkViewHolder;
    private List<MemoryAllWorkBean.DataBeanX.DataBean> list;

    public MyForeignWorkAdapter(Activity activity, List<MemoryAllWorkBean.DataBeanX.DataBean> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {
        // The list, not viewType, chooses the holder, and the body holder receives the same list
        // reference the adapter holds.
        if(list!=null&&list.size()!=0){
            return myForeignWorkViewHolder = new MyForeignWorkViewHolder(
                    activity,
                    LayoutInflater.from(activity).inflate(R.layout.item_my_daily_record,parent,false),
                    onItemClickListener,
                    onChildClickListener,list);
        }else{
            final View view = LayoutInflater.from(activity).inflate(R.layout.item_no_data,parent,false);
            return new NoDataEmpty(activity, view, "NO_DATA");
        }

    }

    @Override
    public int getRelItemCount() {
        // For a null or empty list one row is still reported so NoDataEmpty is created for it;
        // otherwise the count equals the list size.
        if(list!=null&&list.size()!=0){
            return list.size();
        }else{
            return 1;
        }
    }

    @Override
    public void setOnItemClickListener(BaseAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void setOnChildClickListener(BaseAdapter.OnChildClickListener onChildClickListener) {
        this.onChildClickListener = onChildClickListener;
    }

    @Override
    public void setOnLongClickListener(BaseAdapter.OnLongClickListener onLongClickListener) {

    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // init gets the adapter position less mHeadViews.size(), so with one entry there position
        // 1 becomes list index 0.
        holder.init(position - mHeadViews.size());
    }
}
