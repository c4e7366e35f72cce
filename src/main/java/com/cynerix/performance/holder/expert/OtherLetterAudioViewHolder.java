/*
 * Binds an audio message in a letter conversation: the sender's avatar from getIm_from(), the
 * message time, and an audio area that reacts to taps. init(position) looks up the views in
 * itemView and fills them from the list entry at position. Clicks on rlAudio go to the shared
 * child-click listener together with that position. The binding code matches
 * MeLetterAudioViewHolder, so any difference on screen comes from the itemView it is given.
 */
package com.cynerix.performance.holder.expert;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.bean.expert.LetterMessageBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.view.widget.NiceImageView;

import java.util.List;

public class OtherLetterAudioViewHolder extends BaseViewHolder {
    private Activity activity;
    private View itemView;
    private NiceImageView ivAvatar;
    private TextView tvTime, tvDuration;
    private RelativeLayout rlAudio;
    private List<LetterMessageBean.DataBeanX.DataBean> list;
    private BaseAdapter.OnChildClickListener onChildClickListener;

    public OtherLetterAudioViewHolder(Activity activity, View itemView, BaseAdapter.OnChildClickListener onChildClickListener, List<LetterMessageBean.DataBeanX.DataBean> list) {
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
        rlAudio = itemView.findViewById(R.id.rlAudio);
        tvDuration = itemView.findViewById(R.id.tvDuration);

        // The default icon covers both the loading state and a failed avatar load, so a sender
        // without a usable avatar still shows an image.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.nomal_img_icon)
                .error(R.mipmap.nomal_img_icon);
        Glide.with(activity)
                .load(list.get(position).getIm_from().getAvatar())
                .apply(options)
                .into(ivAvatar);
        tvTime.setText(list.get(position).getTime());


        // Clicks reach onNoDoubleClick, which hands rlAudio and the position bound in this init
        // call to the listener; playing the audio is left to that listener.
        rlAudio.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onChildClickListener.onChildClick(rlAudio, position);
            }
        });
    }
}
