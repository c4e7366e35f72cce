/*
 * Shows UserCatalogWorkBean.DataBeanX.DataBean entries, with one EditCatalogWorkViewHolder per
 * row, or a single no-data row when the list is null or empty. Only the item click listener is
 * kept, and it is passed to holders when they are built; the child and long click setters do
 * nothing. Because holders capture the listener at creation, it must be set before the list lays
 * out its rows.
 */
package com.cynerix.performance.adapter.performance;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.holder.base.NoDataEmpty;
import com.cynerix.performance.holder.performance.EditCatalogWorkViewHolder;

import java.util.List;

public class EditCatalogWorkAdapter extends BaseAdapter {

    private EditCatalogWorkViewHolder editCatalogWorkViewHolder;
    /**
     * Kept by reference, so adding to or clearing this list outside the adapter changes the count
     * it reports.
     */
    private List<UserCatalogWorkBean.DataBeanX.DataBean> list;
    private Activity activity;
    private OnItemClickListener onItemClickListener;

    public EditCatalogWorkAdapter(Activity activity, List<UserCatalogWorkBean.DataBeanX.DataBean> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {

        // The holder type is chosen from the list state at creation time: an empty list gives
        // NoDataEmpty with the item_no_data layout.
        if (list != null && list.size() != 0) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_edit_catalog_work, parent, false);
            editCatalogWorkViewHolder = new EditCatalogWorkViewHolder(activity, view, onItemClickListener, list);
            return editCatalogWorkViewHolder;
        } else {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_no_data, parent, false);
            return new NoDataEmpty(activity, view, "NO_DATA");
        }
    }

    @Override
    public int getRelItemCount() {
        return list != null && list.size() != 0 ? list.size() : 1;
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void setOnChildClickListener(OnChildClickListener onChildClickListener) {

    }

    @Override
    public void setOnLongClickListener(OnLongClickListener onLongClickListener) {

    }

    @Override
    public void onBindViewHolder(BaseViewHolder viewHolder, int position) {

        viewHolder.init(position - mHeadViews.size());
    }
}
