/*
 * Binds one competition list row. init loads the entry's mobile image through Glide with a
 * fallback drawable and shows the title and a start-time label. It wires two click targets, each
 * reporting the row position: the go button calls the child-click callback and the whole row calls
 * the item-click callback. Both listeners are called without a null check, so both must be
 * non-null before any tap.
 */
package com.cynerix.performance.holder.home;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.bean.home.MatchListBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.view.widget.XCRoundRectImageView;

import java.util.List;

public class CompetitionViewHolder extends BaseViewHolder {
    private View itemView;
    private XCRoundRectImageView ivImage;
    private TextView tvTitle;
    private TextView tvTime;
    private TextView tvGo;
    private BaseAdapter.OnItemClickListener onItemClickListener;
    private BaseAdapter.OnChildClickListener onChildClickListener;
    private Activity activity;
    private List<MatchListBean.DataBeanX.DataBean> list;
    public CompetitionViewHolder(Activity activity,View itemView, BaseAdapter.OnItemClickListener onItemClickListener, BaseAdapter.OnChildClickListener onChildClickListener, List<MatchListBean.DataBeanX.DataBean> list) {
        super(itemView);
        this.itemView = itemView;
        this.onItemClickListener = onItemClickListener;
        this.onChildClickListener = onChildClickListener;
        this.activity = activity;
        this.list = list;
    }

    @Override
    public void init(final int position) {
        ivImage = itemView.findViewById(R.id.ivImage);
        tvTitle = itemView.findViewById(R.id.tvTitle);
        tvTime = itemView.findViewById(R.id.tvTime);
        tvGo = itemView.findViewById(R.id.tvGo);
        // One drawable serves as both placeholder and error image, so a missing or failed picture
        // shows the same default.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.zhanweitu)
                .error(R.mipmap.zhanweitu);
        Glide.with(activity)
                .load(list.get(position).getMobile_img())
                .apply(options).into(ivImage);
        tvTitle.setText(list.get(position).getTitle());
        // The start time gets the suffix 开始, meaning "starts", appended. For example, a start_time
        // of "10:00" displays as 10:00开始.
        tvTime.setText(list.get(position).getStart_time() + "开始");
        // tvGo lies inside itemView, but its own clickable listener consumes the tap. A tap on it
        // reports tvGo to onChildClickListener and does not also fire the row's item click.
        tvGo.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                onChildClickListener.onChildClick(tvGo, position);
            }
        });
        itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                onItemClickListener.onItemClick(itemView, position);
            }
        });
    }
}
