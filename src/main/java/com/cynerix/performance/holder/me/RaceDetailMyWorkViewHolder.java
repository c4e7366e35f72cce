/*
 * Binds one of the user's works in a race detail list: a numbered label, a review-state badge, the
 * work title and an action button. The badge text, colour and background and the button label all
 * follow the entry's status code. init reads the entry at the given position from the adapter's
 * list. It wires the action button to the child-click callback and the whole row to the item-click
 * callback, both reporting that position.
 */
package com.cynerix.performance.holder.me;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.bean.me.MyRaceDetailBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.utils.NoDoubleClickListener;

import java.util.List;

public class RaceDetailMyWorkViewHolder extends BaseViewHolder {

    private Activity activity;
    private View itemView;
    private BaseAdapter.OnChildClickListener onChildClickListener;
    private BaseAdapter.OnItemClickListener onItemClickListener;
    private List<MyRaceDetailBean.DataBean.WorksBeanX> list;
    private TextView tvWorkCount;
    private TextView tvState;
    private TextView tvGoWork;
    private TextView tvWorkTitle;

    public RaceDetailMyWorkViewHolder(Activity activity,
                                      View itemView,
                                      BaseAdapter.OnChildClickListener onChildClickListener,
                                      BaseAdapter.OnItemClickListener onItemClickListener,
                                      List<MyRaceDetailBean.DataBean.WorksBeanX> list) {
        super(itemView);
        this.itemView = itemView;
        this.activity = activity;
        this.onChildClickListener = onChildClickListener;
        this.onItemClickListener = onItemClickListener;
        this.list = list;
    }

    @Override
    public void init(int position) {
        tvWorkCount = itemView.findViewById(R.id.tvWorkCount);
        tvState = itemView.findViewById(R.id.tvState);
        tvGoWork = itemView.findViewById(R.id.tvGoWork);
        tvWorkTitle = itemView.findViewById(R.id.tvWorkTitle);

        // Only positions 0 to 2 get a label; for position 3 or higher the label is not set and
        // keeps whatever text the view already had.
        if (position == 0) {
            tvWorkCount.setText("作品一：");
        } else if (position == 1) {
            tvWorkCount.setText("作品二：");
        } else if (position == 2) {
            tvWorkCount.setText("作品三：");
        }
        //1待审核 3未通过 4已审核
        if (list.get(position).getStatus() == 1) {
            // Each handled status sets text, colour and background together, so a recycled badge
            // does not mix the styles of two states. Colours are read through the activity's
            // resources.
            tvState.setText("待审核");
            tvState.setTextColor(activity.getResources().getColor(R.color.stage_blue));
            tvState.setBackgroundResource(R.drawable.bg_state_blue);

            tvGoWork.setText("查看作品");

        } else if (list.get(position).getStatus() == 3) {
            tvState.setText("审核未通过");
            tvState.setTextColor(activity.getResources().getColor(R.color.stage_a_red));
            tvState.setBackgroundResource(R.drawable.bg_state_a_red);

            // Only a rejected work gets the re-upload label; statuses 1 and 4 share the view-work
            // label. The button reports only the position, so a handler that needs the state must
            // read it from the list entry.
            tvGoWork.setText("重新上传");

        } else if (list.get(position).getStatus() == 4) {
            tvState.setText("已审核");
            tvState.setTextColor(activity.getResources().getColor(R.color.stage_green));
            tvState.setBackgroundResource(R.drawable.bg_state_green);

            tvGoWork.setText("查看作品");

        }
        // A status other than 1, 3 or 4 matches no branch, so the badge and button keep the
        // previous binding's look; the title is set for every status.
        tvWorkTitle.setText(list.get(position).getWorks().getTitle());

        // The button and the row go to different callbacks, each with the position captured at
        // this bind.
        tvGoWork.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onChildClickListener.onChildClick(tvGoWork, position);
            }
        });

        itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onItemClickListener.onItemClick(itemView, position);
            }
        });
    }
}
