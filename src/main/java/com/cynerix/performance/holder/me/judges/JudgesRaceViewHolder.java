/*
 * Binds one race entry of the judge's race list into a row with a cover image, title, stage name,
 * formatted creation time and a group button. init(position) looks up the row's views, fills them
 * from list.get(position), and reassigns the group click listener so it reports the current
 * position to the adapter's OnChildClickListener.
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
import com.cynerix.performance.bean.me.JudgesRaceListBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.view.widget.XCRoundRectImageView;

import java.text.ParseException;
import java.util.List;

/**
 * @Description 类的描述：评审-我的赛事
 */
public class JudgesRaceViewHolder extends BaseViewHolder {
    private View itemView;
    private Activity activity;
    private BaseAdapter.OnChildClickListener onChildClickListener;
    private List<JudgesRaceListBean.DataBeanX.DataBean> list;
    private XCRoundRectImageView ivImage;
    private TextView tvTitle;
    private TextView tvJieDuan;
    private TextView tvTime;
    private TextView tvGroup;

    public JudgesRaceViewHolder(Activity activity, View itemView, BaseAdapter.OnChildClickListener onChildClickListener,List<JudgesRaceListBean.DataBeanX.DataBean> list) {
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
        tvJieDuan = (TextView)itemView.findViewById(R.id.tvJieDuan);
        tvTime = (TextView)itemView.findViewById(R.id.tvTime);
        tvGroup = (TextView)itemView.findViewById(R.id.tvGroup);
        //默认图设置
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.mipmap.zhanweitu)
                .error(R.mipmap.zhanweitu)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        //正常设置
        Glide.with(activity).load(list.get(position).getRace().getThumb()).apply(requestOptions).into(ivImage);
        tvTitle.setText(list.get(position).getRace().getTitle());
        // A race without a stage shows a fixed no-stage label instead of calling getName() on
        // null.
        if (list.get(position).getStage() == null){
            tvJieDuan.setText("阶段："+"暂无阶段");
        }else {
            tvJieDuan.setText("阶段："+list.get(position).getStage().getName());
        }
        // strToStr1 can throw ParseException on a malformed created_at; it is only logged, and
        // tvTime keeps whatever text the recycled row last held.
        try {
            tvTime.setText(Mutils.strToStr1(list.get(position).getCreated_at()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        //分组监听
        tvGroup.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onChildClickListener.onChildClick(tvGroup,position);
            }
        });
    }
}
