/*
 * Shows one video row per string in the list. Each row is inflated from item_judges_more_video_two
 * and given to a JudgesMoreVideoViewHolder together with the shared list. onBindViewHolder then
 * tells each holder its list index.
 */
package com.cynerix.performance.adapter.me.judges;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.holder.me.judges.JudgesMoreVideoViewHolder;

import java.util.List;

public class JudgesMoreVideoTwoAdapter extends BaseAdapter {

    /**
     * Overwritten whenever a holder is created, so it only tracks the newest one.
     */
    private JudgesMoreVideoViewHolder judgesMoreVideoViewHolder;
    private Activity activity;
    private List<String> list;

    public JudgesMoreVideoTwoAdapter(Activity activity, List<String> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(activity).inflate(R.layout.item_judges_more_video_two, parent, false);
        return judgesMoreVideoViewHolder = new JudgesMoreVideoViewHolder(activity, inflate, list);
    }


    @Override
    public void setOnChildClickListener(OnChildClickListener childClickListener) {

    }

    @Override
    public void setOnItemClickListener(OnItemClickListener clickListener) {

    }

    @Override
    public void setOnLongClickListener(OnLongClickListener longClickListener) {

    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Position minus the mHeadViews count yields the list index; for example, one entry there
        // maps position 4 to index 3.
        holder.init(position - mHeadViews.size());
    }

    @Override
    public int getRelItemCount() {
        // Reads the size directly, so the list must be non-null; an empty list gives zero rows.
        return list.size();
    }
}
