/*
 * Binds an image message in a letter conversation: the sender's avatar, the message time, and the
 * sent picture in a rounded image view. init(position) loads the avatar from getIm_from() with a
 * default icon and loads the message content URL straight into ivImage. Taps on the picture go to
 * the shared child-click listener with the position, so any larger view of the picture is up to
 * that listener.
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

public class MeLetterImageViewHolder extends BaseViewHolder {
    private Activity activity;
    private View itemView;
    private NiceImageView ivAvatar;
    private TextView tvTime;
    private XCRoundRectImageView ivImage;
    private List<LetterMessageBean.DataBeanX.DataBean> list;
    private BaseAdapter.OnChildClickListener onChildClickListener;

    public MeLetterImageViewHolder(Activity activity, View itemView, BaseAdapter.OnChildClickListener onChildClickListener, List<LetterMessageBean.DataBeanX.DataBean> list) {
        super(itemView);
        this.activity = activity;
        this.itemView = itemView;
        this.onChildClickListener = onChildClickListener;
        this.list = list;
    }

    @Override
    public void init(int position) {
        ivAvatar = itemView.findViewById(R.id.ivAvatar);
        tvTime = itemView.findViewById(R.id.tvTime);
        ivImage = itemView.findViewById(R.id.ivImage);

        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.nomal_img_icon)
                .error(R.mipmap.nomal_img_icon);
        Glide.with(activity)
                .load(list.get(position).getIm_from().getAvatar())
                .apply(options)
                .into(ivAvatar);
        tvTime.setText(list.get(position).getTime());

        // The picture is loaded from the content URL with no placeholder or error image, unlike
        // the avatar above.
        Glide.with(activity)
                .load(list.get(position).getContent())
                .into(ivImage);



        // Only the picture is clickable here; the listener receives ivImage and the position from
        // this init call.
        ivImage.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onChildClickListener.onChildClick(ivImage, position);
            }
        });
    }
}
