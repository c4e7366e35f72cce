/*
 * Binds one bottom-level row of the group tree by writing the name of the item at the given
 * position into a text view from the item view. No click handling is attached, so the row only
 * displays. The holder indexes into the list it was given in the constructor.
 */
package com.cynerix.performance.holder.info.groupMajor;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.bean.home.GroupBean;
import com.cynerix.performance.holder.base.BaseViewHolder;

import java.util.List;

public class FourGroupViewHolder extends BaseViewHolder{

    private View itemView;
    private BaseAdapter.OnItemClickListener onItemClickListener;
    private TextView tvFour;
    private List<GroupBean.DataBean.ChildBeanXX.ChildBeanX.ChildBean> list;
    private Activity activity;

    public FourGroupViewHolder(Activity activity, View itemView, BaseAdapter.OnItemClickListener onItemClickListener, List<GroupBean.DataBean.ChildBeanXX.ChildBeanX.ChildBean> list) {
        super(itemView);
        this.itemView = itemView;
        this.list = list;
        this.activity = activity;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void init(final int position) {
        // The view is looked up again on every init call instead of once in the constructor, so a
        // recycled holder re-reads it from the same item view each time it is rebound.
        tvFour = itemView.findViewById(R.id.tvThree);
        // position must be a valid index into list; List.get throws IndexOutOfBoundsException
        // otherwise.
        tvFour.setText(list.get(position).getName());
    }
}
