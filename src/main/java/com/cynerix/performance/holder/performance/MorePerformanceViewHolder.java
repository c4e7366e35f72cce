/*
 * Binds one event card in the same way as MorePerformanceOneViewHolder. It shows a thumbnail, the
 * title, a start-to-end time range, the view count, and a status icon picked from realy_status.
 * Row taps go to the item listener with the position that was bound.
 */
package com.cynerix.performance.holder.performance;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.bean.home.MoreRaceListBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.view.widget.XCRoundRectImageView;

import java.text.ParseException;
import java.util.List;

public class MorePerformanceViewHolder extends BaseViewHolder {
    private View itemView;
    private XCRoundRectImageView ivImage;
    private TextView tvTitle;
    private TextView tvTime;
    private ImageView ivState;
    private TextView tvCount;
    private BaseAdapter.OnItemClickListener onItemClickListener;
    /**
     * Read at the position given to init; the adapter must keep it in step with the item count.
     */
    private List<MoreRaceListBean.DataBeanX.DataBean> list;
    private Activity activity;

    public MorePerformanceViewHolder(Activity activity, View itemView, BaseAdapter.OnItemClickListener onItemClickListener, List<MoreRaceListBean.DataBeanX.DataBean> list) {
        super(itemView);
        this.itemView = itemView;
        this.activity = activity;
        this.onItemClickListener = onItemClickListener;
        this.list = list;
    }

    @Override
    public void init(int position) {
        ivImage = itemView.findViewById(R.id.ivImage);
        tvTitle = itemView.findViewById(R.id.tvTitle);
        tvTime = itemView.findViewById(R.id.tvTime);
        tvCount = itemView.findViewById(R.id.tvCount);
        ivState = itemView.findViewById(R.id.ivState);
        // One placeholder image covers both loading and error, and DiskCacheStrategy.ALL caches
        // the source data and the decoded result.
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.mipmap.zhanweitu).error(R.mipmap.zhanweitu)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL);// 缓存策略
        Glide.with(activity).load(list.get(position).getThumb()).apply(requestOptions).into(ivImage);
        tvTitle.setText(list.get(position).getTitle());
        try {
            // Start uses strToStr1 and end uses strToStr3; a ParseException from either leaves
            // tvTime unchanged and only prints the stack trace.
            tvTime.setText(Mutils.strToStr1(list.get(position).getStart_at()) + "至" + Mutils.strToStr3(list.get(position).getEnd_at()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The view count is turned into text by appending it to an empty string.
        tvCount.setText(list.get(position).getViews() + "");
        // Only codes 1, 2 and 3 set an icon; for other codes ivState still shows whatever image it
        // held before this bind.
        if (list.get(position).getRealy_status() == 1) {
            ivState.setImageResource(R.mipmap.zhuangtai_weikaishi);
        } else if (list.get(position).getRealy_status() == 2) {
            ivState.setImageResource(R.mipmap.zhuangtai_yijieshu);
        } else if (list.get(position).getRealy_status() == 3) {
            ivState.setImageResource(R.mipmap.zhuangtai_jinxingzhogn);
        }
        // position is fixed when the listener is created, at bind time.
        itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                onItemClickListener.onItemClick(itemView, position);
            }
        });
    }
}
