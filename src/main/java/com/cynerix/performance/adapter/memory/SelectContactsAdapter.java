/*
 * Adapts SelectContactsBean.DataBeanX.DataBean entries into SelectContactsViewHolder rows, or into
 * one NoDataEmpty row when the list is null or empty. It also sends the view type through the base
 * class's bodyOrNoDataType with the list, so the type can reflect whether the list holds data.
 * Only the item listener reaches the holders, together with the shared list, and binding gives
 * each holder its index.
 */
package com.cynerix.performance.adapter.memory;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.bean.memory.SelectContactsBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.holder.base.NoDataEmpty;
import com.cynerix.performance.holder.memory.SelectContactsViewHolder;

import java.util.List;

public class SelectContactsAdapter extends BaseAdapter {
    /**
     * Reassigned on each holder creation, so it refers only to the latest one.
     */
    private SelectContactsViewHolder selectContactsViewHolder;
    private Activity activity;
    private List<SelectContactsBean.DataBeanX.DataBean> list;

    public SelectContactsAdapter(Activity activity, List<SelectContactsBean.DataBeanX.DataBean> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public BaseViewHolder createRelHolder(ViewGroup viewGroup, int viewType) {
        // The branch depends on the list at creation time. A null list produces the single
        // placeholder that getRelItemCount counts as 1.
        if (list == null || list.size() == 0) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_no_data, viewGroup, false);
            return new NoDataEmpty(activity, view, "NO_DATA");
        }
        // The item listener value is captured here, so set it before rows are created.
        selectContactsViewHolder = new SelectContactsViewHolder(activity, LayoutInflater.from(activity).inflate(R.layout.item_select_contacts, viewGroup, false), onItemClickListener, list);
        return selectContactsViewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        // Hands the base type and the list to bodyOrNoDataType, letting the type take the list's
        // content into account.
        return bodyOrNoDataType(super.getItemViewType(position), list);
    }

    @Override
    public int getRelItemCount() {
        // Returns 1 for a null or empty list so the placeholder shows. Otherwise it returns the
        // contact count, for example 5.
        return list == null || list.size() == 0 ? 1 : list.size();
    }
    private OnItemClickListener onItemClickListener;
    @Override
    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    /**
     * Child clicks and long presses have no effect here.
     */
    @Override
    public void setOnChildClickListener(OnChildClickListener listener) {

    }

    @Override
    public void setOnLongClickListener(OnLongClickListener listener) {

    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Subtracts the head views. With one head view, position 3 becomes index 2.
        holder.init(position - mHeadViews.size());
    }
}
