/*
 * Binds one image cell from a list of image sources: init loads the entry at the given position
 * into an XCRoundRectImageView with Glide and forwards taps on the whole cell to the adapter's
 * OnItemClickListener.
 */
package com.cynerix.performance.holder.memory;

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

public class MemoryImageViewHolder extends BaseViewHolder {

    private Activity activity;
    private View itemView;
    private XCRoundRectImageView ivImage;
    private BaseAdapter.OnItemClickListener onItemClickListener;
    private List<String>list;

    public MemoryImageViewHolder(Activity activity, View itemView, BaseAdapter.OnItemClickListener onItemClickListener, List<String>list) {
        super(itemView);
        this.activity = activity;
        this.onItemClickListener = onItemClickListener;
        this.itemView = itemView;
        this.list=list;
    }

    @Override
    public void init(final int position) {
        ivImage = itemView.findViewById(R.id.ivImage);

        // zhanweitu is shown while loading and when the load fails, and DiskCacheStrategy.ALL
        // keeps both the downloaded data and the resized result on disk for later binds.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.zhanweitu)
                .error(R.mipmap.zhanweitu)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        // Glide.with(activity) ties the request to that activity's lifecycle, so a pending load is
        // cancelled when the activity is destroyed.
        Glide.with(activity).load(list.get(position)).apply(options).into(ivImage);
        itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onItemClickListener.onItemClick(itemView, position);
            }
        });
    }
}
