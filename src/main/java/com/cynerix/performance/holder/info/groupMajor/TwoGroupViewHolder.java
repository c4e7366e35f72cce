/*
 * Binds a second-level group row, showing its name and either making the title clickable as a leaf
 * or nesting a vertical list of its third-level rows built by ThreeGroupAdapter. A leaf tap
 * reports tvTwo and this row's index in list through the OnChildClickListener passed to the
 * constructor. A row with children is handled by the nested list, and this holder attaches no
 * listener to that adapter.
 */
package com.cynerix.performance.holder.info.groupMajor;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.adapter.info.groupMajor.ThreeGroupAdapter;
import com.cynerix.performance.bean.home.GroupBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.utils.NoDoubleClickListener;

import java.util.List;

public class TwoGroupViewHolder extends BaseViewHolder{

    private View itemView;
    private BaseAdapter.OnChildClickListener onChildClickListener;
    private TextView tvTwo;
    private RecyclerView rvTwo;
    private List<GroupBean.DataBean.ChildBeanXX> list;
    private Activity activity;
    private ThreeGroupAdapter threeGroupAdapter;

    public TwoGroupViewHolder(Activity activity, View itemView, BaseAdapter.OnChildClickListener onChildClickListener, List<GroupBean.DataBean.ChildBeanXX> list) {
        super(itemView);
        this.itemView = itemView;
        this.list = list;
        this.activity = activity;
        this.onChildClickListener = onChildClickListener;
    }

    @Override
    public void init(final int position) {
        tvTwo = itemView.findViewById(R.id.tvTwo);
        rvTwo = itemView.findViewById(R.id.rvTwo);

        tvTwo.setText(list.get(position).getName());

        // A null child list is the only leaf case; an empty list still shows the nested list with
        // no rows.
        if(list.get(position).getChild() == null) {
            rvTwo.setVisibility(View.GONE);
            tvTwo.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    // position is the index captured at bind time, not re-read from the holder
                    // when the tap happens.
                    onChildClickListener.onChildClick(tvTwo, position);
                }
            });
        } else {
            rvTwo.setVisibility(View.VISIBLE);
            LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
            rvTwo.setLayoutManager(layoutManager);
            // Adapter and layout manager are recreated on each bind so the nested list matches the
            // current item's children.
            threeGroupAdapter = new ThreeGroupAdapter(activity, list.get(position).getChild());
            rvTwo.setAdapter(threeGroupAdapter);
            // Nested scrolling is disabled so the inner list does not pass nested scroll events to
            // its scrolling parent.
            rvTwo.setNestedScrollingEnabled(false);
        }
    }
}
