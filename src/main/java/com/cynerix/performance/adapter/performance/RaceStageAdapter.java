/*
 * Lists race stages, one row per element of the given list, each inflated from item_race_stage.
 * Every holder receives the whole list and uses the index that onBindViewHolder passes to init to
 * pick its entry. All three listener setters ignore their argument, so this adapter wires no click
 * or long-click callbacks to its rows.
 */
package com.cynerix.performance.adapter.performance;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.bean.home.RaceDetailBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.holder.performance.RaceStageViewHolder;

import java.util.List;

public class RaceStageAdapter extends BaseAdapter {
    private Activity activity;
    private List<RaceDetailBean.DataBean.RaceDataBean.RaceStageBean>list;
    private RaceStageViewHolder raceStageViewHolder;
    public RaceStageAdapter(Activity activity, List<RaceDetailBean.DataBean.RaceDataBean.RaceStageBean>list){
        this.activity=activity;
        this.list=list;
    }
    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {
        // Inflating against parent with attachToRoot false keeps the parent's layout params
        // without adding the view; each new holder replaces the one kept in the field.
        return raceStageViewHolder = new RaceStageViewHolder(activity, LayoutInflater.from(activity).inflate(R.layout.item_race_stage, parent, false),list);
    }

    @Override
    public int getRelItemCount() {
        // The list is read on every call rather than counted once, so changes the caller makes to
        // it change the row count.
        return list.size();
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Shifts past head views so list index 0 maps to the first stage row.
        holder.init(position - mHeadViews.size());
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {

    }

    @Override
    public void setOnChildClickListener(OnChildClickListener onChildClickListener) {

    }

    @Override
    public void setOnLongClickListener(OnLongClickListener onLongClickListener) {

    }
}
