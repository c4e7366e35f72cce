/*
 * Binds one received text message row. init looks up the avatar, time and content views, loads the
 * sender's avatar through Glide with a fallback drawable, and sets the time and content text from
 * the entry at the given position. Unlike the picture and video rows, it registers no click
 * handling, so no listener is passed in.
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

/*
 *描述： 接收文字消息
 */
public class OtherLetterTextViewHolder extends BaseViewHolder {
    private View itemView;
    private Activity activity;
    private NiceImageView ivAvatar;
    private TextView tvTime;
    private TextView tvContent;
    private List<LetterMessageBean.DataBeanX.DataBean> list;

    public OtherLetterTextViewHolder(Activity activity, View itemView, List<LetterMessageBean.DataBeanX.DataBean> list) {
        super(itemView);
        this.activity = activity;
        this.itemView = itemView;
        this.list = list;
    }

    @Override
    public void init(final int position) {
        ivAvatar = itemView.findViewById(R.id.ivAvatar);
        tvTime = itemView.findViewById(R.id.tvTime);
        tvContent = itemView.findViewById(R.id.tvContent);
        // Placeholder and error both use one drawable, so a slow or failed avatar load shows the
        // same default picture.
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
