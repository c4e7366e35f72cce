/*
 * Binds one image URL from a list of strings into a rounded image view and reports taps on the
 * row, with its position, to the item callback given by the owning adapter. init(position) must
 * run before use, since it both finds the image view and sets the listener.
 */
package com.cynerix.performance.holder.find;

import android.app.Activity;
import android.view.View;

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

/**
 * 图片
 */
public class TypeThreeViewHolder extends BaseViewHolder {

    private View itemView;
    private Activity activity;
    private BaseAdapter.OnItemClickListener onItemClickListener;
    private List<String> list;
    private XCRoundRectImageView ivImage;

    public TypeThreeViewHolder(Activity activity, View itemView, List<String> list,
                               BaseAdapter.OnItemClickListener onItemClickListener) {
        super(itemView);
        this.activity = activity;
        this.itemView = itemView;
        this.list = list;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void init(int position) {
        ivImage = itemView.findViewById(R.id.ivImage);
        // The zhanweitu image covers both the loading and the failed state, and ALL keeps source
        // and decoded images in Glide's disk cache.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.zhanweitu)
                .error(R.mipmap.zhanweitu)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(activity).load(list.get(position)).apply(options).into(ivImage);
        // The listener captures this bind's position and replaces the one from any earlier bind.
        itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onItemClickListener.onItemClick(itemView, position);
            }
        });
    }
}
