/*
 * Shows one item_date row per string in the list. Each WeekViewHolder is built with the whole list
 * and bound by its index after any header rows, and no listeners are kept.
 */
package com.cynerix.performance.adapter.info;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.holder.info.WeekViewHolder;

import java.util.List;

public class WeekAdapter extends BaseAdapter {

    private Activity activity;
    private List<String> list;
    private WeekViewHolder weekViewHolder;

    public WeekAdapter(Activity activity, List<String> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener listener) {

    }

    @Override
    public void setOnChildClickListener(OnChildClickListener listener) {

    }

    @Override
    public void setOnLongClickListener(OnLongClickListener listener) {

    }

    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {
        // With attachToRoot false, RecyclerView attaches the view itself while the parent's layout
        // params still apply.
        View weekFooterView = LayoutInflater.from(activity).inflate(R.layout.item_date, parent, false);
        return weekViewHolder = new WeekViewHolder(weekFooterView, list);
    }

    @Override
    public int getRelItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The header views counted in mHeadViews are subtracted, so the first string gets index 0.
        holder.init(position - mHeadViews.size());
    }
}
