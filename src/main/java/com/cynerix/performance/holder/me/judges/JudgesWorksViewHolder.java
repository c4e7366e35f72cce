/*
 * Binds one submitted work of a race into a judge's row with its thumbnail, title, score state and
 * a scoring button. Data is read through the entry's sign and work objects. The is_scored flag
 * picks between a scored look and an unscored look. Clicks on the scoring button go to the
 * adapter's OnChildClickListener with the row's position.
 */
package com.cynerix.performance.holder.me.judges;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.bean.me.JudgesWorksListBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.view.widget.XCRoundRectImageView;

import java.util.List;

/**
 * @Description 类的描述：评审-我的赛事-参赛作品
 */
public class JudgesWorksViewHolder extends BaseViewHolder {
    private View itemView;
    private Activity activity;
    private BaseAdapter.OnChildClickListener onChildClickListener;
    private List<JudgesWorksListBean.DataBeanX.DataBean> list;
    private XCRoundRectImageView ivImage;
    private TextView tvTitle;
    private TextView tvState;
    private TextView tvPingfen;

    public JudgesWorksViewHolder(Activity activity, View itemView, BaseAdapter.OnChildClickListener onChildClickListener,List<JudgesWorksListBean.DataBeanX.DataBean> list) {
        super(itemView);
        this.itemView = itemView;
        this.activity = activity;
        this.onChildClickListener = onChildClickListener;
        this.list = list;
    }

    @Override
    public void init(final int position) {
        //组件区域
        ivImage = (XCRoundRectImageView)itemView.findViewById(R.id.ivImage);
        tvTitle = (TextView)itemView.findViewById(R.id.tvTitle);
        tvState = (TextView)itemView.findViewById(R.id.tvState);
        tvPingfen = (TextView)itemView.findViewById(R.id.tvPingfen);
        //默认图设置
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.mipmap.zhanweitu)
                .error(R.mipmap.zhanweitu)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        //正常设置
        Glide.with(activity).load(list.get(position).getSign().getWork().getThumb()).apply(requestOptions).into(ivImage);
        tvTitle.setText(list.get(position).getSign().getWork().getWorks().getTitle());
        //打分区域
        if (list.get(position).isIs_scored()){
            // The score is turned into a Double and shown with two decimals, e.g. 87.456 becomes
            // "87.46" and 9 becomes "9.00"; String.format uses the default locale, so the decimal
            // separator follows the device.
            tvState.setText(String.format("%.2f", Double.valueOf(list.get(position).getScore())));
            tvState.setTextColor(activity.getResources().getColor(R.color.stage_main));
            tvPingfen.setText("修改评分");
            tvPingfen.setBackgroundResource(R.drawable.detail_bg_other);
        }else {
            tvState.setText("未评分");
            tvState.setTextColor(activity.getResources().getColor(R.color.color_66));
            tvPingfen.setText("开始评分");
            tvPingfen.setBackgroundResource(R.drawable.bg_state_main);
        }
        //监听区域
        tvPingfen.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onChildClickListener.onChildClick(tvPingfen,position);
            }
        });
    }
}
