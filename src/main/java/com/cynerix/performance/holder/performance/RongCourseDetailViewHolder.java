/*
 * Binds one course entry: a cover image loaded with Glide into a rounded-corner view, a title, and
 * a go button. Taps on the button go to the child-click listener with the row position.
 */
package com.cynerix.performance.holder.performance;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.bean.memory.RongVideoListBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.view.widget.XCRoundRectImageView;

import java.util.List;

public class RongCourseDetailViewHolder extends BaseViewHolder {
    private XCRoundRectImageView ivImage;
    private TextView tvTitle,tvGo;

    private Activity activity;
    private View itemView;
    private BaseAdapter.OnItemClickListener onItemClickListener;
    private BaseAdapter.OnChildClickListener onChildClickListener;
    /**
     * Indexed by position in init, so it must match the adapter's item count.
     */
    private List<RongVideoListBean.DataBean> list;

    public RongCourseDetailViewHolder(Activity activity, View itemView, BaseAdapter.OnItemClickListener onItemClickListener, BaseAdapter.OnChildClickListener onChildClickListener, List<RongVideoListBean.DataBean> list) {
        super(itemView);
        this.activity = activity;
        this.itemView = itemView;
        this.onItemClickListener = onItemClickListener;
        this.onChildClickListener = onChildClickListener;
        this.list = list;
    }

    @Override
    public void init(final int position) {
        ivImage = (XCRoundRectImageView) itemView.findViewById(R.id.ivImage);
        tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
        tvGo = (TextView) itemView.findViewById(R.id.tvGo);


        RequestOptions options = new RequestOptions().placeholder(R.mipmap.zhanweitu)
                .error(R.mipmap.zhanweitu)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        // The same placeholder covers loading and load failure. HIGH priority asks Glide to start
        // this load ahead of lower-priority ones.
        Glide.with(activity).load(list.get(position).getImg()).apply(options).into(ivImage);
        tvTitle.setText(list.get(position).getTitle());

        // This uses a plain OnClickListener rather than NoDoubleClickListener, so each quick
        // repeated tap reaches the listener.
        tvGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // tvGo is passed so the listener can identify which child view was tapped.
                onChildClickListener.onChildClick(tvGo,position);
            }
        });
    }
}
