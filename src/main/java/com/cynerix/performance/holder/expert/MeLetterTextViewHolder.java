/*
 * Binds a text message in a letter conversation. init(position) finds the avatar, time and content
 * views in itemView and loads the sender avatar from getIm_from() through Glide, with a default
 * icon. It then shows the entry's time and content text. The holder takes no listener and sets no
 * click handling, so the row is display-only.
 */
package com.cynerix.performance.holder.expert;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.cynerix.performance.R;
import com.cynerix.performance.bean.expert.LetterMessageBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.view.widget.NiceImageView;

import java.util.List;

public class MeLetterTextViewHolder extends BaseViewHolder {
    private Activity activity;
    private View itemView;
    private NiceImageView ivAvatar;
    private TextView tvTime, tvContent;
    private List<LetterMessageBean.DataBeanX.DataBean> list;

    public MeLetterTextViewHolder(Activity activity, View itemView, List<LetterMessageBean.DataBeanX.DataBean> list) {
        super(itemView);
        this.activity = activity;
        this.itemView = itemView;
        this.list = list;
    }

    @Override
    public void init(int position) {
        ivAvatar = itemView.findViewById(R.id.ivAvatar);
        tvTime = itemView.findViewById(R.id.tvTime);
        tvContent = itemView.findViewById(R.id.tvContent);

        // The same default icon shows while the avatar loads and when loading fails, so a sender
        // with no usable avatar URL still gets an image.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.nomal_img_icon)
                .error(R.mipmap.nomal_img_icon);
        Glide.with(activity)
                .load(list.get(position).getIm_from().getAvatar())
                .apply(options)
                .into(ivAvatar);
        tvTime.setText(list.get(position).getTime());
        tvContent.setText(list.get(position).getContent());
    }
}
