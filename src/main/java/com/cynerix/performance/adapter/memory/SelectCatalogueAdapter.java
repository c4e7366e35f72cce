/*
 * Adapts CatalogBean.DataBean.ListBean entries into SelectCatalogueViewHolder rows, one per entry,
 * with no no-data row. The item listener stored by its setter goes into each holder at creation,
 * together with the shared list. Binding passes each holder its list index with the head views
 * removed.
 */
package com.cynerix.performance.adapter.memory;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.bean.memory.CatalogBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.holder.memory.SelectCatalogueViewHolder;

import java.util.List;

public class SelectCatalogueAdapter extends BaseAdapter {
    /**
     * Keeps only the most recently built holder.
     */
    private SelectCatalogueViewHolder selectCatalogueViewHolder;
    private Activity activity;
    private List<CatalogBean.DataBean.ListBean> list;

    public SelectCatalogueAdapter(Activity activity, List<CatalogBean.DataBean.ListBean> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public BaseViewHolder createRelHolder(ViewGroup viewGroup, int viewType) {
        // The item listener is read at creation, so set it before the list first lays out rows.
        selectCatalogueViewHolder = new SelectCatalogueViewHolder(activity, LayoutInflater.from(activity).inflate(R.layout.item_catalog_list, viewGroup, false), onItemClickListener, list);
        return selectCatalogueViewHolder;
    }

    @Override
    public int getRelItemCount() {
        // Requires a non-null list. Zero entries give zero rows.
        return list.size();
    }
    private OnItemClickListener onItemClickListener;
    @Override
    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    /**
     * Child clicks and long presses are not passed on.
     */
    @Override
    public void setOnChildClickListener(OnChildClickListener listener) {

    }

    @Override
    public void setOnLongClickListener(OnLongClickListener listener) {

    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // With one head view, position 1 maps to entry 0.
        holder.init(position - mHeadViews.size());
    }
}
