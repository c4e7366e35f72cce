/*
 * Binds a third-level major row: a row without children posts a MajorEvent with the item's id and
 * name on the default EventBus when tapped, while a row with children shows a vertical nested list
 * of fourth-level rows built by FourMajorAdapter. Selection is therefore published on the bus
 * rather than returned through a callback, so any registered subscriber can react. Taps pass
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
import com.cynerix.performance.adapter.info.groupMajor.FourMajorAdapter;
import com.cynerix.performance.bean.home.MajorBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.view.event.MajorEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ThreeMajorViewHolder extends BaseViewHolder{

    private View itemView;
    private BaseAdapter.OnItemClickListener onItemClickListener;
    private BaseAdapter.OnChildClickListener onChildClickListener;
    private TextView tvThree;
    private RecyclerView rvThree;
    private List<MajorBean.DataBean.ChildBeanXX.ChildBeanX> list;
    private Activity activity;
    private FourMajorAdapter fourMajorAdapter;

    public ThreeMajorViewHolder(Activity activity, View itemView, BaseAdapter.OnChildClickListener onChildClickListener, List<MajorBean.DataBean.ChildBeanXX.ChildBeanX> list) {
        super(itemView);
        this.itemView = itemView;
        this.list = list;
        this.activity = activity;
        this.onChildClickListener = onChildClickListener;
    }

    @Override
    public void init(final int position) {
        tvThree = itemView.findViewById(R.id.tvThree);
        rvThree = itemView.findViewById(R.id.rvThree);

        tvThree.setText(list.get(position).getName());

        // Only a null child list makes this row a selectable leaf; an empty list leads to the
        // nested-list branch.
        if(list.get(position).getChild() == null) {
            rvThree.setVisibility(View.GONE);
            tvThree.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    // The id and name are read from list at tap time using the position captured
                    // at bind time.
                    EventBus.getDefault().post(new MajorEvent(list.get(position).getId(), list.get(position).getName()));
                }
            });
        } else {
            rvThree.setVisibility(View.VISIBLE);
            LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
            rvThree.setLayoutManager(layoutManager);
            // A new FourMajorAdapter is built from this item's children on every bind, so recycled
            // holders show the current row's children.
            fourMajorAdapter = new FourMajorAdapter(activity, list.get(position).getChild());
            rvThree.setAdapter(fourMajorAdapter);
            // Disabling nested scrolling stops the inner list from passing nested scroll events to
            // its scrolling parent.
            rvThree.setNestedScrollingEnabled(false);
        }
    }
}
