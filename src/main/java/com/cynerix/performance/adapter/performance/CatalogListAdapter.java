/*
 * Shows the entries of one catalog data bean as rows, with one CatalogListViewHolder each, or a
 * single no-data row when the bean is null or its list is empty. The row count and the holder
 * choice use the same test, so the one counted placeholder row is built as NoDataEmpty. Holders
 * get the whole bean and the item click listener when they are created, so the listener has to be
 * set first.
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
import com.cynerix.performance.holder.memory.CatalogListViewHolder;

public class CatalogListAdapter extends BaseAdapter {

    private CatalogListViewHolder catalogListViewHolder;
    private CatalogBean.DataBean bean;
    private Activity activity;
    private OnItemClickListener onItemClickListener;

    public CatalogListAdapter(Activity activity, CatalogBean.DataBean dataBean) {
        this.activity = activity;
        this.bean = dataBean;
    }

    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {

        if (bean != null && bean.getList().size() != 0) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_catalog_list, parent, false);
            catalogListViewHolder = new CatalogListViewHolder(activity, view, onItemClickListener,bean);
            return catalogListViewHolder;
        } else {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_no_data, parent, false);
            return new NoDataEmpty(activity, view, "NO_DATA");
        }
    }

    @Override
    public int getRelItemCount() {
        // Returns 1, not 0, for a null bean or an empty list so the placeholder row has a slot; a
        // list of three entries gives 3.
        return bean != null && bean.getList().size() != 0 ? bean.getList().size() : 1;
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
