/*
 * Shows a list of race entries in a list built on BaseAdapter, with one CalendarRaceViewHolder per
 * row, or a single no-data row when the list is null or empty. createRelHolder picks the holder,
 * getRelItemCount gives the row count, and onBindViewHolder hands each holder its data index
 * through init. The item click listener must be set before rows are created, because each holder
 * receives it in its constructor.
 */
package com.cynerix.performance.adapter.performance;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.bean.home.CalendarRaceListBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.holder.base.NoDataEmpty;
import com.cynerix.performance.holder.info.CalendarRaceViewHolder;

import java.util.List;

public class CalendarRaceAdapter extends BaseAdapter {

    private CalendarRaceViewHolder calendarRaceViewHolder;
    private List<CalendarRaceListBean.DataBeanX.DataBean> list;
    private Activity activity;
    private OnItemClickListener onItemClickListener;

    public CalendarRaceAdapter(Activity activity, List<CalendarRaceListBean.DataBeanX.DataBean> list) {

        this.activity = activity;
        this.list = list;
    }

    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {

        if (list != null && list.size() != 0) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_calendar_race, parent, false);
            // Each holder gets the whole list and the listener as it is at this moment, so a
            // listener set later does not reach holders already built.
            calendarRaceViewHolder = new CalendarRaceViewHolder(activity, view, onItemClickListener,list);
            return calendarRaceViewHolder;
        } else {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_no_data, parent, false);
            return new NoDataEmpty(activity, view, "NO_DATA");
        }
    }

    @Override
    public int getRelItemCount() {
        return list != null && list.size() != 0 ? list.size() : 1;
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

        // Subtracts the header views so data indices start at zero; with one header, position 1
        // binds item 0.
        viewHolder.init(position - mHeadViews.size());
    }
}
