/*
 * Inflates item_advs rows for a list of ad entries and binds each row by its index in that list.
 * Every row gets an AdvsViewHolder that shares the activity, the list and the item-click listener.
 * Header rows from the base adapter are skipped when positions are mapped to list indexes.
 */
package com.cynerix.performance.adapter.info;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.bean.home.AdsDetailBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.holder.info.AdvsViewHolder;

import java.util.List;

public class AdvsAdapter extends BaseAdapter {
    private Activity activity;
    private List<AdsDetailBean.DataBean> list;
    private OnItemClickListener onItemClickListener;
    /**
     * Holds only the most recently created holder; earlier holders are not referenced here.
     */
    private AdvsViewHolder advsViewHolder;

    public AdvsAdapter(Activity activity, List<AdsDetailBean.DataBean> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_advs, parent, false);
        // The listener is read when the holder is built, so setOnItemClickListener must be called
        // before rows are created. Holders created earlier keep null.
        advsViewHolder = new AdvsViewHolder(activity, view, onItemClickListener, list);
        return advsViewHolder;
    }

    @Override
    public int getRelItemCount() {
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
        // Adapter positions include header rows, so the list index is the position minus the
        // header count. With one header, position 3 binds list index 2.
        holder.init(position - mHeadViews.size());
    }
}
