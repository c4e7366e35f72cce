/*
 * Binds a single text row of EdusBean.DataBean entries: init shows the name of the entry at the
 * given position and hands taps on the whole row to the adapter's OnItemClickListener with that
 * position.
 */
package com.cynerix.performance.holder.memory;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.bean.memory.EdusBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.utils.NoDoubleClickListener;

import java.util.List;

public class EdusViewHolder extends BaseViewHolder {

    private Activity activity;
    private View itemView;
    private BaseAdapter.OnItemClickListener onItemClickListener;
    private List<EdusBean.DataBean> list;
    private TextView tvName;

    public EdusViewHolder(Activity activity, View itemView, BaseAdapter.OnItemClickListener onItemClickListener, List<EdusBean.DataBean>list) {
        super(itemView);
        this.activity = activity;
        this.itemView = itemView;
        this.onItemClickListener=onItemClickListener;
        this.list=list;
    }

    @Override
    public void init(int position) {
        tvName=itemView.findViewById(R.id.tvName);
        tvName.setText(list.get(position).getName());
        // The listener captures position from this bind, so if the list changes without a rebind,
        // a tap reports an index that may now point at a different entry.
        itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onItemClickListener.onItemClick(itemView,position);
            }
        });
    }
}
