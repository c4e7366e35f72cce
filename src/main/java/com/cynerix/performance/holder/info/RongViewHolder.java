/*
 * Shows one image of a list. setInitSize receives the view's max width and the entry's width
 * before Glide loads the entry's image into the view. A tap on the whole row forwards the row view
 * and position to the adapter's item listener, filtered by NoDoubleClickListener.
 */
package com.cynerix.performance.holder.info;

import android.app.Activity;
import android.view.View;

import com.bumptech.glide.Glide;
import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.bean.home.RongListBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.view.widget.XCRoundRectImageView1;

import java.util.List;

/**
 * 首页list
 */
public class RongViewHolder extends BaseViewHolder {

    private View itemView;
    private Activity activity;
    private XCRoundRectImageView1 ivImage;
    private List<RongListBean.DataBean> list;
    private BaseAdapter.OnItemClickListener onItemClickListener;


    public RongViewHolder(Activity activity, View itemView, BaseAdapter.OnItemClickListener onItemClickListener, List<RongListBean.DataBean> list) {
        super(itemView);
        this.itemView = itemView;
        this.activity = activity;
        this.onItemClickListener = onItemClickListener;
        this.list = list;
    }

    @Override
    public void init(final int position) {
        ivImage = itemView.findViewById(R.id.ivImage);
        // Sizing is applied before the load so the request targets the view with its new size
        // values.
        ivImage.setInitSize(ivImage.getMaxWidth(), list.get(position).getWidth());
        Glide.with(activity).load(list.get(position).getImg()).into(ivImage);

        // Reassigned on every bind, so a recycled row reports its current position, not an old
        // one.
        itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onItemClickListener.onItemClick(itemView, position);
            }
        });
    }

}
