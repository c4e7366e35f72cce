/*
 * Binds one image message from another participant into a chat row. The holder is built with the
 * activity, the adapter's message list and a child-click listener. Each init call loads the
 * avatar, sets the time header's visibility from the gap since the previous message, loads the
 * message image into a rounded view, and sends image taps to the listener with the bound position.
 */
package com.cynerix.performance.adapter.im;

import android.app.Activity;
import android.view.View;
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
import com.cynerix.performance.view.widget.XCRoundRectImageView;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.util.List;

public class OtherChatImageViewHolder extends BaseViewHolder {

    private Activity activity;
    private List<V2TIMMessage> list;
    private View itemView;
    private NiceImageView ivAvatar;
    private TextView tvTime;
    private XCRoundRectImageView ivImage;
    private BaseAdapter.OnChildClickListener onChildClickListener;

    public OtherChatImageViewHolder(Activity activity, View itemView, List<V2TIMMessage> list, BaseAdapter.OnChildClickListener onChildClickListener) {
        super(itemView);
        this.activity = activity;
        this.list = list;
        this.itemView = itemView;
        this.onChildClickListener = onChildClickListener;
    }


    @Override
    public void init(final int position) {
        // The views are fetched on every bind and stored in fields, and the click handler reads
        // them from there.
        ivAvatar = itemView.findViewById(R.id.ivAvatar);
        tvTime = itemView.findViewById(R.id.tvTime);
        ivImage = itemView.findViewById(R.id.ivImage);


        // The default head image is the placeholder while the avatar loads and the fallback if the
        // load fails.
        RequestOptions mRequestOptions = new RequestOptions()
                .placeholder(R.mipmap.head_default).error(R.mipmap.head_default)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL);//缓存全尺寸
        Glide.with(activity).load(list.get(position).getFaceUrl()).apply(mRequestOptions).into(ivAvatar);


        // With a single message both branches are skipped, and the header keeps its earlier
        // visibility. Position 0 in a longer list never shows it.
        if (list.size() > 1) {
            if (position == 0) {
                tvTime.setVisibility(View.GONE);
            } else {
                // Measured in seconds; a gap of more than 200 seconds shows the header.
                long differ = list.get(position).getTimestamp() - list.get(position - 1).getTimestamp();

                // For example, 8,000 and 8,400 differ by 400 and show the header, while 8,000 and
                // 8,100 differ by 100 and hide it.
                if (differ > 200) {
                    tvTime.setVisibility(View.VISIBLE);
                } else {
                    tvTime.setVisibility(View.GONE);
                }
            }
        }

        // The value is multiplied by 1000 to turn the seconds timestamp into the value passed to
        // Mutils.stampToDate. The text is set even when the header is hidden.
        tvTime.setText(Mutils.stampToDate(list.get(position).getTimestamp() * 1000));

        // The message image has its own placeholder and error image, separate from the avatar's.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.zhanweitu).error(R.mipmap.zhanweitu)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        // Only the first entry in the element's image list is loaded. If the list is empty, get(0)
        // throws IndexOutOfBoundsException.
        Glide.with(activity).load(list.get(position).getImageElem().getImageList().get(0).getUrl()).apply(options).into(ivImage);

        // The listener receives the image view and the position captured at bind time.
        ivImage.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onChildClickListener.onChildClick(ivImage, position);
            }
        });

    }


}
