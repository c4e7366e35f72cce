/*
 * Binds a list of strings to rows inflated from item_works_video, each wrapped in a
 * WorksVideo2ViewHolder that is given the activity and the full list but no listener. The row
 * count equals the list size, and binding shifts each position past the header rows before calling
 * the holder's init. The three listener setters leave the adapter's state unchanged.
 */
package com.cynerix.performance.adapter.info;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.holder.info.WorksVideo2ViewHolder;

import java.util.List;

public class WorksVideoAdapter extends BaseAdapter {

    private Activity activity;
    private List<String> list;
    private WorksVideo2ViewHolder worksVideo2ViewHolder;

    public WorksVideoAdapter(Activity activity, List<String> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false lets the inflated row take layout parameters from
        // the parent without being added to it, leaving attachment to the list.
        View inflate = LayoutInflater.from(activity).inflate(R.layout.item_works_video, parent, false);
        worksVideo2ViewHolder = new WorksVideo2ViewHolder(activity, inflate, list);

        return worksVideo2ViewHolder;
    }

    @Override
    public int getRelItemCount() {
        return list.size();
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

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int realPosition) {
        // With no headers the data index equals the position; with one header, position 1 binds
        // index 0.
        holder.init(realPosition - mHeadViews.size());
    }
}
