/*
 * Shows one expert entry as a single rounded image loaded through Glide from the item's image URL,
 * with a placeholder used while loading and on error. A tap anywhere on the row sends the row view
 * and its position to the item click listener held by the adapter.
 */
package com.cynerix.performance.holder.main;

import android.app.Activity;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.bean.main.ExpertListBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.view.widget.XCRoundRectImageView;

import java.util.List;

public class ExpertAllViewHolder extends BaseViewHolder {

    private Activity activity;
    private View itemView;
    private XCRoundRectImageView ivImage;
    private BaseAdapter.OnItemClickListener onItemClickListener;
    private List<ExpertListBean.DataBeanX.DataBean> list;
    private List<String> list1;

    public ExpertAllViewHolder(Activity activity, View itemView, BaseAdapter.OnItemClickListener onItemClickListener, List<ExpertListBean.DataBeanX.DataBean> list) {
        super(itemView);
        this.itemView = itemView;
        this.activity = activity;
        this.onItemClickListener =onItemClickListener;
        this.list = list;
    }

    @Override
    public void init(final int position) {
        ivImage = itemView.findViewById(R.id.ivImage);
        RequestOptions options = new RequestOptions().placeholder(R.mipmap.zhanweitu)
                .error(R.mipmap.zhanweitu);
        Glide.with(activity).load(list.get(position).getImg()).apply(options).into(ivImage);

        // A new listener is set on each bind, replacing the previous one, so the captured final
        // position always matches the item currently bound.
        itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                onItemClickListener.onItemClick(itemView,position);
            }
        });

    }

}
