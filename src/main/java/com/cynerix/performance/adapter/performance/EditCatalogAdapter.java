/*
 * Shows catalog list entries for editing, with one EditCatalogViewHolder per row, or a single
 * no-data row when the list is null or empty. Only the child click listener is kept, and the item
 * and long click setters ignore their argument. Each holder gets the list and the child listener
 * when it is constructed, so setOnChildClickListener must be called before rows are created.
 */
package com.cynerix.performance.adapter.performance;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.bean.memory.CatalogBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.holder.base.NoDataEmpty;
import com.cynerix.performance.holder.performance.EditCatalogViewHolder;

import java.util.List;

public class EditCatalogAdapter extends BaseAdapter {

    private EditCatalogViewHolder editCatalogViewHolder;
    private List<CatalogBean.DataBean.ListBean> list;
    private Activity activity;
    private OnChildClickListener onChildClickListener;

    public EditCatalogAdapter(Activity activity, List<CatalogBean.DataBean.ListBean> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {

        if (list != null && list.size() != 0) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_edit_catalog, parent, false);
            // Child click events from the row come through the listener passed here, which is the
            // only listener this adapter forwards.
            editCatalogViewHolder = new EditCatalogViewHolder(activity, view, onChildClickListener,list);
            return editCatalogViewHolder;
        } else {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_no_data, parent, false);
            return new NoDataEmpty(activity, view, "NO_DATA");
        }
    }

    @Override
    public int getRelItemCount() {
        // A list of four gives 4, while a null or empty list gives 1 for the placeholder.
        return list != null && list.size() != 0 ? list.size() : 1;
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {

    }

    @Override
    public void setOnChildClickListener(OnChildClickListener onChildClickListener) {
        this.onChildClickListener = onChildClickListener;
    }

    @Override
    public void setOnLongClickListener(OnLongClickListener onLongClickListener) {

    }

    @Override
    public void onBindViewHolder(BaseViewHolder viewHolder, int position) {
        // Header views come first, so their count is taken off before the holder sees the index.
        viewHolder.init(position - mHeadViews.size());
    }
}
