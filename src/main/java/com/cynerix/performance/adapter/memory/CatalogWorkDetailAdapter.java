/*
 * Lists catalog work entries with CatalogWorkDetailViewHolder rows inflated from
 * item_new_my_growth_record, or one item_no_data row when the list is null or empty. Both the item
 * and child click listeners are handed to each holder as it is created, so both setters must run
 * before rows are built. getItemViewType is not overridden here, so the inherited view type is
 * used and the choice of holder rests on the list alone.
 */
package com.cynerix.performance.adapter.memory;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.adapter.performance.UserCatalogWorkBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.holder.base.NoDataEmpty;
import com.cynerix.performance.holder.performance.CatalogWorkDetailViewHolder;

import java.util.List;

public class CatalogWorkDetailAdapter extends BaseAdapter {

    private Activity activity;
    private List<UserCatalogWorkBean.DataBeanX.DataBean> list;
    private OnItemClickListener onItemClickListener;
    private OnChildClickListener onChildClickListener;
    private CatalogWorkDetailViewHolder catalogWorkDetailViewHolder;


    public CatalogWorkDetailAdapter(Activity activity, List<UserCatalogWorkBean.DataBeanX.DataBean> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {
        // This empty test matches getRelItemCount, which returns 1 for a null or empty list so
        // that this branch supplies that single row.
        if (list != null && list.size() != 0) {
            View inflate = LayoutInflater.from(activity).inflate(R.layout.item_new_my_growth_record, parent, false);
            catalogWorkDetailViewHolder = new CatalogWorkDetailViewHolder(activity, inflate, onItemClickListener, onChildClickListener, list);
            return catalogWorkDetailViewHolder;
        } else {
            View inflate = LayoutInflater.from(activity).inflate(R.layout.item_no_data, parent, false);
            // The key string tells NoDataEmpty which empty message to show.
            return new NoDataEmpty(activity, inflate, "N0_CATALOG_DATA");
        }

    }

    @Override
    public int getRelItemCount() {

        // Example: three entries give three rows; zero entries or a null list give one row.
        return (list != null && list.size() != 0 ? list.size() : 1);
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
    public void setOnLongClickListener(OnLongClickListener onLongClickListener) {

    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Shifts the adapter position down by the size of mHeadViews so the holder indexes the
        // list from 0.
        holder.init(position - mHeadViews.size());
    }


}
