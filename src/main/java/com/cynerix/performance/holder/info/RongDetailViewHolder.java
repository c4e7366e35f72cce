/*
 * Shows one work on a detail page. Every row gets the same avatar and name passed to the
 * constructor, along with its own entry's title and work image. The avatar is loaded through Glide
 * with a default head image as placeholder and error image, high priority and full disk caching.
 * The work image loads with Glide's defaults.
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
import com.cynerix.performance.bean.home.RongDetailBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.view.widget.NiceImageView;
import com.cynerix.performance.view.widget.XCRoundRectImageView;

import java.util.List;

/**
 * 首页
 */
public class RongDetailViewHolder extends BaseViewHolder {

    private View itemView;
    private Activity activity;
    private List<RongDetailBean.DataBean.WorksBean> list;
    /**
     * avatar and name describe one person and are shared by all rows built with them.
     */
    private String avatar;
    private String name;

    private NiceImageView ivUserImage;
    private TextView tvName;
    private TextView tvDesc;
    private XCRoundRectImageView ivImage;

    public RongDetailViewHolder(Activity activity, View itemView, List<RongDetailBean.DataBean.WorksBean> list, String avatar, String name) {
        super(itemView);
        this.activity = activity;
        this.itemView = itemView;
        this.list = list;
        this.avatar = avatar;
        this.name = name;
    }

    @Override
    public void init(final int position) {
        ivUserImage = itemView.findViewById(R.id.ivUserImage);
        tvName = itemView.findViewById(R.id.tvName);
        tvDesc = itemView.findViewById(R.id.tvDesc);
        ivImage = itemView.findViewById(R.id.ivImage);

        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.my_head_default)//默认的图
                .error(R.mipmap.my_head_default)//图片加载失败的图
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        // These options apply only to the avatar request.
        Glide.with(activity).load(avatar).apply(options).into(ivUserImage);

        tvName.setText(name);
        tvDesc.setText(list.get(position).getTitle());
        // No options are applied here, so this image has no placeholder or error drawable.
        Glide.with(activity).load(list.get(position).getWork()).into(ivImage);
    }


}
