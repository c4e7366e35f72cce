/*
 * Draws one cell of a clock-in calendar from the day list. A day of 0 marks an empty filler cell;
 * any other day shows its number, and when that day is clocked in the check icon is shown and the
 * number turns white.
 */
package com.cynerix.performance.holder.main;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynerix.performance.R;
import com.cynerix.performance.bean.main.ClockInBean;
import com.cynerix.performance.holder.base.BaseViewHolder;

import java.util.List;

public class DayViewHolder extends BaseViewHolder {

    private View itemView;
    private Activity activity;
    private TextView tvDay;
    private ImageView ivState;
    private List<ClockInBean> list;

    public DayViewHolder(Activity activity, View itemView, List<ClockInBean> list) {
        super(itemView);
        this.activity = activity;
        this.itemView = itemView;
        this.list = list;
    }

    @Override
    public void init(final int position) {
        tvDay = itemView.findViewById(R.id.tvDay);
        ivState = itemView.findViewById(R.id.ivState);
        // Concatenating "" makes a String, so the day number is shown as text and not looked up as
        // a resource ID by setText(int).
        tvDay.setText(list.get(position).getDay()+"");
        // Example: day 0 hides both views; day 5 clocked in shows "5" in white with the icon; day
        // 5 not clocked in shows "5" in color_sign_in with no icon.
        if (list.get(position).getDay() == 0){
            tvDay.setVisibility(View.GONE);
            ivState.setVisibility(View.GONE);
        }else {
            tvDay.setVisibility(View.VISIBLE);
            // Both the icon visibility and the text color are reset in each branch, because a
            // recycled cell may still carry the other state.
            if (list.get(position).isClock()){//已签到
                ivState.setVisibility(View.VISIBLE);
                tvDay.setTextColor(activity.getResources().getColor(R.color.white));
            }else {
                ivState.setVisibility(View.GONE);
                tvDay.setTextColor(activity.getResources().getColor(R.color.color_sign_in));
            }
        }
    }

}
