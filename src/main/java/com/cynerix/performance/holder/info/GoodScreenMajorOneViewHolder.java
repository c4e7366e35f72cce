/*
 * Binds one top-level category in a category filter list, drawing it as selected or not from its
 * isCheck flag and passing taps on the name to the adapter's item listener. The flag is only read
 * here, so the highlight changes only when the row is bound again with updated data.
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
import com.cynerix.performance.utils.NoDoubleClickListener;

import java.util.List;

/**
 * 作品筛选之专业分类
 */

public class GoodScreenMajorOneViewHolder extends BaseViewHolder {
    private View itemView;
    private BaseAdapter1.OnItemClickListener onItemClickListener;
    private BaseAdapter1.OnChildClickListener onChildClickListener;
    private LinearLayout  ll;
    private Activity activity;
    private TextView  tvName;
    private View view;

    private List<WorkTagBean.DataBean>   list;

    public GoodScreenMajorOneViewHolder(Activity activity,View itemView, BaseAdapter1.OnItemClickListener onItemClickListener, BaseAdapter1.OnChildClickListener onChildClickListener, List<WorkTagBean.DataBean> list) {
        super(itemView);
        this.itemView=itemView;
        this.onItemClickListener = onItemClickListener;
        this.onChildClickListener = onChildClickListener;
        this.activity = activity;
        this.list = list;
    }

    @Override
    public void init(final int position) {
         tvName = itemView.findViewById(R.id.tvName);
         // The view with id view is an indicator that is shown only for the selected category.
         view = itemView.findViewById(R.id.view);
        tvName.setText(list.get(position).getName());

        ll = (LinearLayout) itemView.findViewById(R.id.ll);
        // Both branches set the background, the indicator's visibility and the text color, so a
        // row bound again after showing a selected item does not keep that look.
        if (list.get(position).isCheck()){
            ll.setBackground(activity.getResources().getDrawable(R.drawable.bg_f7));
            view.setVisibility(View.VISIBLE);
            tvName.setTextColor(activity.getResources().getColor(R.color.stage_main));
        }else {
            ll.setBackground(activity.getResources().getDrawable(R.drawable.bg_ff));
            view.setVisibility(View.GONE);
            tvName.setTextColor(activity.getResources().getColor(R.color.color_9));
        }

       // Only the name text reports taps, not the whole row; the listener receives tvName and the
       // position captured at this bind.
       tvName.setOnClickListener(new NoDoubleClickListener() {
           @Override
           protected void onNoDoubleClick(View v) {
               onItemClickListener.onItemClick(tvName,position);
           }
       });
    }
}
