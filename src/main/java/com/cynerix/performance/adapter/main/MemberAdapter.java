/*
 * Shows MainBannerBean.DataBean entries as MemberViewHolder rows from item_member. The shared list
 * sets the row count and is passed to each holder along with the item-click listener current at
 * creation time. So setOnItemClickListener has to be called before rows are created.
 */
package com.cynerix.performance.adapter.main;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.bean.home.MainBannerBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.holder.main.MemberViewHolder;

import java.util.List;

public class MemberAdapter extends BaseAdapter {

    private Activity activity;

    private List<MainBannerBean.DataBean> list;

    /**
     * Holds only the newest holder; each createRelHolder call replaces it.
     */
    private MemberViewHolder memberViewHolder;

    private OnItemClickListener onItemClickListener;

    public MemberAdapter(Activity activity, List<MainBannerBean.DataBean> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {

        // Note the argument order: the list comes before the listener, and the listener is
        // whatever was set when this row was made.
        memberViewHolder = new MemberViewHolder(activity, LayoutInflater.from(activity).inflate(R.layout.item_member, parent, false), list, onItemClickListener);
        return memberViewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder baseViewHolder, int position) {
        // Removes the header offset: two headers turn position 5 into list index 3.
        baseViewHolder.init(position - mHeadViews.size());
    }

    @Override
    public int getRelItemCount() {
        // The list must not be null; an empty list shows no rows and no placeholder.
        return list.size();
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void setOnChildClickListener(BaseAdapter.OnChildClickListener onChildClickListener) {

    }

    @Override
    public void setOnLongClickListener(OnLongClickListener onLongClickListener) {

    }
}
