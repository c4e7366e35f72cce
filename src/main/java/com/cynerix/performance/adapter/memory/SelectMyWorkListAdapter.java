/*
 * Adapts MyWorkListBean.DataBeanX.DataBean entries into SelectMyWorkListViewHolder rows, or into
 * one NoDataEmpty row when the list is null or empty. It shares the row layout resource with the
 * recycle-bin adapter. The row count and the holder choice use the same null-or-empty test, and
 * the item listener plus the list are passed into each holder at creation.
 */
package com.cynerix.performance.adapter.memory;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.bean.me.MyWorkListBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.holder.base.NoDataEmpty;
import com.cynerix.performance.holder.performance.SelectMyWorkListViewHolder;

import java.util.List;

public class SelectMyWorkListAdapter extends BaseAdapter {
    /**
     * Replaced every time createRelHolder runs.
     */
    private SelectMyWorkListViewHolder selectMyWorkListViewHolder;
    private Activity activity;
    private List<MyWorkListBean.DataBeanX.DataBean> list;

    public SelectMyWorkListAdapter(Activity activity, List<MyWorkListBean.DataBeanX.DataBean> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public BaseViewHolder createRelHolder(ViewGroup viewGroup, int viewType) {
        // Chosen from the list state at creation, not from viewType. An empty list pairs with the
        // count of 1.
        if (list == null || list.size() == 0) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_no_data, viewGroup, false);
            return new NoDataEmpty(activity, view, "NO_DATA");
        }
        // The item listener is read now, so setOnItemClickListener must precede row creation.
        selectMyWorkListViewHolder = new SelectMyWorkListViewHolder(activity, LayoutInflater.from(activity).inflate(R.layout.item_edit_catalog_work, viewGroup, false), onItemClickListener, list);
        return selectMyWorkListViewHolder;
    }

    @Override
    public int getRelItemCount() {
        // Returns 1 for a null or empty list so the placeholder exists. A list of 2 gives 2.
        return list == null || list.size() == 0 ? 1 : list.size();
    }

    private OnItemClickListener onItemClickListener;

    @Override
    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    /**
     * Child clicks and long presses are not forwarded.
     */
    @Override
    public void setOnChildClickListener(OnChildClickListener listener) {

    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Converts the adapter position to a list index. With one head view, position 2 becomes 1.
        holder.init(position - mHeadViews.size());
    }

    @Override
    public void setOnLongClickListener(OnLongClickListener listener) {

    }
}
