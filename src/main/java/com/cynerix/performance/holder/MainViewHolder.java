/*
 * Binds one entry of a shared banner data list to a card view. It loads the entry's thumbnail and
 * icon with Glide, shows its view count, and forwards taps on the card and on the detail text to
 * the adapter's item and child listeners, passing the row position. The holder receives the list
 * and both listeners at construction, and init(position) must run for every bind. Each call looks
 * up the child views again and reads list.get(position), so the position must be inside the list.
 */
package com.cynerix.performance.holder;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.bean.home.BigBannerBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.view.widget.XCRoundRectBigImageView;

import java.util.List;

public class MainViewHolder extends BaseViewHolder {
    private Activity activity;
    private View itemView;
    private BaseAdapter.OnItemClickListener onItemClickListener;
    private TextView tvSeeCount, tvDetail;
    private XCRoundRectBigImageView ivImage;
    private ImageView ivIcon;
    private BaseAdapter.OnChildClickListener onChildClickListener;
    private List<BigBannerBean.DataBeanX.DataBean> list;

    public MainViewHolder(Activity activity, View view, BaseAdapter.OnItemClickListener onItemClickListener, BaseAdapter.OnChildClickListener onChildClickListener, List<BigBannerBean.DataBeanX.DataBean> data) {
        super(view);
        this.itemView = view;
        this.activity = activity;
        this.onItemClickListener = onItemClickListener;
        this.onChildClickListener = onChildClickListener;
        this.list = data;
    }

    @Override
    public void init(final int position) {
        ivImage = itemView.findViewById(R.id.ivImage);
        ivIcon = itemView.findViewById(R.id.ivIcon);
        tvSeeCount = itemView.findViewById(R.id.tvSeeCount);
        tvDetail = itemView.findViewById(R.id.tvDetail);
        // DiskCacheStrategy.ALL keeps both the fetched source and the transformed result on disk.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.zhanweitu)//正在加载时ImageView显示的图片
                .error(R.mipmap.zhanweitu)//加载失败时显示的图片
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL);// 缓存模式
        Glide.with(activity).load(list.get(position).getThumb()).apply(options).into(ivImage);
        Glide.with(activity).load(list.get(position).getIcon()).into(ivIcon);
        // Appending an empty string turns the count into a String, so the CharSequence overload of
        // setText is used whatever the count's type.
        tvSeeCount.setText(list.get(position).getViews() + "");
        // The position captured here is the one passed to init, so a tap reports that value until
        // the row is bound again.
        itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onItemClickListener.onItemClick(itemView, position);
            }
        });
        tvDetail.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The detail text, not the card, is reported as the clicked view.
                onChildClickListener.onChildClick(tvDetail, position);
            }
        });
    }
}
