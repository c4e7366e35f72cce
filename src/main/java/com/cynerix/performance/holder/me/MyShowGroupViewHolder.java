/*
 * Binds one race registration. It shows the group and major names behind fixed labels and sets a
 * status badge whose text, background and text colour depend on a status code. The code comes from
 * the entry's stage when the race is staged, and from the race data otherwise. A tap on the detail
 * view goes to the child listener, and a tap anywhere else on the row goes to the item listener.
 * The views are looked up on each bind.
 */
package com.cynerix.performance.holder.me;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.bean.me.MyRaceGroupBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.utils.NoDoubleClickListener;

import java.util.List;

public class MyShowGroupViewHolder extends BaseViewHolder {

    private List<MyRaceGroupBean.DataBeanX.DataBean> list;

    private Activity activity;
    private TextView tvState;
    private TextView tvDetail;
    private TextView tvZuBie;
    private TextView tvZhuanYe;
    private View itemView;
    private BaseAdapter.OnItemClickListener onItemClickListener;
    private BaseAdapter.OnChildClickListener onChildClickListener;

    /**
     * Here the item listener comes before the child listener, which is the reverse of the order in
     * MyFollowViewHolder.
     */
    public MyShowGroupViewHolder(Activity activity, View itemView, BaseAdapter.OnItemClickListener onItemClickListener,
                                 BaseAdapter.OnChildClickListener onChildClickListener,
                                 List<MyRaceGroupBean.DataBeanX.DataBean> list) {
        super(itemView);
        this.activity = activity;
        this.itemView = itemView;
        this.onItemClickListener = onItemClickListener;
        this.onChildClickListener = onChildClickListener;
        this.list = list;
    }

    @Override
    public void init(int position) {
        tvState = itemView.findViewById(R.id.tvState);
        tvDetail = itemView.findViewById(R.id.tvDetail);
        tvZuBie = itemView.findViewById(R.id.tvZuBie);
        tvZhuanYe = itemView.findViewById(R.id.tvZhuanYe);

        // getGroup() and getMajor() are dereferenced without checks, so every entry must carry
        // both.
        tvZuBie.setText("报名组别：" + list.get(position).getGroup().getName());
        tvZhuanYe.setText("报名专业：" + list.get(position).getMajor().getName());

        // The is_stage flag chooses where the status code comes from: staged races use
        // getStage().getStatus() and others use race_data's status. Both branches map the same
        // seven codes to the same labels and styles. Codes 1, 3 and 7 use the end background and
        // colour, 2 uses the main style, 4 and 5 use green, and 6 uses blue. For example, a staged
        // entry whose stage status is 4 gets the green badge. Any code outside 1 to 7 sets
        // nothing, so tvState keeps its text and style from an earlier bind. When is_stage is
        // true, getStage() must be non-null.
        if (list.get(position).getRace().getRace_data().isIs_stage()) {
            if (list.get(position).getStage().getStatus() == 1) {
                tvState.setText("未开始");
                tvState.setBackgroundResource(R.drawable.bg_state_end);
                // Resources.getColor(int) resolves the colour resource to an ARGB int before it is
                // applied as the text colour.
                tvState.setTextColor(activity.getResources().getColor(R.color.stage_end));
            } else if (list.get(position).getStage().getStatus() == 2) {
                tvState.setText("报名开始");
                tvState.setBackgroundResource(R.drawable.bg_state_main1);
                tvState.setTextColor(activity.getResources().getColor(R.color.stage_main));
            } else if (list.get(position).getStage().getStatus() == 3) {
                tvState.setText("报名结束");
                tvState.setBackgroundResource(R.drawable.bg_state_end);
                tvState.setTextColor(activity.getResources().getColor(R.color.stage_end));
            } else if (list.get(position).getStage().getStatus() == 4) {
                tvState.setText("开始评分");
                tvState.setBackgroundResource(R.drawable.bg_state_green);
                tvState.setTextColor(activity.getResources().getColor(R.color.stage_green));
            } else if (list.get(position).getStage().getStatus() == 5) {
                tvState.setText("评分结束");
                tvState.setBackgroundResource(R.drawable.bg_state_green);
                tvState.setTextColor(activity.getResources().getColor(R.color.stage_green));
            } else if (list.get(position).getStage().getStatus() == 6) {
                tvState.setText("结果公布");
                tvState.setBackgroundResource(R.drawable.bg_state_blue);
                tvState.setTextColor(activity.getResources().getColor(R.color.stage_blue));
            } else if (list.get(position).getStage().getStatus() == 7) {
                tvState.setText("已结束");
                tvState.setBackgroundResource(R.drawable.bg_state_end);
                tvState.setTextColor(activity.getResources().getColor(R.color.stage_end));
            }
        } else {
            // This is the non-staged branch. It reads the code from race_data and uses the same
            // code-to-style table as the staged branch above.
            if (list.get(position).getRace().getRace_data().getStatus() == 1) {
                tvState.setText("未开始");
                tvState.setBackgroundResource(R.drawable.bg_state_end);
                tvState.setTextColor(activity.getResources().getColor(R.color.stage_end));
            } else if (list.get(position).getRace().getRace_data().getStatus() == 2) {
                tvState.setText("报名开始");
                tvState.setBackgroundResource(R.drawable.bg_state_main1);
                tvState.setTextColor(activity.getResources().getColor(R.color.stage_main));
            } else if (list.get(position).getRace().getRace_data().getStatus() == 3) {
                tvState.setText("报名结束");
                tvState.setBackgroundResource(R.drawable.bg_state_end);
                tvState.setTextColor(activity.getResources().getColor(R.color.stage_end));
            } else if (list.get(position).getRace().getRace_data().getStatus() == 4) {
                tvState.setText("开始评分");
                tvState.setBackgroundResource(R.drawable.bg_state_green);
                tvState.setTextColor(activity.getResources().getColor(R.color.stage_green));
            } else if (list.get(position).getRace().getRace_data().getStatus() == 5) {
                tvState.setText("评分结束");
                tvState.setBackgroundResource(R.drawable.bg_state_green);
                tvState.setTextColor(activity.getResources().getColor(R.color.stage_green));
            } else if (list.get(position).getRace().getRace_data().getStatus() == 6) {
                tvState.setText("结果公布");
                tvState.setBackgroundResource(R.drawable.bg_state_blue);
                tvState.setTextColor(activity.getResources().getColor(R.color.stage_blue));
            } else if (list.get(position).getRace().getRace_data().getStatus() == 7) {
                tvState.setText("已结束");
                tvState.setBackgroundResource(R.drawable.bg_state_end);
                tvState.setTextColor(activity.getResources().getColor(R.color.stage_end));
            }
        }

        // The tapped detail view itself is passed to the child listener, so the receiver can tell
        // it apart from other child views. The position is fixed at bind time.
        tvDetail.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                onChildClickListener.onChildClick(tvDetail, position);
            }
        });

        // A tap anywhere else on the row reports the whole item view to the item listener.
        // NoDoubleClickListener filters repeated taps.
        itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                onItemClickListener.onItemClick(itemView, position);
            }
        });

    }
}
