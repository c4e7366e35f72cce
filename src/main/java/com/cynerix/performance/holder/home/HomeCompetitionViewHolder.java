/*
 * Binds one competition card on the home list. init loads the mobile image through Glide with a
 * default drawable and shows the title and an enrolment count line. Taps on the card go to the
 * item-click callback and taps on the go button go to the child-click callback, each with the row
 * position. It reads the same MatchListBean entries as CompetitionViewHolder but shows the
 * enrolment count instead of a start time.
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

/*
 *描述： 首页赛事
 */
public class HomeCompetitionViewHolder extends BaseViewHolder {
    private XCRoundRectImageView ivImage;
    private TextView tvTitle;
    private TextView tvCount;
    private TextView tvGo;
    private View itemView;
    private Activity activity;
    private List<MatchListBean.DataBeanX.DataBean> list;
    private BaseAdapter.OnItemClickListener onItemClickListener;
    private BaseAdapter.OnChildClickListener onChildClickListener;

    public HomeCompetitionViewHolder(Activity activity, View itemView, List<MatchListBean.DataBeanX.DataBean> list, BaseAdapter.OnItemClickListener onItemClickListener, BaseAdapter.OnChildClickListener onChildClickListener) {
        super(itemView);
        this.itemView = itemView;
        this.activity = activity;
        this.list = list;
        this.onItemClickListener = onItemClickListener;
        this.onChildClickListener = onChildClickListener;
    }

    @Override
    public void init(final int position) {
        ivImage = itemView.findViewById(R.id.ivImage);
        tvTitle = itemView.findViewById(R.id.tvTitle);
        tvCount = itemView.findViewById(R.id.tvCount);
        tvGo = itemView.findViewById(R.id.tvGo);
        // One drawable covers both the loading and the failed state of the card image.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.zhanweitu)
                .error(R.mipmap.zhanweitu);
        Glide.with(activity)
                .load(list.get(position).getMobile_img())
                .apply(options)
                .into(ivImage);
        tvTitle.setText(list.get(position).getTitle());
        // The count is wrapped in a fixed phrase meaning "N people have already signed up". For
        // example, an enrolls value of 12 displays as 已有12人报名.
        tvCount.setText("已有" + list.get(position).getEnrolls() + "人报名");
        // The row listener and the go button listener are independent. A tap on tvGo is consumed
        // by tvGo's own listener and does not also fire the item click.
        itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                onItemClickListener.onItemClick(itemView, position);
            }
        });
        tvGo.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                onChildClickListener.onChildClick(tvGo, position);
            }
        });
    }
}
