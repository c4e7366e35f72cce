/*
 * Binds a video message in a letter conversation as a still image with a play button.
 * init(position) loads the sender avatar from getIm_from() with a default icon and shows the time.
 * It loads an image for the content URL, with a fixed query suffix, into ivImage, and passes
 * play-button taps to the shared child-click listener with the position. Only ivPlay is clickable;
 * the thumbnail itself has no listener.
 */
package com.cynerix.performance.holder.expert;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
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

public class MeLetterVideoViewHolder extends BaseViewHolder {
    private Activity activity;
    private View itemView;
    private NiceImageView ivAvatar;
    private TextView tvTime;
    private XCRoundRectImageView ivImage;
    private ImageView ivPlay;
    private List<LetterMessageBean.DataBeanX.DataBean> list;
    private BaseAdapter.OnChildClickListener onChildClickListener;


    public MeLetterVideoViewHolder(Activity activity, View itemView, BaseAdapter.OnChildClickListener onChildClickListener, List<LetterMessageBean.DataBeanX.DataBean> list) {
        super(itemView);
        this.activity = activity;
        this.list = list;
        this.itemView = itemView;
        this.onChildClickListener = onChildClickListener;
    }

    @Override
    public void init(int position) {
        ivAvatar = itemView.findViewById(R.id.ivAvatar);
        tvTime = itemView.findViewById(R.id.tvTime);
        ivImage = itemView.findViewById(R.id.ivImage);
        ivPlay = itemView.findViewById(R.id.ivPlay);

        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.nomal_img_icon)
                .error(R.mipmap.nomal_img_icon);
        Glide.with(activity)
                .load(list.get(position).getIm_from().getAvatar())
                .apply(options)
                .into(ivAvatar);
        tvTime.setText(list.get(position).getTime());

        // An empty RequestOptions gives the thumbnail no placeholder and no error image, unlike
        // the avatar above.
        RequestOptions options2 = new RequestOptions();
        // The content URL with a fixed query suffix appended is loaded as the thumbnail image, the
        // same request form the posting screen's video holder uses.
        Glide.with(activity)
                .load(list.get(position).getContent() + "?vframe/jpg/offset/1")
                .apply(options2)
                .into(ivImage);


        // Taps on ivPlay report ivPlay and this init call's position to the listener, which leaves
        // playback to the listener.
        ivPlay.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onChildClickListener.onChildClick(ivPlay, position);
            }
        });
    }
}
