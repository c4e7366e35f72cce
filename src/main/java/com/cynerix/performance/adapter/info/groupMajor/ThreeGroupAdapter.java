/*
 * Shows the third GroupBean level (ChildBeanX inside ChildBeanXX) as rows inflated from
 * item_group_three, each built by ThreeGroupViewHolder with the activity, the item-click listener
 * and the full list. getRelItemCount returns list.size(), so an empty list gives zero data rows
 * and a null list throws NullPointerException. Binding turns the adapter position into a data
 * index by removing header rows.
 */
package com.cynerix.performance.adapter.info.groupMajor;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.bean.home.GroupBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.holder.info.groupMajor.ThreeGroupViewHolder;

import java.util.List;

public class ThreeGroupAdapter extends BaseAdapter {

    private Activity activity;
    private List<GroupBean.DataBean.ChildBeanXX.ChildBeanX> list;
    private ThreeGroupViewHolder threeGroupViewHolder;
    private OnItemClickListener onItemClickListener;

    public ThreeGroupAdapter(Activity activity, List<GroupBean.DataBean.ChildBeanXX.ChildBeanX> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {
        // The listener value is captured here, so replacing it later affects holders created
        // afterwards only.
        threeGroupViewHolder = new ThreeGroupViewHolder(activity,
                LayoutInflater.from(activity).inflate(R.layout.item_group_three, parent, false)
                ,onItemClickListener, list);
        return threeGroupViewHolder;
    }

    @Override
    public int getRelItemCount() {
        return list.size();
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void setOnChildClickListener(OnChildClickListener onChildClickListener) {

    }

    @Override
    public void setOnLongClickListener(OnLongClickListener onLongClickListener) {

    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int realPosition) {
        // With 1 header, position 2 binds data index 1.
        holder.init(realPosition - mHeadViews.size());
    }
}
