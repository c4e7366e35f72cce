/*
 * Binds an advert tile: init loads the DataBean's material image into a rounded image view with
 * Glide, sets the title, and reports taps on the whole row to the item-click listener with the
 * bound position. The holder keeps the adapter's list and reads it by position each time init
 * runs.
 */
package com.cynerix.performance.holder.info;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.bean.home.AdsDetailBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.view.widget.XCRoundRectImageView;

import java.util.List;

public class AdvsViewHolder extends BaseViewHolder {

    private View itemView;
    private Activity activity;
    private XCRoundRectImageView ivImage;
    private TextView tvTitle;
    private List<AdsDetailBean.DataBean> list;
    private BaseAdapter.OnItemClickListener onItemClickListener;

    public AdvsViewHolder(Activity activity, @NonNull View itemView, BaseAdapter.OnItemClickListener onItemClickListener, List<AdsDetailBean.DataBean> list) {
        super(itemView);
        this.itemView = itemView;
        this.activity = activity;
        this.onItemClickListener = onItemClickListener;
        this.list = list;
    }

    @Override
    public void init(int position) {
        ivImage = itemView.findViewById(R.id.ivImage);
        tvTitle = itemView.findViewById(R.id.tvTitle);

        // The same placeholder image shows while loading and when loading fails;
        // DiskCacheStrategy.ALL lets Glide cache both the fetched data and the decoded result, so
        // a row shown again can reuse the cached image.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.zhanweitu)
                .error(R.mipmap.zhanweitu)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(activity).load(list.get(position).getMaterial())
                .apply(options)
                .into(ivImage);
        tvTitle.setText(list.get(position).getTitle());

        // The listener captures the position passed to init, so it reports the position as of the
        // last bind.
        itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onItemClickListener.onItemClick(itemView, position);
            }
        });
    }
}
