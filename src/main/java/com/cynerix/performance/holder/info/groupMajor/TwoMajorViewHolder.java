/*
 * Binds a second-level major row: a row without children posts a MajorEvent with the item's id and
 * name on the default EventBus when tapped, and a row with children shows a vertical nested list
 * of third-level rows built by ThreeMajorAdapter. Publishing on the bus lets any registered
 * subscriber receive the selection without a callback chain through the outer adapters. Taps go
 * through NoDoubleClickListener, which invokes onNoDoubleClick.
 */
package com.cynerix.performance.holder.info.groupMajor;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.adapter.info.groupMajor.ThreeMajorAdapter;
import com.cynerix.performance.bean.home.MajorBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.view.event.MajorEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TwoMajorViewHolder extends BaseViewHolder{

    private View itemView;
    private BaseAdapter.OnItemClickListener onItemClickListener;
    private TextView tvTwo;
    private RecyclerView rvTwo;
    private List<MajorBean.DataBean.ChildBeanXX> list;
    private Activity activity;
    private ThreeMajorAdapter threeMajorAdapter;

    public TwoMajorViewHolder(Activity activity, View itemView, BaseAdapter.OnItemClickListener onItemClickListener, List<MajorBean.DataBean.ChildBeanXX> list) {
        super(itemView);
        this.itemView = itemView;
        this.list = list;
        this.activity = activity;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void init(final int position) {
        tvTwo = itemView.findViewById(R.id.tvTwo);
        rvTwo = itemView.findViewById(R.id.rvTwo);

        tvTwo.setText(list.get(position).getName());

        // Only null marks a leaf; an empty child list still shows the nested list with no rows.
        if(list.get(position).getChild() == null) {
            rvTwo.setVisibility(View.GONE);
            tvTwo.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    // The item's id and name are read from list when the tap happens, using the
                    // position captured at bind time.
                    EventBus.getDefault().post(new MajorEvent(list.get(position).getId(), list.get(position).getName()));
                }
            });
        } else {
            rvTwo.setVisibility(View.VISIBLE);
            LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
            rvTwo.setLayoutManager(layoutManager);
            // A new ThreeMajorAdapter is built from this item's children on each bind, so a
            // recycled holder shows the current row's subtree.
            threeMajorAdapter = new ThreeMajorAdapter(activity, list.get(position).getChild());
            rvTwo.setAdapter(threeMajorAdapter);
            // Disabling nested scrolling stops the inner list from passing nested scroll events to
            // its scrolling parent.
            rvTwo.setNestedScrollingEnabled(false);
        }
    }
}
