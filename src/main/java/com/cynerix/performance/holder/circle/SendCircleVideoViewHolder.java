/*
 * Binds a video entry of the list being posted as a thumbnail with delete, add and play controls.
 * init(position) finds the four views in itemView and loads an image for the entry's content URL
 * into ivImage. Each control's clicks go to the shared child-click listener, along with the
 * clicked view and the position. Playback is not started in this class; the listener decides what
 * a tap on ivPlay does.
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

public class SendCircleVideoViewHolder extends BaseViewHolder {
    private ImageView ivImage, ivPlay, ivAdd;
    private FrameLayout fmDelete;
    private View itemView;
    private Activity activity;
    private List<SendCircleBean> list;
    private BaseAdapter.OnChildClickListener onChildClickListener;

    public SendCircleVideoViewHolder(Activity activity, View itemView, BaseAdapter.OnChildClickListener onChildClickListener, List<SendCircleBean> list) {
        super(itemView);
        this.itemView = itemView;
        this.activity = activity;
        this.list = list;
        this.onChildClickListener = onChildClickListener;
    }

    @Override
    public void init(int position) {
        fmDelete = itemView.findViewById(R.id.fmDelete);
        ivAdd = itemView.findViewById(R.id.ivAdd);
        ivImage = itemView.findViewById(R.id.ivImage);
        ivPlay = itemView.findViewById(R.id.ivPlay);

        // The same placeholder image is shown while loading and again if the load fails.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.zhanweitu)
                .error(R.mipmap.zhanweitu);
        // The content URL with a fixed query suffix appended is loaded as an image. The thumbnail
        // therefore depends on the server at that URL answering the suffixed request with an
        // image; otherwise the error placeholder shows.
        Glide.with(activity)
                .load(list.get(position).getContent() + "?vframe/jpg/offset/1")
                .apply(options)
                .into(ivImage);

        fmDelete.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onChildClickListener.onChildClick(fmDelete, position);
            }
        });
        ivAdd.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onChildClickListener.onChildClick(ivAdd, position);
            }
        });

        // All three controls report to one listener, which separates them by the view argument:
        // fmDelete, ivAdd or ivPlay.
        ivPlay.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onChildClickListener.onChildClick(ivPlay, position);
            }
        });
    }
}
