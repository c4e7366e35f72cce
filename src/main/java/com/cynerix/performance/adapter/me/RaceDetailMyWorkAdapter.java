/*
 * Lists the WorksBeanX entries of a MyRaceDetailBean, one RaceDetailMyWorkViewHolder per entry.
 * Each holder receives the activity, the whole list, and the child and item click listeners. The
 * row count tracks the list's current size, and binding hands the holder the adapter position
 * minus the size of mHeadViews. The listeners are passed in when a holder is created, so they need
 * to be set before the list first lays out its rows.
 */
package com.cynerix.performance.adapter.me;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.bean.me.MyRaceDetailBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.holder.me.RaceDetailMyWorkViewHolder;

import java.util.List;

public class RaceDetailMyWorkAdapter extends BaseAdapter {

    private List<MyRaceDetailBean.DataBean.WorksBeanX> list;
    private RaceDetailMyWorkViewHolder raceDetailMyWorkViewHolder;
    private Activity activity;

    public RaceDetailMyWorkAdapter(Activity activity, List<MyRaceDetailBean.DataBean.WorksBeanX> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {
        // Inflating against parent with attachToRoot false keeps the item's XML layout parameters
        // without adding the view to parent, leaving attachment to the list itself.
        View view = LayoutInflater.from(activity).inflate(R.layout.item_race_detail_my_work, parent, false);
        raceDetailMyWorkViewHolder = new RaceDetailMyWorkViewHolder(activity, view, onChildClickListener, onItemClickListener, list);
        return raceDetailMyWorkViewHolder;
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
        this.onChildClickListener = onChildClickListener;
    }

    @Override
    public void setOnLongClickListener(OnLongClickListener onLongClickListener) {

    }

    private OnItemClickListener onItemClickListener;
    private OnChildClickListener onChildClickListener;

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // With one entry in mHeadViews, position 3 binds index 2 of the works list.
        holder.init(position - mHeadViews.size());
    }
}
