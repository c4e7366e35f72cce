/*
 * Adapts NewWorkListBean.DataBeanX.DataBean entries into NewWorkListViewHolder rows, one per
 * entry, with no no-data row. The item and child listeners, together with the list, go into each
 * holder when it is built, and binding supplies the list index with the head views subtracted.
 */
package com.cynerix.performance.adapter.memory;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.bean.memory.NewWorkListBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.holder.memory.NewWorkListViewHolder;

import java.util.List;

public class NewWorkListAdapter extends BaseAdapter {
    /**
     * Holds only the latest holder, since each creation replaces it.
     */
    private NewWorkListViewHolder newWorkListViewHolder;
    private Activity activity;
    private List<NewWorkListBean.DataBeanX.DataBean> list;

    public NewWorkListAdapter(Activity activity, List<NewWorkListBean.DataBeanX.DataBean> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public BaseViewHolder createRelHolder(ViewGroup viewGroup, int viewType) {
        // The listener fields are read now, so set both before rows are created; earlier holders
        // keep the earlier values.
        newWorkListViewHolder = new NewWorkListViewHolder(activity, LayoutInflater.from(activity).inflate(R.layout.item_new_work_list, viewGroup, false), onItemClickListener, onChildClickListener, list);
        return newWorkListViewHolder;
    }

    @Override
    public int getRelItemCount() {
        // Requires a non-null list. The row count equals the entry count, and zero entries means
        // zero rows.
        return list.size();
    }
    private OnItemClickListener onItemClickListener;
    @Override
    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    /**
     * Long presses are not wired for this list.
     */
    @Override
    public void setOnLongClickListener(OnLongClickListener listener) {
    }
    private OnChildClickListener onChildClickListener;

    @Override
    public void setOnChildClickListener(OnChildClickListener listener) {
        onChildClickListener = listener;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // With two head views, position 2 maps to index 0.
        holder.init(position - mHeadViews.size());
    }
}
