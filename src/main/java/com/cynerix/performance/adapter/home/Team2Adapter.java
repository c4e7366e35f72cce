/*
 * Feeds a list of competition group members to Team2Holder rows through BaseAdapter. The
 * constructor's list reference sets the body row count and is handed to every holder.
 * onBindViewHolder tells each holder which list index it shows. The child-click listener is read
 * only when a holder is created, so setOnChildClickListener must be called before rows are built
 * or those holders get null.
 */
package com.cynerix.performance.adapter.home;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.bean.home.CompetitionInfoBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.holder.home.Team2Holder;

import java.util.List;

public class Team2Adapter extends BaseAdapter {

    private Activity activity;

    /**
     * Reassigned on every createRelHolder call, so it only ever refers to the most recently
     * created holder.
     */
    private Team2Holder oneHolder;

    private OnItemClickListener mOnItemClickListener;

    private OnChildClickListener mOnChildClickListener;

    /**
     * The caller's list is kept by reference, not copied, so later changes to it are seen by this
     * adapter and by every holder.
     */
    private List<CompetitionInfoBean.DataBean.CurrentStageBean.GroupMembersBean> list;

    public Team2Adapter(Activity activity, List<CompetitionInfoBean.DataBean.CurrentStageBean.GroupMembersBean> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {
        // View.inflate with a null root builds the row without a parent, so the row root's layout_
        // attributes get no parent LayoutParams; the row uses the item_add_team layout.
        oneHolder = new Team2Holder(View.inflate(activity, R.layout.item_add_team, null), mOnChildClickListener, list);
        return oneHolder;
    }

    @Override
    public int getRelItemCount() {
        // The list must not be null, since size() is called directly; header views are not counted
        // here.
        return list.size();
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public void setOnLongClickListener(OnLongClickListener onLongClickListener) {

    }

    @Override
    public void setOnChildClickListener(OnChildClickListener onChildClickListener) {

        this.mOnChildClickListener = onChildClickListener;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder baseViewHolder, int position) {
        // Header views take the first adapter positions, so their count is subtracted to get the
        // list index: with one header, position 3 binds member 2.
        baseViewHolder.init(position - mHeadViews.size());
    }
}
