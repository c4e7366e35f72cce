/*
 * Inflates item_good_screen_address rows for a list of address entries. Each
 * GoodScreenAddressViewHolder is created with the activity, the item-click listener and the shared
 * list. Rows are bound by list index after the base adapter's header rows are subtracted.
 */
package com.cynerix.performance.adapter.info;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.bean.memory.SbAddressBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.holder.info.GoodScreenAddressViewHolder;

import java.util.List;

public class GoodScreenAddressAdapter extends BaseAdapter {
    private Activity activity;
    private List<SbAddressBean> list;
    private OnItemClickListener onItemClickListener;
    /**
     * Holds only the most recently created holder.
     */
    private GoodScreenAddressViewHolder goodScreenAddressViewHolder;

    public GoodScreenAddressAdapter(Activity activity, List<SbAddressBean> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_good_screen_address, parent, false);
        // The listener is read here, so setOnItemClickListener must be called before rows are
        // created; holders created earlier keep null.
        goodScreenAddressViewHolder = new GoodScreenAddressViewHolder(activity, view, onItemClickListener, list);
        return goodScreenAddressViewHolder;
    }

    @Override
    public int getRelItemCount() {
        // The count is the list size alone, so an empty list shows no rows and no placeholder.
        return list.size();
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
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // With one header, adapter position 1 binds list index 0.
        holder.init(position - mHeadViews.size());
    }
}
