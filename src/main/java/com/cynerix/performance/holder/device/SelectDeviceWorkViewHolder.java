/*
 * Binds one image URL from imageList into a cell. init(position) finds ivImage and tvYuLan and
 * loads imageList.get(position) into ivImage, using a placeholder and error image. Taps on tvYuLan
 * go to the child-click listener with the tapped view and that position.
 */
package com.cynerix.performance.holder.device;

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
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.view.widget.XCRoundRectImageView;

import java.util.List;

public class SelectDeviceWorkViewHolder extends BaseViewHolder {

    private Activity activity;
    private View itemView;
    private BaseAdapter.OnItemClickListener onItemClickListener;
    private BaseAdapter.OnChildClickListener onChildClickListener;

    /**
     * Strings handed to Glide's load, read by index, so position must fall inside this list when
     * init runs.
     */
    private List<String> imageList;

    private XCRoundRectImageView ivImage;
    private TextView tvYuLan;

    public SelectDeviceWorkViewHolder(Activity activity, View itemView, BaseAdapter.OnItemClickListener onItemClickListener, BaseAdapter.OnChildClickListener onChildClickListener,
                                      List<String> imageList) {
        super(itemView);
        this.activity = activity;
        this.itemView = itemView;
        this.onItemClickListener = onItemClickListener;
        this.onChildClickListener = onChildClickListener;
        this.imageList = imageList;
    }

    @Override
    public void init(int position) {
        ivImage = itemView.findViewById(R.id.ivImage);
        tvYuLan = itemView.findViewById(R.id.tvYuLan);

        // One options object covers both the image shown while loading and the fallback on
        // failure, with high request priority and full disk caching.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.zhanweitu)
                .error(R.mipmap.zhanweitu)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        Glide.with(activity).load(imageList.get(position)).apply(options).into(ivImage);

        // The listener is replaced on each bind, so the reported position is always the one from
        // the latest init.
        tvYuLan.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                onChildClickListener.onChildClick(tvYuLan, position);
            }
        });
    }
}
