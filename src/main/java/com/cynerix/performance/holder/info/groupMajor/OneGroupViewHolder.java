/*
 * Binds a top-level group row and, when the item has children, nests a vertical list of its
 * second-level rows built by TwoGroupAdapter. A row without children is itself clickable and
 * reports its own position through OnChildClickListener. A row with children is not clickable;
 * taps inside the nested list are forwarded through OnTwoChildClickListener with both the outer
 * and the inner position, so the receiver can locate the child in this list.
 */
package com.cynerix.performance.holder.info.groupMajor;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.adapter.base.BaseAdapter1;
import com.cynerix.performance.adapter.info.groupMajor.TwoGroupAdapter;
import com.cynerix.performance.bean.home.GroupBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.utils.NoDoubleClickListener;

import java.util.List;

public class OneGroupViewHolder extends BaseViewHolder {

    private View itemView;
    private BaseAdapter1.OnChildClickListener onChildClickListener;
    private BaseAdapter1.OnTwoChildClickListener onTwoChildClickListener;
    private TextView tvOne;
    private RecyclerView rvOne;
    private List<GroupBean.DataBean> list;
    private Activity activity;
    private TwoGroupAdapter twoGroupAdapter;

    public OneGroupViewHolder(Activity activity, View itemView, BaseAdapter1.OnChildClickListener onChildClickListener, List<GroupBean.DataBean> list, BaseAdapter1.OnTwoChildClickListener onTwoChildClickListener) {
        super(itemView);
        this.itemView = itemView;
        this.list = list;
        this.activity = activity;
        this.onChildClickListener = onChildClickListener;
        this.onTwoChildClickListener = onTwoChildClickListener;
    }

    @Override
    public void init(final int position) {
        tvOne = itemView.findViewById(R.id.tvOne);
        rvOne = itemView.findViewById(R.id.rvOne);

        tvOne.setText(list.get(position).getName());

        // Only a null child list makes the row a leaf; an empty non-null list takes the else
        // branch, showing an empty nested list and leaving the title unclickable.
        if(list.get(position).getChild() == null) {
            rvOne.setVisibility(View.GONE);
            tvOne.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    // tvOne is passed as the view rather than v, and position is the value
                    // captured when this row was bound.
                    onChildClickListener.onChildClick(tvOne, position);
                }
            });
        } else {
            rvOne.setVisibility(View.VISIBLE);
            // Clearing the listener matters because holders are recycled: a holder that last bound
            // a leaf row would otherwise keep reporting clicks for that row.
            tvOne.setOnClickListener(null);
            // A new layout manager and adapter are built on every bind, so the nested list always
            // shows this position's children, not those of a row the holder displayed earlier.
            LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
            rvOne.setLayoutManager(layoutManager);
            twoGroupAdapter = new TwoGroupAdapter(activity, list.get(position).getChild());
            rvOne.setAdapter(twoGroupAdapter);
            // With nested scrolling disabled, the inner list does not pass nested scroll events to
            // the scrolling parent that contains it.
            rvOne.setNestedScrollingEnabled(false);
            twoGroupAdapter.setOnChildClickListener(new BaseAdapter.OnChildClickListener() {
                @Override
                public void onChildClick(View view, int childPosition) {
                    // Example: tapping the third child under the second group calls
                    // onChildTwoClick(view, 1, 2); the outer index is captured at bind time, and
                    // the inner index comes from TwoGroupAdapter.
                    onTwoChildClickListener.onChildTwoClick(view, position, childPosition);
                }
            });
        }
    }
}
