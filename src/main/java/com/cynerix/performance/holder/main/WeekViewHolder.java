/*
 * Shows one weekday header label, using the string at the given position of the list unchanged.
 */
package com.cynerix.performance.holder.main;

import android.view.View;
import android.widget.TextView;

import com.cynerix.performance.R;
import com.cynerix.performance.holder.base.BaseViewHolder;

import java.util.List;

public class WeekViewHolder extends BaseViewHolder {
    private View itemView;
    private TextView tvWeek;
    private List<String> list;

    public WeekViewHolder(View itemView, List<String> list) {
        super(itemView);
        this.itemView = itemView;
        this.list = list;
    }

    @Override
    public void init(final int position) {
        tvWeek = itemView.findViewById(R.id.tvWeek);
        tvWeek.setText(list.get(position));
    }

}
