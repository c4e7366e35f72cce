/*
 * Renders one day cell of a calendar grid from a ClockInBean. A day value of 0 hides the number. A
 * clocked day gets a yellow round background and white text, otherwise no background and grey
 * text. A dot view is shown only when isDian is true. Tapping the cell forwards the row view and
 * position to the item listener, filtered by NoDoubleClickListener.
 */
package com.cynerix.performance.holder.info;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.bean.home.ClockInBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.utils.NoDoubleClickListener;

import java.util.List;

public class V2DayViewHolder extends BaseViewHolder {

    private Activity activity;
    private View itemView;
    private List<ClockInBean> list;
    private TextView tvDay;
    private TextView tvDian;
    private BaseAdapter.OnItemClickListener onItemClickListener;

    public V2DayViewHolder(Activity activity, View itemView, List<ClockInBean> list, BaseAdapter.OnItemClickListener onItemClickListener) {
        super(itemView);
        this.activity = activity;
        this.itemView = itemView;
        this.list = list;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void init(final int position) {
        tvDay = itemView.findViewById(R.id.tvDay);
        tvDian = itemView.findViewById(R.id.tvDian);

        // Concatenating with "" makes a string, so setText does not treat the int as a resource
        // id.
        tvDay.setText(list.get(position).getDay() + "");

        // Visibility is set in both branches because recycled cells keep whatever state the last
        // bind left.
        if (list.get(position).getDay() == 0) {
            tvDay.setVisibility(View.GONE);
        } else {
            tvDay.setVisibility(View.VISIBLE);
        }

        if (list.get(position).isClock()) {
            tvDay.setBackgroundResource(R.drawable.yellow_round);
            tvDay.setTextColor(activity.getResources().getColor(R.color.white));
        } else {
            // Resource 0 clears any yellow background left from an earlier clocked day.
            tvDay.setBackgroundResource(0);
            tvDay.setTextColor(activity.getResources().getColor(R.color.color_66));
        }

        if (list.get(position).isDian()) {
            tvDian.setVisibility(View.VISIBLE);
        } else {
            tvDian.setVisibility(View.GONE);
        }

        // Reset on each bind so the callback gets the current position.
        itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onItemClickListener.onItemClick(itemView, position);
            }
        });
    }

}
