/*
 * Shows one string option from a list and reports a tap on the whole row to the item-click
 * listener with its position. NoDoubleClickListener filters out rapid repeated taps.
 */
package com.cynerix.performance.holder.performance;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.utils.NoDoubleClickListener;

import java.util.List;

public class RaceSystemRadioValueViewHolder extends BaseViewHolder {

    private Activity activity;
    private View itemView;
    private List<String> list;
    private BaseAdapter.OnItemClickListener onItemClickListener;
    private TextView tvValue;

    public RaceSystemRadioValueViewHolder(Activity activity, View itemView, List<String> list, BaseAdapter.OnItemClickListener onItemClickListener) {
        super(itemView);
        this.activity = activity;
        this.itemView = itemView;
        this.list = list;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void init(final int position) {
        tvValue = (TextView) itemView.findViewById(R.id.tvValue);

        // Each list entry is shown as-is, one entry per row.
        tvValue.setText(list.get(position));

        itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The whole itemView is passed, not tvValue, so the receiver gets the row's view.
                onItemClickListener.onItemClick(itemView,position);
            }
        });
    }
}
