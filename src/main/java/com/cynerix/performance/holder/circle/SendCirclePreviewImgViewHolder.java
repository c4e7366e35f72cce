/*
 * Binds one image in the posting preview. The entry's content string is loaded through Glide into
 * the row's image, and a tap on that image reports the view and the row position to the
 * child-click listener.
 */
package com.cynerix.performance.holder.circle;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.bean.circle.SendCircleBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.utils.NoDoubleClickListener;

import java.util.List;

/**
 * 发布圈子预览图holder
 */
public class SendCirclePreviewImgViewHolder extends BaseViewHolder {
    private Activity activity;
    private View itemView;
    private List<SendCircleBean> list;
    private BaseAdapter.OnChildClickListener onChildClickListener;
    private ImageView ivImage;

    public SendCirclePreviewImgViewHolder(Activity activity, View itemView, List<SendCircleBean> list,
                                          BaseAdapter.OnChildClickListener onChildClickListener) {
        super(itemView);
        this.itemView = itemView;
        this.list = list;
        this.activity = activity;
        this.onChildClickListener = onChildClickListener;
    }
    @Override
    public void init(final int position) {

        ivImage = itemView.findViewById(R.id.ivImage);
        // zhanweitu is shown while loading and when the address fails.
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.mipmap.zhanweitu)
                .error(R.mipmap.zhanweitu);

        Glide.with(activity).load(list.get(position).getContent()).apply(requestOptions).into(ivImage);

        // Only the image has a handler. It reports ivImage with the index captured when this row
        // was last bound.
        ivImage.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onChildClickListener.onChildClick(ivImage, position);
            }
        });
    }
}
