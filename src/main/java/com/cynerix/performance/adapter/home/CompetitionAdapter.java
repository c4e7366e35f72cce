/*
 * Lists matches, or a single no-data placeholder row when the list is null or empty. In that case
 * getRelItemCount reports one row. getItemViewType passes the base type and the list through
 * bodyOrNoDataType. createRelHolder inflates item_no_data for the placeholder or item_competition
 * for a match. Match holders receive both click listeners as they stand when the holder is
 * created.
 */
package com.cynerix.performance.adapter.home;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.bean.home.MatchListBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.holder.base.NoDataEmpty;
import com.cynerix.performance.holder.home.CompetitionViewHolder;

import java.util.List;

/**
 * @description：赛事列表
 */
public class CompetitionAdapter extends BaseAdapter {

    private Activity activity;
    private List<MatchListBean.DataBeanX.DataBean> list;
    private OnItemClickListener onItemClickListener;
    private OnChildClickListener onChildClickListener;
    private CompetitionViewHolder competitionViewHolder;

    public CompetitionAdapter(Activity activity, List<MatchListBean.DataBeanX.DataBean> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {
        // Chooses the placeholder by the list state at creation time, not by viewType.
        if (list == null || list.size() == 0) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_no_data, parent, false);
            return new NoDataEmpty(activity, view, "NO_DATA");
        }
        competitionViewHolder = new CompetitionViewHolder(activity, LayoutInflater.from(activity).inflate(R.layout.item_competition, parent, false), onItemClickListener,onChildClickListener, list);
        return competitionViewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        // Hands the base type and the list to bodyOrNoDataType from the base class, which decides
        // the type for this row.
        return bodyOrNoDataType(super.getItemViewType(position), list);
    }

    @Override
    public int getRelItemCount() {
        // Example: a null or empty list gives 1 row (the placeholder), and a list of 5 matches
        // gives 5.
        if (list == null || list.size() == 0) {
            return 1;
        } else {
            return list.size();
        }
    }

    @Override
    public void setOnChildClickListener(OnChildClickListener onChildClickListener) {
        // Must be set before rows are created, because each match holder copies the listener at
        // construction.
        this.onChildClickListener = onChildClickListener;
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        // Same timing rule as the child-click listener.
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void setOnLongClickListener(OnLongClickListener onLongClickListener) {

    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // For the placeholder row this yields index 0 when there are no header views.
        holder.init(position - mHeadViews.size());
    }
}
