/*
 * Binds one image item of a circle's detail content by using the item's content string as an image
 * address and loading it through Glide into the row's image view.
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

public class CircleDetailImageViewHolder extends BaseViewHolder {
    private Activity activity;
    private View itemView;
    private List<CircleDetailBean.DataBean.ContentBean> list;
    private ImageView ivImage;

    public CircleDetailImageViewHolder(Activity activity, View itemView,
                                       List<CircleDetailBean.DataBean.ContentBean> list) {
        super(itemView);
        this.activity = activity;
        this.itemView = itemView;
        this.list = list;
    }
    @Override
    public void init(final int position) {
        ivImage = itemView.findViewById(R.id.ivImage);
        // zhanweitu is shown both while loading and when loading fails.
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.mipmap.zhanweitu)
                .error(R.mipmap.zhanweitu);

        // getContent holds an image address here, while the text and video holders read the same
        // field as text and as a video address, so each item must reach the holder matching its
        // kind.
        Glide.with(activity).load(list.get(position).getContent()).apply(requestOptions).into(ivImage);
    }
}
