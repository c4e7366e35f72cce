/*
 * Binds one second-level category in the category filter, using the same selected and unselected
 * styling as the top-level rows, and passes taps on the name to the adapter's item listener.
 */
package com.cynerix.performance.holder.info;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter1;
import com.cynerix.performance.bean.memory.WorkTagBean;
import com.cynerix.performance.holder.base.BaseViewHolder;

import java.util.List;

/**
 * 作品筛选之专业分类
 */

public class GoodScreenMajorTwoViewHolder extends BaseViewHolder {
    private BaseAdapter1.OnItemClickListener onItemClickListener;
    private BaseAdapter1.OnChildClickListener onChildClickListener;
    private LinearLayout  ll;
    private Activity activity;
    private TextView  tvName;
    private View view;

    private List<WorkTagBean.DataBean.ChildrenBean> list;

    public GoodScreenMajorTwoViewHolder(Activity activity,View itemView, BaseAdapter1.OnItemClickListener onItemClickListener, BaseAdapter1.OnChildClickListener onChildClickListener, List<WorkTagBean.DataBean.ChildrenBean> list) {
        super(itemView);
        this.activity = activity;
        this.onItemClickListener = onItemClickListener;
        this.onChildClickListener = onChildClickListener;
        this.list = list;
    }

    @Override
    public void init(final int position) {
         // itemView here is the field inherited through BaseViewHolder, since this class declares
         // none of its own.
         tvName = itemView.findViewById(R.id.tvName);
         view = itemView.findViewById(R.id.view);

         tvName.setText(list.get(position).getName());
        ll = (LinearLayout) itemView.findViewById(R.id.ll);
        // The child entry's isCheck drives the style. Each branch sets all three properties, so an
        // earlier selected look is not left behind on a later bind.
        if (list.get(position).isCheck()){
            ll.setBackground(activity.getResources().getDrawable(R.drawable.bg_f7));
            view.setVisibility(View.VISIBLE);
            tvName.setTextColor(activity.getResources().getColor(R.color.stage_main));
        }else {
            ll.setBackground(activity.getResources().getDrawable(R.drawable.bg_ff));
            view.setVisibility(View.GONE);
            tvName.setTextColor(activity.getResources().getColor(R.color.color_9));
        }
    // A plain OnClickListener is used, so unlike the top-level holder, each tap reaches the
    // listener without going through NoDoubleClickListener.
    tvName.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onItemClickListener.onItemClick(tvName,position);
        }
    });
    }
}
