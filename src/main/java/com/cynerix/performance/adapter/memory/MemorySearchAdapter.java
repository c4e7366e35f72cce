/*
 * Displays NewMemoryCommentBean.DataBeanX.DataBean results in MemorySearchViewHolder rows from
 * item_memory_search. It shows one NoDataEmpty row tagged "NO_DATA" when the list is null or
 * empty. getRelItemCount and createRelHolder use the same null-or-empty check, so the single row
 * counted for no results gets the placeholder. Item and child listeners are stored by the setters
 * and handed over at holder construction. Bound positions are reduced by the size of mHeadViews.
 */
package com.cynerix.performance.adapter.memory;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.bean.memory.NewMemoryCommentBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.holder.base.NoDataEmpty;
import com.cynerix.performance.holder.memory.MemorySearchViewHolder;

import java.util.List;

public class MemorySearchAdapter extends BaseAdapter {
    private Activity activity;
    private List<NewMemoryCommentBean.DataBeanX.DataBean> list;
    private OnItemClickListener onItemClickListener;
    private OnChildClickListener onChildClickListener;
    /**
     * Holds only the most recent holder; each creation replaces it.
     */
    private MemorySearchViewHolder memorySearchViewHolder;


    public MemorySearchAdapter(Activity activity, List<NewMemoryCommentBean.DataBeanX.DataBean> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {

        // Chooses between result row and placeholder from the list as it is now; viewType is
        // ignored.
        if (list!=null&&list.size()!=0){

            // The listeners passed here are fixed for this holder, so call the setters before rows
            // appear.
            memorySearchViewHolder=new MemorySearchViewHolder(activity,LayoutInflater.from(activity).inflate(R.layout.item_memory_search,parent,false),onItemClickListener,onChildClickListener,list);
            return memorySearchViewHolder;
        }else{
            View view= LayoutInflater.from(activity).inflate(R.layout.item_no_data,parent,false);
            return new NoDataEmpty(activity,view,"NO_DATA");
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Uses the same list as the holder choice, so the type and the holder kind follow one list
        // state.
        return bodyOrNoDataType(super.getItemViewType(position), list);
    }

    @Override
    public int getRelItemCount() {
        if (list!=null&&list.size()!=0){
            return list.size();
        }else{
            // Counts the placeholder as one row; 6 results give 6.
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
        // Two entries in mHeadViews turn position 2 into index 0.
        holder.init(position-mHeadViews.size());
    }
}
