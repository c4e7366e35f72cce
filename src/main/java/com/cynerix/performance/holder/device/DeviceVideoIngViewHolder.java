/*
 * Fills a row of an ordered, editable video list. init(position) shows the entry's thumbnail in
 * one of two image views chosen by Mutils.getImageState and sets the title. It picks up and down
 * arrow icons from the row's place in the list and hides the edit icon. Taps on up, down and
 * delete go to the child listener with the tapped view and the position. The constructor's list is
 * read for both the entry and its size, so it must already be in the order the rows show.
 */
package com.cynerix.performance.holder.device;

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
import com.cynerix.performance.bean.device.DeviceVideoListBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.NoDoubleClickListener;

import java.util.List;

public class DeviceVideoIngViewHolder extends BaseViewHolder {
    private View itemView;
    private Activity activity;
    private ImageView ivImage, ivImage1, ivUp, ivDown, ivEdit, ivDelete;
    private TextView tvTitle;
    private List<DeviceVideoListBean.DataBean>list;
    private BaseAdapter.OnChildClickListener onChildClickListener;

    public DeviceVideoIngViewHolder(Activity activity, View view, BaseAdapter.OnChildClickListener onChildClickListener, List<DeviceVideoListBean.DataBean>list) {
        super(view);
        this.itemView = view;
        this.activity = activity;
        this.onChildClickListener = onChildClickListener;
        this.list=list;
    }


    @Override
    public void init(int position) {
        ivImage = itemView.findViewById(R.id.ivImage);
        ivImage1 = itemView.findViewById(R.id.ivImage1);
        tvTitle = itemView.findViewById(R.id.tvTitle);
        ivUp = itemView.findViewById(R.id.ivUp);
        ivDown = itemView.findViewById(R.id.ivDown);
        ivDelete = itemView.findViewById(R.id.ivDelete);
        ivEdit = itemView.findViewById(R.id.ivEdit);
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.zhanweitu)
                .error(R.mipmap.zhanweitu)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(activity).load(list.get(position).getThumb_url()).into(ivImage);
        // When getImageState returns true, the thumbnail goes into ivImage1 and ivImage is hidden;
        // otherwise the reverse. Both visibilities are set every time because a reused row keeps
        // the previous ones.
        if (Mutils.getImageState(list.get(position).getThumb_url())) {
            ivImage.setVisibility(View.GONE);
            ivImage1.setVisibility(View.VISIBLE);
            Glide.with(activity).load(list.get(position).getThumb_url()).into(ivImage1);
        } else {
            ivImage.setVisibility(View.VISIBLE);
            ivImage1.setVisibility(View.GONE);
            Glide.with(activity).load(list.get(position).getThumb_url()).into(ivImage);
        }
        tvTitle.setText(list.get(position).getTitle());
        // The first row gets the moveup_un icon and the last row the movedown_un icon. With three
        // entries, position 0 gets un-up and normal down, position 1 gets both normal, and
        // position 2 gets normal up and un-down. A single entry gets both un icons.
        if (position == 0) {
            //隐藏
            ivUp.setImageResource(R.mipmap.grow_edit_moveup_un_icon_1);
        } else {
            ivUp.setImageResource(R.mipmap.grow_edit_moveup_icon);
        }
        // Edit stays hidden in this list, and no listener is attached to it.
        ivEdit.setVisibility(View.GONE);
        if (position == list.size() - 1) {
            ivDown.setImageResource(R.mipmap.grow_edit_movedown_un_icon_1);
        } else {
            ivDown.setImageResource(R.mipmap.grow_edit_movedown_icon);
        }
        //上移动
        ivUp.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onChildClickListener.onChildClick(ivUp, position);
            }


        });
        //下移动
        ivDown.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onChildClickListener.onChildClick(ivDown, position);
            }


        });
        //删除
        ivDelete.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onChildClickListener.onChildClick(ivDelete, position);
            }


        });
    }
}
