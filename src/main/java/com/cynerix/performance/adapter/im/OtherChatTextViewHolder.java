/*
 * Binds one text message from another participant into a chat row. The adapter passes in the
 * activity and its message list, then calls init for a position. init loads the avatar, decides
 * whether the time header shows by comparing the message with the previous one, and fills the
 * content view with the message text. This row sets no click handling.
 */
package com.cynerix.performance.adapter.im;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.cynerix.performance.R;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.view.widget.NiceImageView;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.util.List;

public class OtherChatTextViewHolder extends BaseViewHolder {

    private Activity activity;
    private List<V2TIMMessage> list;
    private View itemView;
    private NiceImageView ivAvatar;
    private TextView tvTime;
    private TextView tvContent;

    public OtherChatTextViewHolder(Activity activity, View itemView, List<V2TIMMessage> list) {
        super(itemView);
        this.activity = activity;
        this.list = list;
        this.itemView = itemView;
    }


    @SuppressLint("SetTextI18n")
    @Override
    public void init(final int position) {
        // The views are looked up again every time init runs.
        ivAvatar = itemView.findViewById(R.id.ivAvatar);
        tvTime = itemView.findViewById(R.id.tvTime);
        tvContent = itemView.findViewById(R.id.tvContent);

        // The same default head image is used while the avatar loads and when the load fails.
        RequestOptions mRequestOptions = new RequestOptions()
                .placeholder(R.mipmap.head_default).error(R.mipmap.head_default)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL);//缓存全尺寸
        Glide.with(activity).load(list.get(position).getFaceUrl()).apply(mRequestOptions).into(ivAvatar);


        // A list with one message leaves the header's visibility as the layout or an earlier bind
        // set it. The first row of a longer list always hides it.
        if (list.size() > 1) {
            if (position == 0) {
                tvTime.setVisibility(View.GONE);
            } else {
                // Measured in seconds; a gap of more than 200 seconds shows the header.
                long differ = list.get(position).getTimestamp() - list.get(position - 1).getTimestamp();

                // For example, 4,000 and 4,250 give 250 and show the header, while 4,000 and 4,050
                // give 50 and hide it.
                if (differ > 200) {
                    tvTime.setVisibility(View.VISIBLE);
                } else {
                    tvTime.setVisibility(View.GONE);
                }
            }
        }

        // The timestamp is in seconds and is multiplied by 1000, so 60 becomes 60,000, before
        // Mutils.stampToDate. The text is written even when the header is hidden.
        tvTime.setText(Mutils.stampToDate(list.get(position).getTimestamp() * 1000));


        // The text comes from the message's text element. The row relies on the message at this
        // position being a text message.
        tvContent.setText(list.get(position).getTextElem().getText());


    }


}
