/*
 * Binds one image URL from a shared string list into an adjustable image view through Glide. Row
 * taps pass through the double-click guard and reach the adapter's item click listener with the
 * bound position. Passing the activity to Glide.with ties the load to that activity's lifecycle.
 */
package com.cynerix.performance.holder.info;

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
import com.cynerix.performance.view.widget.AdjustImageView;

import java.util.List;

public class WorksImage2ViewHolder extends BaseViewHolder {

    private View itemView;
    private Activity activity;
    private List<String> list;
    private BaseAdapter.OnItemClickListener onItemClickListener;
    private AdjustImageView ivImage;

    public WorksImage2ViewHolder(Activity activity, View itemView,
                                 BaseAdapter.OnItemClickListener onItemClickListener,
                                 List<String> list) {
        super(itemView);
        this.itemView = itemView;
        this.activity = activity;
        this.list = list;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void init(final int position) {
        ivImage = itemView.findViewById(R.id.ivImage);
        // The same placeholder resource is shown while loading and on failure. Priority.HIGH asks
        // Glide to run this load ahead of normal-priority ones, and DiskCacheStrategy.ALL keeps
        // both the source data and the transformed image in the disk cache.
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.mipmap.zhanweitu)
                .error(R.mipmap.zhanweitu)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(activity)
                .load(list.get(position))
                .apply(requestOptions)
                .into(ivImage);
        // Each bind replaces the previous listener, so the position captured here belongs to the
        // current binding; the listener given to the constructor must be non-null.
        itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                onItemClickListener.onItemClick(itemView, position);
            }
        });
    }
}
