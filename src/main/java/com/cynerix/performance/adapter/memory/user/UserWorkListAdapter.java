/*
 * Shows exactly four rows of UserWorkListViewHolder, whatever any data contains, since the adapter
 * takes no list. Each holder receives only the item-click listener that was current when it was
 * created. Child and long-click setters store nothing.
 */
package com.cynerix.performance.adapter.memory.user;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.holder.memory.user.UserWorkListViewHolder;

public class UserWorkListAdapter extends BaseAdapter {
    private Activity activity;
    private UserWorkListViewHolder userWorkListViewHolder;
    private OnItemClickListener onItemClickListener;

    public UserWorkListAdapter(Activity activity){
        this.activity=activity;
    }
    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout and holder, and the listener is captured at this point.
        userWorkListViewHolder = new UserWorkListViewHolder(activity, LayoutInflater.from(activity).inflate(R.layout.item_user_work_list, parent, false),onItemClickListener);
         return userWorkListViewHolder;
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

    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The holder gets a row index starting at 0 after the head views, so the four rows bind
        // indexes 0 to 3.
        holder.init(position - mHeadViews.size());
    }

    @Override
    public int getRelItemCount() {
        // The row count is constant, so holders must not expect a backing list.
        return 4;
    }
}
