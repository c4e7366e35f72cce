/*
 * Binds one picked image in the circle posting grid. The entry's content string is loaded as an
 * image, and the delete overlay and the add button each report taps to the child-click listener
 * together with the row's position. This holder sets no handler on the row itself or on the image.
 */
package com.cynerix.performance.holder.circle;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.bean.circle.SendCircleBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.utils.NoDoubleClickListener;

import java.util.List;

public class SendCircleImgViewHolder extends BaseViewHolder {
    private Activity activity;
    private View itemView;
    private List<SendCircleBean> list;
    private FrameLayout fmDelete;
    private ImageView ivImage;
    private ImageView ivAdd;
    private BaseAdapter.OnChildClickListener onChildClickListener;
    public SendCircleImgViewHolder(Activity activity, View itemView, BaseAdapter.OnChildClickListener onChildClickListener,List<SendCircleBean> list) {
        super(itemView);
        this.itemView = itemView;
        this.activity = activity;
        this.list = list;
        this.onChildClickListener = onChildClickListener;
    }

    @Override
    public void init(final int position) {

        // All three views are looked up on each bind, so the layout must contain fmDelete, ivAdd
        // and ivImage or the listener calls below hit null.
        fmDelete = itemView.findViewById(R.id.fmDelete);
        ivAdd = itemView.findViewById(R.id.ivAdd);
        ivImage = itemView.findViewById(R.id.ivImage);

        // zhanweitu covers both loading and failure.
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.mipmap.zhanweitu)
                .error(R.mipmap.zhanweitu);

        Glide.with(activity).load(list.get(position).getContent()).apply(requestOptions).into(ivImage);

        // fmDelete and ivAdd share one child listener, and the adapter tells them apart by the
        // view passed as the first argument.
        fmDelete.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onChildClickListener.onChildClick(fmDelete, position);
            }
        });

        // Both handlers capture position at bind time, so once an item is removed the shifted rows
        // must be rebound or a later tap reports an outdated index.
        ivAdd.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onChildClickListener.onChildClick(ivAdd, position);
            }
        });

    }
}
