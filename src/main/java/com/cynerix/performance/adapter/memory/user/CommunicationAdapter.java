/*
 * Builds the rows for a list of TeacherStudentRelationBean entries, with one
 * CommunicationViewHolder per entry. When the list is null or empty it shows a single NoDataEmpty
 * row instead. getRelItemCount and createRelHolder test the same condition, so an empty list
 * yields a count of 1 paired with the no-data holder. Every holder receives the same list
 * reference the adapter holds, plus whichever listeners were set when it was created.
 */
package com.cynerix.performance.adapter.memory.user;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.bean.memory.TeacherStudentRelationBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.holder.base.NoDataEmpty;
import com.cynerix.performance.holder.memory.user.CommunicationViewHolder;

import java.util.List;

public class CommunicationAdapter extends BaseAdapter {
    private Activity activity;
    private List<TeacherStudentRelationBean.DataBeanX.DataBean> list;
    /**
     * Only the most recently created holder is kept here; earlier holders are not tracked.
     */
    private CommunicationViewHolder communicationViewHolder;
    private OnItemClickListener onItemClickListener;
    private OnChildClickListener onChildClickListener;

    public CommunicationAdapter(Activity activity,List<TeacherStudentRelationBean.DataBeanX.DataBean> list){
        this.activity=activity;
        this.list=list;
    }
    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {
        if (list != null && list.size() != 0) {
            // The listener fields are read at creation time, so a listener set after a holder
            // exists never reaches that holder.
            communicationViewHolder = new CommunicationViewHolder(activity, LayoutInflater.from(activity).inflate(R.layout.item_communication, parent, false), onItemClickListener, onChildClickListener,list);
            return communicationViewHolder;
        } else {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_no_data, parent, false);
            return new NoDataEmpty(activity, view, "NO_DATA");
        }
    }

    @Override
    public int getItemViewType(int position) {
        return bodyOrNoDataType(super.getItemViewType(position), list);
    }

    @Override
    public int getRelItemCount() {
        if (list != null && list.size() != 0) {
            return list.size();
        } else {
            // The one placeholder row keeps the no-data view on screen when there is nothing to
            // list.
            return 1;
        }    }

    @Override
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener=onItemClickListener;
    }

    @Override
    public void setOnLongClickListener(OnLongClickListener onLongClickListener) {

    }

    @Override
    public void setOnChildClickListener(OnChildClickListener onChildClickListener) {
        this.onChildClickListener=onChildClickListener;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Removes the head-view count from the position, e.g. with one head view, adapter position
        // 3 binds list index 2.
        holder.init(position - mHeadViews.size());
    }
}
