/*
 * Shows one course video row. init binds the title and a preview image for the list entry at the
 * given position, then wires two click targets back to the listeners passed in. Whole-row taps go
 * to the item listener and taps on the play icon go to the child listener. Both report the bound
 * position, so the caller can handle the two cases differently.
 */
package com.cynerix.performance.holder.performance;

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
import com.cynerix.performance.bean.memory.RongVideoListBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.view.widget.XCRoundRectImageView;

import java.util.List;

public class RongCourseTypeViewHolder extends BaseViewHolder {
    private View itemView;
    private Activity activity;
    private BaseAdapter.OnItemClickListener onItemClickListener;
    private BaseAdapter.OnChildClickListener onChildClickListener;
    private List<RongVideoListBean.DataBean> list;

    private TextView tvTitle;
    private XCRoundRectImageView ivImage;
    private ImageView ivPlay;

    public RongCourseTypeViewHolder(Activity activity, View itemView,BaseAdapter.OnItemClickListener onItemClickListener, BaseAdapter.OnChildClickListener onChildClickListener, List<RongVideoListBean.DataBean> list) {
        super(itemView);
        this.itemView = itemView;
        this.activity=activity;
        this.onItemClickListener = onItemClickListener;
        this.onChildClickListener = onChildClickListener;
        this.list = list;
    }

    @Override
    public void init(final int position) {
        tvTitle=(TextView)itemView.findViewById(R.id.tvTitle);
        ivImage=(XCRoundRectImageView)itemView.findViewById(R.id.ivImage);
        ivPlay=(ImageView)itemView.findViewById(R.id.ivPlay);

        tvTitle.setText(list.get(position).getTitle());

        RequestOptions options = new RequestOptions().placeholder(R.mipmap.zhanweitu).error(R.mipmap.zhanweitu).priority(Priority.HIGH).diskCacheStrategy(DiskCacheStrategy.ALL);
        // The image request is the video URL with a fixed query suffix appended, and Glide loads
        // whatever image that address returns. The same drawable is shown while loading and on
        // failure, and the request is tied to the activity's lifecycle.
        Glide.with(activity).load(list.get(position).getVideo()+"?vframe/png/offset/3/w/480/h/480").apply(options).into(ivImage);

        // Both listeners capture position from this bind, so a tap reports the index of the entry
        // most recently bound to this holder.
        itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onItemClickListener.onItemClick(itemView,position);
            }
        });

        ivPlay.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onChildClickListener.onChildClick(ivPlay,position);
            }
        });
    }

}
