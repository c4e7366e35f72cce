/*
 * Binds one member entry: an icon loaded through Glide from the item's image URL, with a
 * placeholder used while loading and on error, and its title as the name. A tap on the whole row
 * sends the row view and its bound position to the item click listener supplied by the adapter.
 */
package com.cynerix.performance.holder.main;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.bean.home.MainBannerBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.utils.NoDoubleClickListener;

import java.util.List;

public class MemberViewHolder extends BaseViewHolder {
    private View itemView;
    private Activity activity;
    private ImageView ivIcon;
    private TextView tvName;
    private List<MainBannerBean.DataBean> list;
    /**
     * Called on each tap of the row; it is never checked for null, so the adapter has to supply
     * one.
     */
    private BaseAdapter.OnItemClickListener onItemClickListener;

    public MemberViewHolder(Activity activity, View itemView, List<MainBannerBean.DataBean> list, BaseAdapter.OnItemClickListener onItemClickListener) {
        super(itemView);
        this.itemView = itemView;
        this.activity = activity;
        this.list = list;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void init(final int position) {
        ivIcon = itemView.findViewById(R.id.ivIcon);
        tvName = itemView.findViewById(R.id.tvName);
        RequestOptions options = new RequestOptions().placeholder(R.mipmap.zhanweitu)
                .error(R.mipmap.zhanweitu);
        Glide.with(activity).load(list.get(position).getImg()).apply(options).into(ivIcon);
        tvName.setText(list.get(position).getTitle());
        // The listener is set again on every bind so the final position it captures stays in step
        // with the recycled row.
        itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                onItemClickListener.onItemClick(itemView, position);
            }
        });
    }

}
