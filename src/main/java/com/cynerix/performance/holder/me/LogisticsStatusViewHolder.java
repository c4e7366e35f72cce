/*
 * Holds three text views for a logistics status row. init finds tvState, tvTime and tvText in the
 * item view but sets no text on them, so they show whatever the layout defines. The Activity is
 * stored but not read in this class.
 */
package com.cynerix.performance.holder.me;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.cynerix.performance.R;
import com.cynerix.performance.holder.base.BaseViewHolder;

public class LogisticsStatusViewHolder extends BaseViewHolder {

    private Activity activity;
    private View itemView;
    private TextView tvState;
    private TextView tvTime;
    private TextView tvText;

    public LogisticsStatusViewHolder(Activity activity, View itemView) {
        super(itemView);
        this.itemView = itemView;
        this.activity = activity;

    }

    @Override
    public void init(int position) {
        tvState = itemView.findViewById(R.id.tvState);
        tvTime = itemView.findViewById(R.id.tvTime);
        tvText = itemView.findViewById(R.id.tvText);

    }

}
