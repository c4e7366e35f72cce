/*
 * Binds one conversation row of a letter list: the friend's avatar and name, an unread badge, the
 * time of the last message and a short preview of that message. init(position) reads every value
 * from the list entry at position. The preview's text and color are chosen by the last message's
 * type string. A click anywhere on the row goes to the shared item-click listener with that
 * position.
 */
package com.cynerix.performance.holder.expert;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.bean.expert.LetterUserBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.view.widget.NiceImageView;

import java.util.List;

public class LetterMessageViewHolder extends BaseViewHolder {
    private Activity activity;
    private View itemView;
    private List<LetterUserBean.DataBeanX.DataBean> list;
    private BaseAdapter.OnItemClickListener onItemClickListener;

    private NiceImageView ivImage;
    private TextView tvName, tvContent, tvTime, tvCount;

    public LetterMessageViewHolder(Activity activity, View itemView, BaseAdapter.OnItemClickListener onItemClickListener, List<LetterUserBean.DataBeanX.DataBean> list) {
        super(itemView);
        this.itemView = itemView;
        this.activity = activity;
        this.onItemClickListener = onItemClickListener;
        this.list = list;
    }

    @Override
    public void init(int position) {
        ivImage = itemView.findViewById(R.id.ivImage);
        tvName = itemView.findViewById(R.id.tvName);
        tvContent = itemView.findViewById(R.id.tvContent);
        tvCount = itemView.findViewById(R.id.tvCount);
        tvTime = itemView.findViewById(R.id.tvTime);


        // Placeholder and error image are the same default icon, so a missing or broken friend
        // avatar shows the default.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.nomal_img_icon)
                .error(R.mipmap.nomal_img_icon);
        Glide.with(activity)
                .load(list.get(position).getFriend().getAvatar())
                .apply(options)
                .into(ivImage);
        tvName.setText(list.get(position).getFriend().getName());



        // A count of 0 hides the badge. Any other count, e.g. 3, makes the badge visible with the
        // text "3", built by appending an empty string to the number. Both branches set
        // visibility, so the badge reflects only this entry.
        if (list.get(position).getUnread_count() == 0) {
            tvCount.setVisibility(View.GONE);
        } else {
            tvCount.setVisibility(View.VISIBLE);
            tvCount.setText(list.get(position).getUnread_count() + "");
        }
        tvTime.setText(list.get(position).getLast_time());

        /**
         * type
         * text  文本
         * image  图片
         * video  视频
         * voice  语音
         */

        switch (list.get(position).getLast_type()){
            // Only a text message shows its own content, in R.color.color_666. The image, video
            // and voice types each show a fixed bracketed label in R.color.colorMain instead of
            // the content.
            case "text":
                tvContent.setText(list.get(position).getLast_content());
                tvContent.setTextColor(activity.getResources().getColor(R.color.color_666));
                break;
            case "image":
                tvContent.setText("[ 图片 ]");
                tvContent.setTextColor(activity.getResources().getColor(R.color.colorMain));
                break;
            case "video":
                tvContent.setText("[ 视频 ]");
                tvContent.setTextColor(activity.getResources().getColor(R.color.colorMain));
                break;
            case "voice":
                tvContent.setText("[ 语音 ]");
                tvContent.setTextColor(activity.getResources().getColor(R.color.colorMain));
                break;
        }




        // The row click reports itemView and the position given to this init call.
        itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onItemClickListener.onItemClick(itemView, position);
            }
        });
    }
}
