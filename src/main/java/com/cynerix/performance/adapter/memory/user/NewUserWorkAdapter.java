/*
 * Shows a list of NewWorkListBean entries, one NewUserWorkViewHolder per entry. There is no
 * no-data row, so an empty list produces no rows at all. The holders share the adapter's list
 * reference and the listeners set before they were built.
 */
package com.cynerix.performance.adapter.memory.user;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.bean.memory.NewWorkListBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.holder.memory.user.NewUserWorkViewHolder;

import java.util.List;

public class NewUserWorkAdapter extends BaseAdapter {
    private Activity activity;
    private List<NewWorkListBean.DataBeanX.DataBean> list;
    private NewUserWorkViewHolder newUserWorkViewHolder;
    private OnItemClickListener onItemClickListener;
    private OnChildClickListener onChildClickListener;

    public NewUserWorkAdapter(Activity activity,List<NewWorkListBean.DataBeanX.DataBean> list){
        this.activity=activity;
        this.list=list;
    }
    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {
        // Every call builds the same holder type, whatever viewType is.
        newUserWorkViewHolder = new NewUserWorkViewHolder(activity, LayoutInflater.from(activity).inflate(R.layout.item_new_user_work, parent, false),onItemClickListener,onChildClickListener,list);
        return newUserWorkViewHolder;
    }

    @Override
    public int getRelItemCount() {
        // Requires a non-null list, since size() is called directly on it; an empty list gives
        // zero rows.
        return list.size();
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
        // Shifts the position by the head-view count, so with one head view position 1 binds entry
        // 0.
        holder.init(position - mHeadViews.size());
    }
}
