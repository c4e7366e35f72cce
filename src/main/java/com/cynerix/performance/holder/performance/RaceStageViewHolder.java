/*
 * Fills one stage row of a race: a stage label chosen from the row position, plus three date lines
 * (sign-up range, review range and result publication start), each reformatted by
 * Mutils.strToStr1.
 */
package com.cynerix.performance.holder.performance;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.cynerix.performance.R;
import com.cynerix.performance.bean.home.RaceDetailBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.utils.Mutils;

import java.text.ParseException;
import java.util.List;

public class RaceStageViewHolder extends BaseViewHolder {
    private Activity activity;
    private View itemView;

    private TextView tvStage,tvBaoMingTime,tvPingShenTime,tvJieGuoTime;
    private List<RaceDetailBean.DataBean.RaceDataBean.RaceStageBean> list;

    public RaceStageViewHolder(Activity activity, View itemView, List<RaceDetailBean.DataBean.RaceDataBean.RaceStageBean> list) {
        super(itemView);
        this.activity = activity;
        this.itemView = itemView;
        this.list = list;
    }

    @Override
    public void init(final int position) {
        tvStage = (TextView) itemView.findViewById(R.id.tvStage);
        tvBaoMingTime = (TextView) itemView.findViewById(R.id.tvBaoMingTime);
        tvPingShenTime = (TextView) itemView.findViewById(R.id.tvPingShenTime);
        tvJieGuoTime = (TextView) itemView.findViewById(R.id.tvJieGuoTime);

        // Only positions 0, 1 and 2 get a label; any later position leaves tvStage with the text
        // it already had.
        if (position==0){
            tvStage.setText("第一阶段");
        }else if (position == 1){
            tvStage.setText("第二阶段");
        }else if (position == 2){
            tvStage.setText("第三阶段");
        }

        // All three lines share one try block, so a parse failure in an earlier date skips every
        // line after it.
        try {
            tvBaoMingTime.setText(Mutils.strToStr1(list.get(position).getSign_start_at())+" - "+Mutils.strToStr1(list.get(position).getSign_end_at()));
            tvPingShenTime.setText(Mutils.strToStr1(list.get(position).getReview_start_at())+" - "+Mutils.strToStr1(list.get(position).getReview_end_at()));
            // The result line shows only the publication start, not a range.
            tvJieGuoTime.setText(Mutils.strToStr1(list.get(position).getPublish_start_at()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }
}
