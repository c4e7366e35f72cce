/*
 * Shows top-level MajorBean.DataBean entries as rows inflated from item_group_one, each built by
 * OneMajorViewHolder with the activity, both the item-click and child-click listeners, and the
 * full list. Unlike OneGroupAdapter it extends BaseAdapter and has no second-level child listener.
 * The row count is the list size, and binding passes each holder its position after subtracting
 * header rows.
 */
package com.cynerix.performance.adapter.info.groupMajor;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.bean.home.MajorBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.holder.info.groupMajor.OneMajorViewHolder;

import java.util.List;

public class OneMajorAdapter extends BaseAdapter {

    private Activity activity;
    private List<MajorBean.DataBean> list;
    private OneMajorViewHolder oneMajorViewHolder;
    private OnItemClickListener onItemClickListener;
    private OnChildClickListener onChildClickListener;

    public OneMajorAdapter(Activity activity, List<MajorBean.DataBean> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {
        // Both listener fields are read at this point; whichever setter has not yet run passes
        // null into this holder.
        oneMajorViewHolder = new OneMajorViewHolder(activity,
                LayoutInflater.from(activity).inflate(R.layout.item_group_one, parent, false)
                , onItemClickListener, onChildClickListener, list);
        return oneMajorViewHolder;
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
        this.onChildClickListener = onChildClickListener;
    }

    @Override
    public void setOnLongClickListener(OnLongClickListener onLongClickListener) {

    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int realPosition) {
        // With 1 header, position 1 binds data index 0.
        holder.init(realPosition - mHeadViews.size());
    }
}
