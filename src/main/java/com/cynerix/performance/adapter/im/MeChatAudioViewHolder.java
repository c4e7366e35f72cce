/*
 * Binds one voice message sent by the local user into a chat row. The adapter builds the holder
 * with the host Activity, the shared message list and a child-click listener, then calls init with
 * a position. init looks up the row's views, loads the avatar with Glide, sets the time header's
 * visibility from the gap to the previous message, writes the duration and sends taps on the audio
 * bubble back to the listener.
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

public class MeChatAudioViewHolder extends BaseViewHolder {

    private Activity activity;
    /**
     * This list is the adapter's own, so the position given to init indexes the message the
     * adapter is showing in this row.
     */
    private List<V2TIMMessage> list;
    private View itemView;
    private NiceImageView ivAvatar;
    private TextView tvTime;
    private RelativeLayout rlAudio;
    private TextView tvDuration;
    private BaseAdapter.OnChildClickListener onChildClickListener;

    public MeChatAudioViewHolder(Activity activity, View itemView, List<V2TIMMessage> list, BaseAdapter.OnChildClickListener onChildClickListener) {
        super(itemView);
        this.activity = activity;
        this.list = list;
        this.itemView = itemView;
        this.onChildClickListener = onChildClickListener;
    }


    @SuppressLint("SetTextI18n")
    @Override
    public void init(final int position) {
        // The views are looked up again on every bind and kept in fields, which the click handler
        // below reads.
        ivAvatar = itemView.findViewById(R.id.ivAvatar);
        tvTime = itemView.findViewById(R.id.tvTime);
        rlAudio = itemView.findViewById(R.id.rlAudio);
        tvDuration = itemView.findViewById(R.id.tvDuration);

        // The default head image shows while the avatar loads and again if the load fails.
        RequestOptions mRequestOptions = new RequestOptions()
                .placeholder(R.mipmap.head_default).error(R.mipmap.head_default)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL);//缓存全尺寸
        Glide.with(activity).load(list.get(position).getFaceUrl()).apply(mRequestOptions).into(ivAvatar);


        // With one message neither branch runs, so the header keeps whatever visibility the layout
        // or an earlier bind gave it. The first row of a longer list never shows it.
        if (list.size() > 1) {
            if (position == 0) {
                tvTime.setVisibility(View.GONE);
            } else {
                // Measured in seconds; a gap of more than 200 seconds shows the header.
                long differ = list.get(position).getTimestamp() - list.get(position - 1).getTimestamp();

                // For example, messages at 1,000 and 1,250 give 250 and show the header, while
                // 1,000 and 1,150 give 150 and hide it.
                if (differ > 200) {
                    tvTime.setVisibility(View.VISIBLE);
                } else {
                    tvTime.setVisibility(View.GONE);
                }
            }
        }

        // The seconds timestamp is multiplied by 1000, so 1,500 becomes 1,500,000, before it
        // reaches Mutils.stampToDate. The text is set even when the header is hidden.
        tvTime.setText(Mutils.stampToDate(list.get(position).getTimestamp() * 1000));

        DecimalFormat df = new DecimalFormat("0");

        tvDuration.setText(list.get(position).getSoundElem().getDuration() + " '' ");


        // position is captured at bind time, so a tap reports the index from the last init call.
        rlAudio.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onChildClickListener.onChildClick(rlAudio, position);
            }
        });

    }


}
