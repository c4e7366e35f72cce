/*
 * Binds one bottom-level row of the major tree: it shows the item's name and, when tapped, posts a
 * MajorEvent with that item's id and name on the default EventBus. Any subscriber registered on
 * that bus receives the selection, so this holder needs no callback to its adapter. Taps go
 * through NoDoubleClickListener, which invokes onNoDoubleClick instead of a plain onClick.
 */
package com.cynerix.performance.holder.info.groupMajor;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.bean.home.MajorBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.view.event.MajorEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FourMajorViewHolder extends BaseViewHolder{

    private View itemView;
    private BaseAdapter.OnItemClickListener onItemClickListener;
    private TextView tvFour;
    private List<MajorBean.DataBean.ChildBeanXX.ChildBeanX.ChildBean> list;
    private Activity activity;

    public FourMajorViewHolder(Activity activity, View itemView, BaseAdapter.OnItemClickListener onItemClickListener, List<MajorBean.DataBean.ChildBeanXX.ChildBeanX.ChildBean> list) {
        super(itemView);
        this.itemView = itemView;
        this.list = list;
        this.activity = activity;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void init(final int position) {
        tvFour = itemView.findViewById(R.id.tvThree);

        tvFour.setText(list.get(position).getName());
        // A new listener replaces the previous one on each bind, so a recycled holder never posts
        // the item it showed before.
        tvFour.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The item is read from list when the tap happens, not when the row was bound, so
                // the event carries whatever entry sits at that position at tap time.
                EventBus.getDefault().post(new MajorEvent(list.get(position).getId(), list.get(position).getName()));
            }
        });
    }
}
