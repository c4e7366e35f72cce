/*
 * Binds one received video message row. init looks up the avatar, time, image and play views,
 * loads the sender's avatar and the entry's content string through Glide, and shows the time. Taps
 * on the play icon go to the adapter's child-click callback with the row position. The image area
 * itself gets no click handler here, and only ivPlay is wired.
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

public class OtherLetterVideoViewHolder extends BaseViewHolder {
    private View itemView;
    private Activity activity;
    private NiceImageView ivAvatar;
    private TextView tvTime;
    private XCRoundRectImageView ivImage;
    /**
     * The play icon is the only view whose clicks reach onChildClickListener, so the callback
     * receives ivPlay as the clicked view.
     */
    private ImageView ivPlay;private BaseAdapter.OnChildClickListener onChildClickListener;
    private List<LetterMessageBean.DataBeanX.DataBean> list;
    public OtherLetterVideoViewHolder(Activity activity, View itemView, BaseAdapter.OnChildClickListener onChildClickListener, List<LetterMessageBean.DataBeanX.DataBean> list) {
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
        ivPlay = itemView.findViewById(R.id.ivPlay);
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.nomal_img_icon)
                .error(R.mipmap.nomal_img_icon);
        Glide.with(activity)
                .load(list.get(position).getIm_from().getAvatar())
                .apply(options)
                .into(ivAvatar);
        tvTime.setText(list.get(position).getTime());
        // The content string is the source Glide loads into ivImage, with no placeholder or error
        // options.
        Glide.with(activity)
                .load(list.get(position).getContent())
                .into(ivImage);
        // position is captured when init runs, so when the row is bound again this listener is
        // replaced by one carrying the new position.
        ivPlay.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                onChildClickListener.onChildClick(ivPlay,position);
            }
        });
    }
}
