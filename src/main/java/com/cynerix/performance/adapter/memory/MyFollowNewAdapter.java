/*
 * Lists MyFollowBean.DataBeanX.DataBean entries in MyFollowNewViewHolder rows from
 * item_my_teacher_student. A null or empty list instead yields one NoDataEmpty row tagged
 * "NO_DATA". The holder choice and getRelItemCount share the same null-or-empty test, so the
 * single empty-state row always gets the placeholder. Listeners stored by the setters are passed
 * into each holder as it is built. onBindViewHolder subtracts the size of mHeadViews before init.
 */
package com.cynerix.performance.adapter.memory;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.bean.home.MyFollowBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.holder.base.NoDataEmpty;
import com.cynerix.performance.holder.memory.MyFollowNewViewHolder;

import java.util.List;

public class MyFollowNewAdapter extends BaseAdapter {
    private Activity activity;
    private List<MyFollowBean.DataBeanX.DataBean> list;
    private OnItemClickListener onItemClickListener;
    private OnChildClickListener onChildClickListener;
    /**
     * Keeps only the last holder created.
     */
    private MyFollowNewViewHolder myFollowNewViewHolder;

    public MyFollowNewAdapter(Activity activity, List<MyFollowBean.DataBeanX.DataBean> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {

        // Reads the list at call time to decide, without looking at viewType.
        if (list!=null&&list.size()!=0){

            // The child listener comes before the item listener in this call; keep that order in
            // step with the holder's constructor. Both listeners must be set before the holder is
            // created.
            myFollowNewViewHolder=new MyFollowNewViewHolder(activity,LayoutInflater.from(activity).inflate(R.layout.item_my_teacher_student,parent,false),onChildClickListener,onItemClickListener,list);
            return myFollowNewViewHolder;
        }else{
            View view= LayoutInflater.from(activity).inflate(R.layout.item_no_data,parent,false);
            return new NoDataEmpty(activity,view,"NO_DATA");
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Passes the same list that the holder choice reads, so the type matches the holder kind.
        return bodyOrNoDataType(super.getItemViewType(position), list);
    }

    @Override
    public int getRelItemCount() {
        if (list!=null&&list.size()!=0){
            return list.size();
        }else{
            // One row is counted for the placeholder; 3 entries give 3.
            return 1;
        }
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
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // With two entries in mHeadViews, position 2 becomes index 0.
        holder.init(position-mHeadViews.size());
    }
}
