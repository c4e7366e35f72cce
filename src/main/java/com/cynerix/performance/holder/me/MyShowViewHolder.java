/*
 * Binds one race entry: loads its thumbnail into a rounded-rectangle image view, shows its title
 * and a time text built from its start and end values, and forwards row taps to the item listener.
 * The adapter supplies the list and the listener, and init looks the views up again on every bind.
 */
package com.cynerix.performance.holder.me;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.bean.me.MyRaceListBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.view.widget.XCRoundRectImageView;

import java.text.ParseException;
import java.util.List;

public class MyShowViewHolder extends BaseViewHolder {

    private List<MyRaceListBean.DataBeanX.DataBean> list;

    private Activity activity;
    private XCRoundRectImageView ivImage;
    private TextView tvTitle;
    private TextView tvTime;
    private View itemView;
    private BaseAdapter.OnItemClickListener onItemClickListener;

    public MyShowViewHolder(Activity activity, View itemView, BaseAdapter.OnItemClickListener onItemClickListener,
                            List<MyRaceListBean.DataBeanX.DataBean> list) {
        super(itemView);
        this.activity = activity;
        this.itemView = itemView;
        this.onItemClickListener = onItemClickListener;
        this.list = list;
    }

    @Override
    public void init(int position) {
        ivImage = itemView.findViewById(R.id.ivImage);
        tvTitle = itemView.findViewById(R.id.tvTitle);
        tvTime = itemView.findViewById(R.id.tvTime);

        // The same drawable is used as the placeholder and as the error image. The disk cache
        // keeps both the source data and the transformed data.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.zhanweitu)        // 设置占位图
                .error(R.mipmap.zhanweitu)              // 设置错误图
                .priority(Priority.HIGH)                // 设置优先级
                .diskCacheStrategy(DiskCacheStrategy.ALL);     // 设置缓存
        Glide.with(activity).load(list.get(position).getThumb()).apply(options).into(ivImage);

        tvTitle.setText(list.get(position).getTitle());

        try {
            // start_at and end_at are joined with " - " and passed to strToStr1 as one string, so
            // the helper receives the whole range, not a single time. If it throws ParseException,
            // the trace is printed and tvTime keeps its earlier text.
            tvTime.setText(Mutils.strToStr1(list.get(position).getStart_at() + " - " + list.get(position).getEnd_at()));
        } catch (ParseException e) {
            e.printStackTrace();
        }


        // Row taps pass through NoDoubleClickListener and report the item view together with the
        // position captured when the row was bound.
        itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                onItemClickListener.onItemClick(itemView, position);
            }
        });

    }

}
