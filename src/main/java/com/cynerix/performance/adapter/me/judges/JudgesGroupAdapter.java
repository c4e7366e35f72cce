/*
 * Feeds a list of judges group entries to row holders, and falls back to one no-data row when the
 * list is null or empty. createRelHolder builds either a JudgesGroupViewHolder that shares the
 * whole list and the child-click listener, or a NoDataEmpty holder. onBindViewHolder then gives
 * each holder its list index. The listener reaches a holder only when the holder is constructed,
 * so setOnChildClickListener should be called before any rows are created.
 */
package com.cynerix.performance.adapter.me.judges;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.bean.me.JudgesGroupListBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.holder.base.NoDataEmpty;
import com.cynerix.performance.holder.me.judges.JudgesGroupViewHolder;

import java.util.List;

public class JudgesGroupAdapter extends BaseAdapter {

    /**
     * Keeps only the most recently created body holder, because each createRelHolder call on a
     * non-empty list overwrites it.
     */
    private JudgesGroupViewHolder judgesGroupViewHolder;
    private Activity activity;
    private List<JudgesGroupListBean.DataBeanX.DataBean> list;
    private OnChildClickListener onChildClickListener;

    public JudgesGroupAdapter(Activity activity, List<JudgesGroupListBean.DataBeanX.DataBean> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public int getRelItemCount() {
        // One placeholder row when there is nothing to show
        return list != null && list.size() != 0 ? list.size() : 1;
    }

    @Override
    public int getItemViewType(int position) {
        return bodyOrNoDataType(super.getItemViewType(position), list);
    }

    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {
        // Uses the same emptiness test as getRelItemCount, so a null or empty list yields exactly
        // one NoDataEmpty row and never a group holder.
        if (list != null && list.size() != 0) {
            return judgesGroupViewHolder = new JudgesGroupViewHolder(activity, LayoutInflater.from(activity).inflate(R.layout.item_judges_group, parent, false), onChildClickListener, list);
        } else {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_no_data, parent, false);
            return new NoDataEmpty(activity, view, "NO_DATA");
        }
    }

    @Override
    public void setOnChildClickListener(OnChildClickListener childClickListener) {
        this.onChildClickListener = childClickListener;
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener clickListener) {

    }

    @Override
    public void setOnLongClickListener(OnLongClickListener longClickListener) {

    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Subtracting the mHeadViews count turns the adapter position into a list index: with one
        // entry there, position 3 becomes index 2.
        holder.init(position - mHeadViews.size());
    }
}
