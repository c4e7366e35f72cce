/*
 * Shows one entry as a card with a thumbnail and a title. Glide loads the thumbnail with a
 * placeholder that also serves as the error image, at high priority with full disk caching.
 * Tapping the row forwards the row view and position to the item listener given at construction.
 * NoDoubleClickListener drops repeated taps.
 */
package com.cynerix.performance.holder.info;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.bean.home.FindBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.view.widget.XCRoundRectImageView;

import java.util.List;

/**
 * 首页
 */
public class TypeAdsViewHolder extends BaseViewHolder {

    private View itemView;
    private Activity activity;
    private BaseAdapter.OnItemClickListener onItemClickListener;
    private List<FindBean.DataBeanX.DataBean> list;

    private XCRoundRectImageView ivImage;
    private TextView tvTitle;

    public TypeAdsViewHolder(Activity activity, View itemView, BaseAdapter.OnItemClickListener onItemClickListener, List<FindBean.DataBeanX.DataBean> list) {
        super(itemView);
        this.itemView = itemView;
        this.activity = activity;
        this.onItemClickListener = onItemClickListener;
        this.list = list;
    }

    @Override
    public void init(final int position) {
        ivImage = itemView.findViewById(R.id.ivImage);
        tvTitle = itemView.findViewById(R.id.tvTitle);

        // The same drawable is used while loading and on failure, so a failed load still leaves
        // the card filled.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.zhanweitu)//默认的图
                .error(R.mipmap.zhanweitu)//图片加载失败的图
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(activity).load(list.get(position).getThumb()).apply(options).into(ivImage);

        // The title comes from the same entry as the thumbnail, indexed by the bind position.
        tvTitle.setText(list.get(position).getTitle());
        // Set on each bind so a recycled row carries the current position.
        itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onItemClickListener.onItemClick(itemView, position);
            }
        });
    }

}
