/*
 * Shows a list of strings as item_race_system_radio_value rows. Each row is a
 * RaceSystemRadioValueViewHolder that gets the activity, the whole list and the item click
 * listener. onBindViewHolder passes each holder its index. The listener reaches only holders
 * created after setOnItemClickListener is called.
 */
package com.cynerix.performance.adapter.info;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.holder.performance.RaceSystemRadioValueViewHolder;

import java.util.List;

public class RaceSystemRadioValueAdapter extends BaseAdapter {
    private Activity activity;
    private List<String> list;
    private OnItemClickListener onItemClickListener;
    /**
     * Refers only to the most recent holder, overwritten on each createRelHolder call.
     */
    private RaceSystemRadioValueViewHolder raceSystemRadioValueViewHolder;

    public RaceSystemRadioValueAdapter(Activity activity, List<String> list) {
        this.activity = activity;
        this.list = list;
    }


    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {
        // The listener field is read now, so holders built earlier keep the earlier value,
        // possibly null.
        raceSystemRadioValueViewHolder = new RaceSystemRadioValueViewHolder(activity, LayoutInflater.from(activity).inflate(R.layout.item_race_system_radio_value, parent, false), list, onItemClickListener);
        return raceSystemRadioValueViewHolder;
    }

    @Override
    public int getRelItemCount() {
        // One row per string in the list.
        return list.size();
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void setOnChildClickListener(OnChildClickListener mOnChildClickListener) {

    }

    @Override
    public void setOnLongClickListener(OnLongClickListener onLongClickListener) {

    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // With two entries in mHeadViews, adapter position 5 reaches init as 3.
        holder.init(position - mHeadViews.size());
    }
}
