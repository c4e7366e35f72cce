/*
 * Supplies rows for a BaseAdapter-backed list, one per entry of the
 * GroupListBean.DataBeanX.DataBean list passed in by the caller. Each row is a GroupUpViewHolder
 * built from item_group_up and given the whole list, and binding hands the holder an index
 * computed from the adapter position. The row count reads the list's size on every call, so later
 * changes the caller makes to that same list show up on the next count.
 */
package com.cynerix.performance.adapter.me;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.bean.me.GroupListBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.holder.me.GroupUpViewHolder;

import java.util.List;

public class NewGroupUpAdapter extends BaseAdapter {
    private Activity activity;
    private List<GroupListBean.DataBeanX.DataBean> list;
    private GroupUpViewHolder groupUpViewHolder;

    public NewGroupUpAdapter(Activity activity, List<GroupListBean.DataBeanX.DataBean> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {
        // Inflated with a null root, so the item's root view gets no layout parameters from the
        // parent ViewGroup when it is inflated.
        View view = View.inflate(activity, R.layout.item_group_up, null);
        // Each call overwrites this field, so it only ever refers to the most recently created
        // holder.
        groupUpViewHolder = new GroupUpViewHolder(view, list);
        return groupUpViewHolder;
    }

    @Override
    public int getRelItemCount() {
        return list.size();
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {

    }

    @Override
    public void setOnChildClickListener(OnChildClickListener onChildClickListener) {

    }

    @Override
    public void setOnLongClickListener(OnLongClickListener onLongClickListener) {

    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.init(position - mHeadViews.size() - mHeadViews.size());
    }
}
