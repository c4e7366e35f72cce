/*
 * Fills a row of an ordered, editable image list. init(position) shows the entry's image in one of
 * two image views chosen by Mutils.getImageState and sets the title. It picks up and down arrow
 * icons from the row's place in the list. Taps on up, down, edit and delete go to the child
 * listener with the tapped view and the position. Because the list size decides which row is last,
 * the list given at construction must match what the rows show.
 */
package com.cynerix.performance.holder.device;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.bean.device.DeviceImageListBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.NoDoubleClickListener;

import java.util.List;

public class DeviceWorkIngViewHolder extends BaseViewHolder {
    private View itemView;
    private Activity activity;
    private ImageView ivImage, ivImage1, ivUp, ivDown, ivEdit, ivDelete;
    private TextView tvTitle;
    private List<DeviceImageListBean.DataBean> list;
    private BaseAdapter.OnChildClickListener onChildClickListener;

    public DeviceWorkIngViewHolder(Activity activity, View view,BaseAdapter.OnChildClickListener onChildClickListener,List<DeviceImageListBean.DataBean>list) {
        super(view);
        this.itemView = view;
        this.activity = activity;
        this.onChildClickListener=onChildClickListener;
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
        // When getImageState returns true, the image goes into ivImage1 and ivImage is hidden;
        // otherwise the reverse. Both visibilities are set each time so a reused row does not keep
        // the previous entry's choice.
        if (Mutils.getImageState(list.get(position).getImage_url()))
        {
            ivImage.setVisibility(View.GONE);
            ivImage1.setVisibility(View.VISIBLE);
            Glide.with(activity).load(list.get(position).getImage_url()).into(ivImage1);
        }else {
            ivImage.setVisibility(View.VISIBLE);
            ivImage1.setVisibility(View.GONE);
            Glide.with(activity).load(list.get(position).getImage_url()).into(ivImage);
        }
        tvTitle.setText(list.get(position).getTitle());
        // Position 0 gets the moveup_un icon and position size-1 the movedown_un icon. With four
        // entries, only row 0 has un-up and only row 3 has un-down. With one entry, that row has
        // both.
        if (position==0)
        {
            //隐藏
            ivUp.setImageResource(R.mipmap.grow_edit_moveup_un_icon_1);
        }else {
            ivUp.setImageResource(R.mipmap.grow_edit_moveup_icon
            );
        }
        if (position==list.size()-1)
        {
            ivDown.setImageResource(R.mipmap.grow_edit_movedown_un_icon_1
            );
        }else {
            ivDown.setImageResource(R.mipmap.grow_edit_movedown_icon);
        }
        //上移动
        ivUp.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onChildClickListener.onChildClick(ivUp,position);
            }


        });
        //下移动
        ivDown.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onChildClickListener.onChildClick(ivDown,position);
            }


        });
        //编辑
        ivEdit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onChildClickListener.onChildClick(ivEdit,position);
            }


        });
        //删除
        ivDelete.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onChildClickListener.onChildClick(ivDelete,position);
            }


        });
    }
}
