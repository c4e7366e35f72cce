/*
 * Adapts RecycleBinListBean.DataBeanX.DataBean entries into RecycleBinViewHolder rows, or into one
 * NoDataEmpty row when the list is null or empty. The row count and the holder choice use the same
 * null-or-empty test. Only the item listener is handed to the holders, together with the shared
 * list, and binding gives each holder its index.
 */
package com.cynerix.performance.adapter.memory;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.bean.memory.RecycleBinListBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.holder.base.NoDataEmpty;
import com.cynerix.performance.holder.memory.RecycleBinViewHolder;

import java.util.List;

public class RecycleBinAdapter extends BaseAdapter {
    /**
     * Replaced by each createRelHolder call.
     */
    private RecycleBinViewHolder recycleBinViewHolder;
    private Activity activity;
    private List<RecycleBinListBean.DataBeanX.DataBean> list;

    public RecycleBinAdapter(Activity activity, List<RecycleBinListBean.DataBeanX.DataBean> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public BaseViewHolder createRelHolder(ViewGroup viewGroup, int viewType) {
        // Decided from the list state at creation time, not from viewType. An empty list gives the
        // single placeholder counted by getRelItemCount.
        if (list == null || list.size() == 0) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_no_data, viewGroup, false);
            return new NoDataEmpty(activity, view, "NO_DATA");
        }
        // The item listener is captured here, so call setOnItemClickListener before rows appear.
        recycleBinViewHolder = new RecycleBinViewHolder(activity, LayoutInflater.from(activity).inflate(R.layout.item_edit_catalog_work, viewGroup, false), onItemClickListener, list);
        return recycleBinViewHolder;
    }

    @Override
    public int getRelItemCount() {
        // Returns 1 for a null or empty list so the placeholder shows. A list of 6 returns 6.
        return list == null || list.size() == 0 ? 1 : list.size();
    }

    private OnItemClickListener onItemClickListener;

    @Override
    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    /**
     * Child clicks and long presses are not forwarded to these rows.
     */
    @Override
    public void setOnChildClickListener(OnChildClickListener listener) {

    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Shifts the position past the head views. With one head view, position 1 becomes index 0.
        holder.init(position - mHeadViews.size());
    }

    @Override
    public void setOnLongClickListener(OnLongClickListener listener) {

    }
}
