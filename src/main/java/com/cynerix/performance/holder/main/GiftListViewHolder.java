/*
 * Binds one gift record row: the sending user's avatar and name, the gift name with a fixed
 * prefix, and the gift's thumbnail. The two images use different Glide placeholder and error
 * drawables, a default avatar icon for the user and a logo for the gift.
 */
package com.cynerix.performance.holder.main;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.cynerix.performance.R;
import com.cynerix.performance.bean.boilingPoint.GiftListBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.view.widget.NiceImageView;

import java.util.List;

public class GiftListViewHolder extends BaseViewHolder {

    private View itemView;
    private Activity activity;
    private List<GiftListBean.DataBeanX.DataBean> list;
    private NiceImageView ivUserImage;
    private TextView tvUserName,tvGiftName;
    private ImageView ivGift;

    public GiftListViewHolder(Activity activity, View itemView, List<GiftListBean.DataBeanX.DataBean> list) {
        super(itemView);
        this.itemView = itemView;
        this.activity = activity;
        this.list = list;
    }

    @Override
    public void init(final int position) {
        ivUserImage = itemView.findViewById(R.id.ivUserImage);
        tvUserName = itemView.findViewById(R.id.tvUserName);
        tvGiftName = itemView.findViewById(R.id.tvGiftName);
        ivGift = itemView.findViewById(R.id.ivGift);
        RequestOptions options = new RequestOptions().placeholder(R.mipmap.nomal_img_icon)
                .error(R.mipmap.nomal_img_icon);
        // The user and gift objects are both read for every row, so each record needs both to be
        // present.
        Glide.with(activity).load(list.get(position).getUser().getAvatar()).apply(options).into(ivUserImage);
        tvUserName.setText(list.get(position).getUser().getName());
        // The gift name is shown after a fixed literal prefix, with no spacing added.
        tvGiftName.setText("送"+list.get(position).getGift().getName());
        // A separate option set is used so that a gift thumbnail that is missing or fails to load
        // shows the logo instead of the avatar placeholder.
        RequestOptions options1 = new RequestOptions().placeholder(R.mipmap.white_logo)
                .error(R.mipmap.white_logo);
        Glide.with(activity).load(list.get(position).getGift().getThumb()).apply(options1).into(ivGift);
    }

}
