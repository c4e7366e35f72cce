/*
 * Shows top-level GroupBean.DataBean entries as rows inflated from item_group_one, extending
 * BaseAdapter1 rather than BaseAdapter. Each OneGroupViewHolder gets the activity, the child-click
 * listener, the list, and a second listener of type OnTwoChildClickListener set through
 * setOnChildClickTwoListener. Both listeners are handed to the holder when createRelHolder runs,
 * so both setters must be called before rows exist; binding then passes each holder its position
 * minus the header rows.
 */
package com.cynerix.performance.adapter.info.groupMajor;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter1;
import com.cynerix.performance.bean.home.GroupBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.holder.info.groupMajor.OneGroupViewHolder;

import java.util.List;

public class OneGroupAdapter extends BaseAdapter1 {

    private Activity activity;
    private List<GroupBean.DataBean> list;
    private OneGroupViewHolder oneGroupViewHolder;
    private OnItemClickListener onItemClickListener;
    private OnChildClickListener onChildClickListener;
    private OnTwoChildClickListener onTwoChildClickListener;

    public OneGroupAdapter(Activity activity, List<GroupBean.DataBean> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {
        // Argument order differs from the other adapters here: the child listener comes before the
        // list, and the second-level listener comes last.
        oneGroupViewHolder = new OneGroupViewHolder(activity,
                LayoutInflater.from(activity).inflate(R.layout.item_group_one, parent, false)
                ,onChildClickListener, list, onTwoChildClickListener);
        return oneGroupViewHolder;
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
    public void setOnChildClickTwoListener(OnTwoChildClickListener onTwoChildClickListener) {
        // Overrides a BaseAdapter1 hook for a second kind of child click; the stored value reaches
        // holders created after this call, while existing holders keep the one they got.
        this.onTwoChildClickListener = onTwoChildClickListener;
    }

    @Override
    public void setOnLongClickListener(OnLongClickListener onLongClickListener) {

    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int realPosition) {
        // With 2 headers, position 2 binds data index 0.
        holder.init(realPosition - mHeadViews.size());
    }
}
