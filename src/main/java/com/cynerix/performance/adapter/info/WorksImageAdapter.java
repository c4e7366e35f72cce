/*
 * Shows a list of strings as rows inflated from item_image, each handled by a
 * WorksImage2ViewHolder that receives the activity, the item-click listener and the whole list.
 * BaseAdapter calls createRelHolder to build rows, getRelItemCount for the data count, and
 * onBindViewHolder to give each holder its data index. Set the listener before rows are created,
 * because each holder takes the listener value current when it is built.
 */
package com.cynerix.performance.adapter.info;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.holder.info.WorksImage2ViewHolder;

import java.util.List;

public class WorksImageAdapter extends BaseAdapter {

    private Activity activity;
    private List<String> list;
    private WorksImage2ViewHolder worksImage2ViewHolder;
    private OnItemClickListener onItemClickListener;

    public WorksImageAdapter(Activity activity, List<String> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {
        // The listener is captured at construction, so one set after this holder exists never
        // reaches it; the field keeps just the most recently built holder.
        worksImage2ViewHolder = new WorksImage2ViewHolder(activity,
                LayoutInflater.from(activity).inflate(R.layout.item_image, parent, false)
                , onItemClickListener,
                list);
        return worksImage2ViewHolder;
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
    public void onBindViewHolder(BaseViewHolder holder, int realPosition) {
        // Removes header rows from the position so data indexes start at 0: with 1 header view,
        // position 3 binds data index 2.
        holder.init(realPosition - mHeadViews.size());
    }
}
