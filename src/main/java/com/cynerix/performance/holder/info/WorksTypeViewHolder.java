/*
 * Binds one work attribute option into a checkable row. The icon follows the item's check flag,
 * and the label follows its work_attr code. Taps go through the double-click guard to the
 * adapter's item click listener with the bound position. The holder never changes the check flag
 * itself and only redraws from it.
 */
package com.cynerix.performance.holder.info;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.bean.home.RaceSystemBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.utils.NoDoubleClickListener;

import java.util.List;

public class WorksTypeViewHolder extends BaseViewHolder {

    private View itemView;
    private Activity activity;
    private List<RaceSystemBean.DataBean.WorkAttrsBean> list;
    private BaseAdapter.OnItemClickListener onItemClickListener;
    private ImageView ivCheck;
    private TextView tvName;
    private LinearLayout llCheck;

    public WorksTypeViewHolder(Activity activity, View itemView,
                               BaseAdapter.OnItemClickListener onItemClickListener,
                               List<RaceSystemBean.DataBean.WorkAttrsBean> list) {
        super(itemView);
        this.activity           = activity;
        this.onItemClickListener = onItemClickListener;
        this.list               = list;
        this.itemView           = itemView;
    }

    @Override
    public void init(final int position) {
        ivCheck = itemView.findViewById(R.id.ivCheck);
        tvName = itemView.findViewById(R.id.tvName);
        llCheck = itemView.findViewById(R.id.llCheck);

        // The icon is set in both branches, so a recycled row never keeps the previous item's
        // check state.
        if (list.get(position).isCheck()){
            ivCheck.setImageResource(R.mipmap.check_icon);
        }else {
            ivCheck.setImageResource(R.mipmap.nomoal_icon);
        }
        // Codes pair up: 1 and 2 give the image-works label, 3 and 4 the video-works label, and 5
        // and 6 the audio-works label. For example, 4 fails the first three tests and sets the
        // video label. Any other code leaves tvName with whatever text it already held, such as
        // the label of an item previously bound to a recycled row.
        if (list.get(position).getWork_attr() == 1){
            tvName.setText("图片作品");
        }else if (list.get(position).getWork_attr() == 2){
            tvName.setText("图片作品");
        }else if (list.get(position).getWork_attr() == 3){
            tvName.setText("视频作品");
        }else if (list.get(position).getWork_attr() == 4){
            tvName.setText("视频作品");
        }else if (list.get(position).getWork_attr() == 5){
            tvName.setText("音频作品");
        }else if (list.get(position).getWork_attr() == 6){
            tvName.setText("音频作品");
        }

        // Each bind replaces the previous listener, so the captured position is the current one;
        // the listener from the constructor must be non-null.
        itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                onItemClickListener.onItemClick(itemView, position);
            }
        });
    }
}
