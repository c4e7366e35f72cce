/*
 * Binds a third-level group row by showing its name and, when the item has children, a vertical
 * nested list of fourth-level rows built by FourGroupAdapter. Neither branch sets a click
 * listener, so rows at this level only display. The nested list's visibility is set in both
 * branches, so a recycled holder does not keep the previous row's nested list on screen.
 */
package com.cynerix.performance.holder.info.groupMajor;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.adapter.info.groupMajor.FourGroupAdapter;
import com.cynerix.performance.bean.home.GroupBean;
import com.cynerix.performance.holder.base.BaseViewHolder;

import java.util.List;

public class ThreeGroupViewHolder extends BaseViewHolder{

    private View itemView;
    private BaseAdapter.OnItemClickListener onItemClickListener;
    private TextView tvThree;
    private RecyclerView rvThree;
    private List<GroupBean.DataBean.ChildBeanXX.ChildBeanX> list;
    private Activity activity;
    private FourGroupAdapter fourGroupAdapter;

    public ThreeGroupViewHolder(Activity activity, View itemView, BaseAdapter.OnItemClickListener onItemClickListener, List<GroupBean.DataBean.ChildBeanXX.ChildBeanX> list) {
        super(itemView);
        this.itemView = itemView;
        this.list = list;
        this.activity = activity;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void init(final int position) {
        tvThree = itemView.findViewById(R.id.tvThree);
        rvThree = itemView.findViewById(R.id.rvThree);

        tvThree.setText(list.get(position).getName());

        // Only null hides the nested list; an empty non-null child list keeps it visible but
        // empty.
        if(list.get(position).getChild() == null) {
            rvThree.setVisibility(View.GONE);
        } else {
            rvThree.setVisibility(View.VISIBLE);
            // The layout manager and adapter are rebuilt on each bind so the nested list matches
            // the item now at this position.
            LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
            rvThree.setLayoutManager(layoutManager);
            fourGroupAdapter = new FourGroupAdapter(activity, list.get(position).getChild());
            rvThree.setAdapter(fourGroupAdapter);
            // Nested scrolling is turned off so the inner list does not pass nested scroll events
            // to its scrolling parent.
            rvThree.setNestedScrollingEnabled(false);
        }
    }
}
