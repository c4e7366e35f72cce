/*
 * Builds the rows for a list of NewUserRaceListBean entries, with one UserRaceViewHolder each. A
 * null or empty list becomes a single NoDataEmpty row. The constructor's flag is forwarded
 * unchanged to every holder. Only the child-click listener is passed on; item and long-click
 * setters store nothing.
 */
package com.cynerix.performance.adapter.memory.user;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.bean.memory.NewUserRaceListBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.holder.base.NoDataEmpty;
import com.cynerix.performance.holder.memory.user.UserRaceViewHolder;

import java.util.List;

public class UserRaceAdapter extends BaseAdapter {
    private Activity activity;
    private List<NewUserRaceListBean.DataBeanX.DataBean> list;
    private UserRaceViewHolder userRaceViewHolder;
    private OnChildClickListener onChildClickListener;
    /**
     * Fixed at construction and given as-is to each holder.
     */
    private int flag;

    public UserRaceAdapter(Activity activity,List<NewUserRaceListBean.DataBeanX.DataBean> list,int flag){
        this.activity=activity;
        this.list=list;
        this.flag=flag;
    }
    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {
        if (list != null && list.size() != 0) {
            // The child listener is read when the holder is built, so it has to be set before
            // holders are created.
            userRaceViewHolder = new UserRaceViewHolder(activity, LayoutInflater.from(activity).inflate(R.layout.item_user_race, parent, false),onChildClickListener,list,flag);
            return userRaceViewHolder;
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
            // A null or empty list still yields one row, which createRelHolder fills with the
            // no-data holder.
            return 1;
        }
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {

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
        // Subtracts the head-view count, e.g. with no head views, position 0 binds entry 0.
        holder.init(position - mHeadViews.size());
    }
}
