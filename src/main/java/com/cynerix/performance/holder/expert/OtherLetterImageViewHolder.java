/*
 * Binds one received picture message in a chat list row. init looks up the avatar, time and image
 * views, loads the sender's avatar and the message content through Glide, and shows the time. Taps
 * on the picture go to the adapter's child-click callback with the row position. The activity,
 * listener and message list come in through the constructor and are read on each init call, so the
 * list must still hold an entry at the position passed in.
 */
package com.cynerix.performance.holder.expert;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.bean.expert.LetterMessageBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.view.widget.NiceImageView;
import com.cynerix.performance.view.widget.XCRoundRectImageView;

import java.util.List;

/*
 *描述： 接收图片消息
 */
public class OtherLetterImageViewHolder extends BaseViewHolder {
    private View itemView;
    private Activity activity;
    private NiceImageView ivAvatar;
    private TextView tvTime;
    private XCRoundRectImageView ivImage;
    private BaseAdapter.OnChildClickListener onChildClickListener;
    /**
     * The holder keeps the list reference it was given and reads the entry at position on every
     * init.
     */
    private List<LetterMessageBean.DataBeanX.DataBean> list;

    public OtherLetterImageViewHolder(Activity activity, View itemView, BaseAdapter.OnChildClickListener onChildClickListener, List<LetterMessageBean.DataBeanX.DataBean> list) {
        super(itemView);
        this.activity = activity;
        this.itemView = itemView;
        this.onChildClickListener = onChildClickListener;
        this.list = list;
    }

    @Override
    public void init(final int position) {
        ivAvatar = itemView.findViewById(R.id.ivAvatar);
        tvTime = itemView.findViewById(R.id.tvTime);
        ivImage = itemView.findViewById(R.id.ivImage);
        // One drawable serves as both placeholder and error image, so a slow or failed avatar load
        // shows the same default picture.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.nomal_img_icon)
                .error(R.mipmap.nomal_img_icon);
        Glide.with(activity)
                .load(list.get(position).getIm_from().getAvatar())
                .apply(options)
                .into(ivAvatar);
        tvTime.setText(list.get(position).getTime());
        // The content string is handed to Glide as the picture's source, with no placeholder or
        // error options set.
        Glide.with(activity)
                .load(list.get(position).getContent())
                .into(ivImage);
        // position is the final parameter captured when init ran, so the click reports the
        // position of the most recent bind. The handler runs through NoDoubleClickListener's
        // onNoDoubleClick and passes ivImage as the clicked view.
        ivImage.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                onChildClickListener.onChildClick(ivImage,position);
            }
        });
    }
}
