/*
 * Binds one entry of a competition's student log, read from CompetitionInfoBean entries. The
 * message fills tvMsg, and the creation time is formatted through the Mutils chain. The first row
 * is drawn in color_666 and the rest in color_bbb. An underlined see link is shown for every type
 * except "log". Tapping that link reports a child click with tvSee and the bound position.
 */
package com.cynerix.performance.holder.me;

import android.app.Activity;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.bean.home.CompetitionInfoBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.NoDoubleClickListener;

import java.text.ParseException;
import java.util.List;

/**
 * Describe: 记录列表
 */

public class MyMegagameViewHolder extends BaseViewHolder {

    private Activity activity;
    private View itemView;
    private TextView tvMsg;
    private TextView tvSee;
    private TextView tvTime;
    private BaseAdapter.OnChildClickListener onChildClickListener;
    private List<CompetitionInfoBean.DataBean.ActiveStudentLogsBean> list;

    public MyMegagameViewHolder(Activity activity, View itemView, List<CompetitionInfoBean.DataBean.ActiveStudentLogsBean> list, BaseAdapter.OnChildClickListener onChildClickListener) {
        super(itemView);
        this.activity = activity;
        this.itemView = itemView;
        this.list = list;
        this.onChildClickListener = onChildClickListener;
    }

    @Override
    public void init(final int position) {

        tvMsg = itemView.findViewById(R.id.tvMsg);
        tvSee = itemView.findViewById(R.id.tvSee);
        tvTime = itemView.findViewById(R.id.tvTime);

        // The underline comes from the text paint rather than from a span, and it is applied again
        // on every bind.
        tvSee.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        tvMsg.setText(list.get(position).getMessage());
        // Both branches set the colors, so only the row at position 0 stands out, even after
        // recycling.
        if (position == 0) {

            tvMsg.setTextColor(activity.getResources().getColor(R.color.color_666));
            tvTime.setTextColor(activity.getResources().getColor(R.color.color_666));

        } else {
            tvMsg.setTextColor(activity.getResources().getColor(R.color.color_bbb));
            tvTime.setTextColor(activity.getResources().getColor(R.color.color_bbb));
        }


        // Only the exact type "log" hides the link, and every other value shows it. Both branches
        // set visibility, so a recycled row never keeps the old state.
        if (list.get(position).getType().equals("log")) {
            tvSee.setVisibility(View.GONE);
        } else {
            tvSee.setVisibility(View.VISIBLE);
        }


        // If the chain throws ParseException, only the stack trace is printed and tvTime keeps its
        // earlier text.
        try {
            String time = Mutils.getDate(Mutils.getLongTime1(list.get(position).getCreated_at()));
            tvTime.setText(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }


        tvSee.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {

                onChildClickListener.onChildClick(tvSee, position);

            }
        });


    }

}
