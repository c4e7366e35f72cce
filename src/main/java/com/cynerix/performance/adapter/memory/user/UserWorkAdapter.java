/*
 * Builds the rows for a list of MemoryAllWorkBean entries, with one UserWorkViewHolder each. A
 * null or empty list shows a single NoDataEmpty row. The data rows inflate item_communication, the
 * same layout CommunicationAdapter uses. The holders share the adapter's list reference and
 * whichever item and child listeners were set before their creation.
 */
package com.cynerix.performance.adapter.memory.user;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.bean.memory.MemoryAllWorkBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.holder.base.NoDataEmpty;
import com.cynerix.performance.holder.memory.user.UserWorkViewHolder;

import java.util.List;

public class UserWorkAdapter extends BaseAdapter {
    private Activity activity;
    private List<MemoryAllWorkBean.DataBeanX.DataBean> list;
    /**
     * Holds only the last holder created; it is replaced on each createRelHolder call.
     */
    private UserWorkViewHolder userWorkViewHolder;
    private OnItemClickListener onItemClickListener;
    private OnChildClickListener onChildClickListener;

    public UserWorkAdapter(Activity activity,List<MemoryAllWorkBean.DataBeanX.DataBean> list){
        this.activity=activity;
        this.list=list;
    }
    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {
        if (list != null && list.size() != 0) {
            // viewType is ignored; the holder type depends only on whether the list has entries
            // when this runs.
            userWorkViewHolder = new UserWorkViewHolder(activity, LayoutInflater.from(activity).inflate(R.layout.item_communication, parent, false),onItemClickListener,onChildClickListener,list);
            return userWorkViewHolder;
        } else {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_no_data, parent, false);
            return new NoDataEmpty(activity, view, "NO_DATA");
        }
    }

    @Override
    public int getRelItemCount() {
        if (list != null && list.size() != 0) {
            return list.size();
        } else {
            // Reports one row when there is no data so the placeholder can be shown.
            return 1;
        }
    }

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
        // Removes the head-view offset, e.g. three head views turn position 5 into list index 2.
        holder.init(position - mHeadViews.size());
    }
}
