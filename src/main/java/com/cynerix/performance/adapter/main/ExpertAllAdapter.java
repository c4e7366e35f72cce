/*
 * Lists experts, with a single NoDataEmpty placeholder row when the list is null or empty.
 * Otherwise there is one ExpertAllViewHolder per entry. Row count, view type and holder creation
 * all test the list the same way, so they stay consistent. Each expert holder gets the item-click
 * listener current at creation time and the shared list, so setOnItemClickListener must precede
 * row creation for clicks to reach it.
 */
package com.cynerix.performance.adapter.main;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.bean.main.ExpertListBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.holder.base.NoDataEmpty;
import com.cynerix.performance.holder.main.ExpertAllViewHolder;

import java.util.List;

public class ExpertAllAdapter extends BaseAdapter {

    private Activity activity;
    private List<ExpertListBean.DataBeanX.DataBean> list;

    private OnItemClickListener onItemClickListener;

    private BaseAdapter.OnChildClickListener onChildClickListener;

    public ExpertAllAdapter(Activity activity, List<ExpertListBean.DataBeanX.DataBean> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {
        // Decided from the list's state when the holder is created, not from viewType; null and
        // empty lists are treated the same.
        if (list == null || list.size() == 0) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_no_data, parent, false);
            return new NoDataEmpty(activity, view, "NO_DATA");
        } else {
            // The listener is passed by value at this moment; a listener set later does not reach
            // holders that already exist.
            return new ExpertAllViewHolder(activity, LayoutInflater.from(activity).inflate(R.layout.item_all_expert, parent, false), onItemClickListener, list);
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder baseViewHolder, int position) {
        // Maps the adapter position to a list index by removing the header offset: one header and
        // position 4 gives index 3.
        baseViewHolder.init(position - mHeadViews.size());
    }

    @Override
    public int getItemViewType(int position) {
        // Supplies the list so the type can depend on whether the placeholder or real data is
        // showing.
        return bodyOrNoDataType(super.getItemViewType(position), list);
    }

    @Override
    public int getRelItemCount() {
        // Returns 1 for a null or empty list so the placeholder row is shown; otherwise one row
        // per expert.
        if (list == null || list.size() == 0) {
            return 1;
        } else {
            return list.size();
        }
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        // Takes effect only for holders created after this call.
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void setOnChildClickListener(BaseAdapter.OnChildClickListener onChildClickListener) {
        this.onChildClickListener = onChildClickListener;
    }

    @Override
    public void setOnLongClickListener(OnLongClickListener onLongClickListener) {

    }
}
