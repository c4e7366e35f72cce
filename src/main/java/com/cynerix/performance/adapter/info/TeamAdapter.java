/*
 * Shows one AddTeamHolder row per entry in the team list. Every holder gets the whole list and the
 * child click listener, and is bound by its index after any header rows.
 */
package com.cynerix.performance.adapter.info;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.bean.home.TeamBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.holder.info.AddTeamHolder;

import java.util.List;

public class TeamAdapter extends BaseAdapter {

    private Activity activity;
    private List<TeamBean> list;
    private AddTeamHolder oneHolder;
    private OnItemClickListener mOnItemClickListener;
    private OnChildClickListener mOnChildClickListener;

    public TeamAdapter(Activity activity, List<TeamBean> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public void setOnLongClickListener(OnLongClickListener listener) {

    }

    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(activity, R.layout.item_add_team, null);
        // The child click listener is read when the holder is created, so setOnChildClickListener
        // must run before rows are created. Holders built earlier keep whatever listener was set
        // at that time, possibly null.
        return oneHolder = new AddTeamHolder(view, mOnChildClickListener, list);
    }

    @Override
    public int getRelItemCount() {
        return list.size();
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public void setOnChildClickListener(OnChildClickListener listener) {
        this.mOnChildClickListener = listener;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Position minus the number of header views gives the row's index into list, counted from
        // 0.
        holder.init(position - mHeadViews.size());
    }
}
