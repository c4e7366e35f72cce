/*
 * Shows one avatar for each AdmiresBean entry of a circle detail. init(position) finds ivImage in
 * itemView and loads that entry's avatar URL into it through Glide. No click handling is set, so
 * the holder only displays the image.
 */
package com.cynerix.performance.holder.circle;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.cynerix.performance.R;
import com.cynerix.performance.bean.circle.CircleDetailBean;
import com.cynerix.performance.holder.base.BaseViewHolder;

import java.util.List;

public class ZsCircleAvatarViewHolder extends BaseViewHolder {
    private Activity activity;
    private View itemView;
    private List<CircleDetailBean.DataBean.AdmiresBean> list;
    private ImageView ivImage;

    public ZsCircleAvatarViewHolder(Activity activity, View itemView, List<CircleDetailBean.DataBean.AdmiresBean> list) {
        super(itemView);
        this.activity = activity;
        this.itemView = itemView;
        this.list = list;
    }

    @Override
    public void init(int position) {
        ivImage = itemView.findViewById(R.id.ivImage);

        // A fixed default image stands in while the avatar loads and when the load fails, so an
        // empty or broken avatar URL still shows something.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.nomal_img_icon)
                .error(R.mipmap.nomal_img_icon);
        Glide.with(activity)
                .load(list.get(position).getAvatar())
                .apply(options)
                .into(ivImage);

    }
}
