/*
 * Binds one voice message from another participant into a chat row. The adapter supplies the
 * activity, its message list and a child-click listener, then calls init per position. init loads
 * the avatar, sets the time header's visibility by comparing the message with the previous one,
 * formats the voice duration, and sends taps on the audio bubble back to the listener.
 */
package com.cynerix.performance.adapter.im;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.view.widget.NiceImageView;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.text.DecimalFormat;
import java.util.List;

public class OtherChatAudioViewHolder extends BaseViewHolder {

    private Activity activity;
    /**
     * This is the adapter's list, shared with it, so the position given to init always refers to
     * the message the adapter is showing.
     */
    private List<V2TIMMessage> list;
    private View itemView;
    private NiceImageView ivAvatar;
    private TextView tvTime;
    private RelativeLayout rlAudio;
    private TextView tvDuration;
    private BaseAdapter.OnChildClickListener onChildClickListener;


    public OtherChatAudioViewHolder(Activity activity, View itemView, List<V2TIMMessage> list, BaseAdapter.OnChildClickListener onChildClickListener) {
        super(itemView);
        this.activity = activity;
        this.list = list;
        this.itemView = itemView;
        this.onChildClickListener = onChildClickListener;
    }


    @SuppressLint("SetTextI18n")
    @Override
    public void init(final int position) {
        // The views are looked up and stored again on each bind.
        ivAvatar = itemView.findViewById(R.id.ivAvatar);
        tvTime = itemView.findViewById(R.id.tvTime);
        rlAudio = itemView.findViewById(R.id.rlAudio);
        tvDuration = itemView.findViewById(R.id.tvDuration);

        // The default head image covers the loading state and a failed avatar load.
        RequestOptions mRequestOptions = new RequestOptions()
                .placeholder(R.mipmap.head_default).error(R.mipmap.head_default)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL);//缓存全尺寸
        Glide.with(activity).load(list.get(position).getFaceUrl()).apply(mRequestOptions).into(ivAvatar);


        // When the list holds one message, neither branch runs, so the header keeps the visibility
        // from the layout or an earlier bind. The first row of a longer list always hides it.
        if (list.size() > 1) {
            if (position == 0) {
                tvTime.setVisibility(View.GONE);
            } else {
                long differ = (list.get(position).getTimestamp() * 1000) - (list.get(position - 1).getTimestamp() * 1000);

                if (differ > 200) {
                    tvTime.setVisibility(View.VISIBLE);
                } else {
                    tvTime.setVisibility(View.GONE);
                }
            }
        }

        // The seconds timestamp is multiplied by 1000, so 3,000 becomes 3,000,000, and the result
        // is passed to Mutils.stampToDate. The text is set whether the header is shown or hidden.
        tvTime.setText(Mutils.stampToDate(list.get(position).getTimestamp() * 1000));

        // The "0" pattern prints no fraction digits and rounds half-even; for example, 2.6 is
        // shown as "3".
        DecimalFormat df = new DecimalFormat("0");

        // The duration is reported in whole seconds and shown as is.
        tvDuration.setText(df.format(list.get(position).getSoundElem().getDuration()) + " '' ");


        // A tap reports the audio bubble and the position from the last init call.
        rlAudio.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onChildClickListener.onChildClick(rlAudio, position);
            }
        });

    }


}
