/*
 * Shows the options of one extra form field as checkbox rows. Each CheckBoxViewHolder gets the
 * shared options list together with the position and flag given to the constructor. It then binds
 * the option at its list index once header views are subtracted.
 */
package com.cynerix.performance.adapter.home;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.bean.home.CompetitionDetailBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.holder.home.CheckBoxViewHolder;

import java.util.List;

public class CheckBoxAdapter extends BaseAdapter {
    private Activity activity;
    private List<CompetitionDetailBean.DataBean.ExtraFormsBean.OptionsBean> list;
    private OnItemClickListener onItemClickListener;
    private CheckBoxViewHolder checkBoxViewHolder;
    /**
     * Fixed at construction and passed unchanged into every holder. Inside onBindViewHolder, the
     * parameter of the same name hides this field.
     */
    private int position ;
    private int flag;

    public CheckBoxAdapter(Activity activity, List<CompetitionDetailBean.DataBean.ExtraFormsBean.OptionsBean> list,int position,int flag) {
        this.activity = activity;
        this.list = list;
        this.position=position;
        this.flag=flag;
    }

    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {
        // All rows share one layout and one view type, so viewType is not consulted.
        checkBoxViewHolder = new CheckBoxViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_checkbox, parent, false),list,position,flag);
        return checkBoxViewHolder;
    }

    @Override
    public int getRelItemCount() {
        // Assumes a non-null list.
        return list.size();
    }

    @Override
    public void setOnChildClickListener(OnChildClickListener onChildClickListener) {

    }

    @Override
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void setOnLongClickListener(OnLongClickListener onLongClickListener) {

    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Example: with no header views, adapter position 0 binds option 0.
        holder.init(position - mHeadViews.size());
    }
}
