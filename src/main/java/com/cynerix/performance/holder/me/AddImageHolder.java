/*
 * Binds one image tile in an add-media grid. init loads the image source string stored at this
 * position in the list through Glide. The delete icon reports through the child-click callback,
 * and a tap on the whole row reports through the item-click callback. Both callbacks receive the
 * position given to init, so the owning adapter handles removing or opening the entry.
 */
package com.cynerix.performance.holder.me;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.view.widget.XCRoundRectImageView;

import java.util.List;

public class AddImageHolder extends BaseViewHolder {
    private ImageView ivDeleteImg;
    private XCRoundRectImageView ivImage;
    private List<String> list;
    private Activity activity;
    private View itemView;
    private BaseAdapter.OnItemClickListener onItemClickListener;
    private BaseAdapter.OnChildClickListener onChildClickListener;

    /**
     * The list is kept by reference, so entries added or removed by the adapter are what later
     * init calls read.
     */
    public AddImageHolder(Activity activity, View itemView, final BaseAdapter.OnItemClickListener onItemClickListener,BaseAdapter.OnChildClickListener onChildClickListener, List<String> list) {
        super(itemView);
        this.onChildClickListener = onChildClickListener;
        this.activity = activity;
        this.list = list;
        this.itemView = itemView;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void init(final int position) {
        ivImage = itemView.findViewById(R.id.ivImage);
        ivDeleteImg = itemView.findViewById(R.id.ivDeleteImg);
        // position must be a valid index into the list, or get throws IndexOutOfBoundsException.
        Glide.with(activity).load(list.get(position)).into(ivImage);
        ivDeleteImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is captured at bind time. After a removal without a rebind, a tap still
                // reports the index from the last init.
                onChildClickListener.onChildClick(ivDeleteImg,position);
            }
        });
        itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                onItemClickListener.onItemClick(itemView,position);
            }
        });
    }
}
