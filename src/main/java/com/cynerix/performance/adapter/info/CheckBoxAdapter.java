/*
 * Shows one item_checkbox row per option in a list. Each row is bound by a CheckBoxViewHolder
 * built from the row view, the option list and a position given by the caller. The holder receives
 * neither the activity nor any listener.
 */
package com.cynerix.performance.adapter.info;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.bean.home.RaceSystemBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.holder.info.CheckBoxViewHolder;

import java.util.List;

public class CheckBoxAdapter extends BaseAdapter {
    private Activity activity;
    private List<RaceSystemBean.DataBean.SignItemsBean.OptionsBean> list;
    private CheckBoxViewHolder checkBoxViewHolder;
    private OnItemClickListener onItemClickListener;
    /**
     * Index supplied by the caller at construction, separate from row positions. Every holder this
     * adapter creates gets the same value.
     */
    private int position;

    public CheckBoxAdapter(Activity activity, List<RaceSystemBean.DataBean.SignItemsBean.OptionsBean> list, int position) {
        this.activity = activity;
        this.list = list;
        this.position = position;
    }

    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_checkbox, parent, false);
        // Each new holder shares the same option list reference and the constructor's position,
        // not its own row position.
        checkBoxViewHolder = new CheckBoxViewHolder(view, list, position);
        return checkBoxViewHolder;
    }

    @Override
    public int getRelItemCount() {
        // One row per option; an empty list shows no rows.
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
        // Header rows are subtracted to turn the adapter position into an option index.
        holder.init(position - mHeadViews.size());
    }
}
