/*
 * Binds one reply notification: the replier's avatar, name, reply time and reply content, all read
 * from the nested data object of the list item at the given position. The avatar is loaded through
 * Glide with a default icon shown both while it loads and if the load fails.
 */
package com.cynerix.performance.holder.main;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.cynerix.performance.R;
import com.cynerix.performance.bean.main.MessageCommentBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.view.widget.NiceImageView;

import java.util.List;

public class CommentMessageViewHolder extends BaseViewHolder {
    private View itemView;
    private Activity activity;
    private NiceImageView ivAvatar;
    private TextView tvName,tvTime,tvContent;
    private List<MessageCommentBean.DataBeanXX.DataBeanX> list;

    public CommentMessageViewHolder(Activity activity, View itemView, List<MessageCommentBean.DataBeanXX.DataBeanX> list) {
        super(itemView);
        this.activity = activity;
        this.itemView = itemView;
        this.list = list;
    }

    @Override
    public void init(final int position) {
        ivAvatar = itemView.findViewById(R.id.ivAvatar);
        tvName = itemView.findViewById(R.id.tvName);
        tvTime = itemView.findViewById(R.id.tvTime);
        tvContent = itemView.findViewById(R.id.tvContent);
        RequestOptions options = new RequestOptions().placeholder(R.mipmap.nomal_img_icon)
                .error(R.mipmap.nomal_img_icon);
        // Every field comes from getData(), so that nested object has to be present for each item.
        Glide.with(activity).load(list.get(position).getData().getAvatar()).apply(options).into(ivAvatar);
        tvName.setText(list.get(position).getData().getName());
        // The reply time is shown as the raw string from the bean, with no date formatting.
        tvTime.setText(list.get(position).getData().getReply_at());
        tvContent.setText(list.get(position).getData().getContent());
    }

}
