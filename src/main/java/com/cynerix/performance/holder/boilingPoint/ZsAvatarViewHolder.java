/*
 * Binds one admirer entry from the boiling-point detail data to a single avatar image, loaded
 * through Glide with the activity as the request's lifecycle owner.
 */
package com.cynerix.performance.holder.boilingPoint;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.cynerix.performance.R;
import com.cynerix.performance.bean.boilingPoint.BoilingPointDetailBean;
import com.cynerix.performance.holder.base.BaseViewHolder;

import java.util.List;

public class ZsAvatarViewHolder extends BaseViewHolder {
    private Activity context;
    private View itemView;
    private List<BoilingPointDetailBean.DataBean.AdmiresBean> list;
    private ImageView ivImage;

    public ZsAvatarViewHolder(Activity context, View itemView, List<BoilingPointDetailBean.DataBean.AdmiresBean> list) {
        super(itemView);
        this.context = context;
        this.itemView = itemView;
        this.list = list;
    }

    @Override
    public void init(final int position) {

        ivImage = itemView.findViewById(R.id.ivImage);
        // The same image serves as placeholder and error image, so a missing or failing avatar
        // address still leaves a default picture.
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.mipmap.nomal_img_icon)
                .error(R.mipmap.nomal_img_icon);

        // Glide ties the request to the activity's lifecycle, and loading into ivImage replaces
        // any earlier request a recycled row made for that view.
        Glide.with(context).load(list.get(position).getAvatar()).apply(requestOptions).into(ivImage);
    }
}
