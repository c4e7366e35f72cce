/*
 * Binds one entry of the boiling-point list to a row with a title and a site-name label, and
 * reports taps on the whole row to the adapter's item-click listener. The adapter passes in the
 * shared list and listener once, then calls init with the row's index on each bind.
 */
package com.cynerix.performance.holder.boilingPoint;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.bean.boilingPoint.BoilingPointBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.utils.NoDoubleClickListener;

import java.util.List;

public class TypeTopViewHolder extends BaseViewHolder {
    private View itemView;
    private Activity activity;
    private TextView tvName;
    private TextView tvTitle;
    private BaseAdapter.OnItemClickListener onItemClickListener;
    private List<BoilingPointBean.DataBeanX.DataBean> list;

    public TypeTopViewHolder(Activity activity, View itemView, List<BoilingPointBean.DataBeanX.DataBean> list, BaseAdapter.OnItemClickListener
            onItemClickListener) {
        super(itemView);
        this.itemView = itemView;
        this.activity = activity;
        this.list = list;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void init(final int position) {
        // Views are looked up again on every bind rather than in the constructor, so init must run
        // before any of these fields are used.
        tvTitle = itemView.findViewById(R.id.tvTitle);
        tvName = itemView.findViewById(R.id.tvName);
        tvTitle.setText(list.get(position).getTitle());
        tvName.setText(list.get(position).getSite_name());
        // The handler captures position at bind time; if the list shifts without a rebind, the
        // listener receives the old index.
        itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onItemClickListener.onItemClick(itemView, position);
            }
        });
    }
}
