/*
 * Shows a list of TeamBean entries as AddTeamHolder rows built from the item_add_team layout. The
 * list passed in sets the row count and is shared by reference with each holder. The child-click
 * listener is captured when a holder is created, so it has to be set before any rows are built.
 */
package com.cynerix.performance.adapter.home;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.bean.home.TeamBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.holder.home.AddTeamHolder;

import java.util.List;

public class TeamAdapter extends BaseAdapter {

    private Activity activity;

    /**
     * Each createRelHolder call replaces this, so it holds only the last holder created.
     */
    private AddTeamHolder oneHolder;

    private OnItemClickListener mOnItemClickListener;

    private OnChildClickListener mOnChildClickListener;

    private List<TeamBean> list;

    public TeamAdapter(Activity activity, List<TeamBean> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {
        // With a null root, no parent LayoutParams are made for the row, so the root's layout_
        // attributes are not used.
        oneHolder = new AddTeamHolder(View.inflate(activity, R.layout.item_add_team, null), mOnChildClickListener, list);
        return oneHolder;
    }

    @Override
    public int getRelItemCount() {
        // Throws if the list is null; the count covers body rows only, not header views.
        return list.size();
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public void setOnChildClickListener(OnChildClickListener onChildClickListener) {
        // Only holders created after this call receive the new listener; holders that already
        // exist keep the one they were given.
        this.mOnChildClickListener = onChildClickListener;
    }

    @Override
    public void setOnLongClickListener(OnLongClickListener onLongClickListener) {

    }

    @Override
    public void onBindViewHolder(BaseViewHolder baseViewHolder, int position) {
        // Removes the header offset: with two headers, adapter position 2 becomes list index 0.
        baseViewHolder.init(position - mHeadViews.size());
    }

}
