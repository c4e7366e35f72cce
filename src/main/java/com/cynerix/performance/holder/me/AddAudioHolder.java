/*
 * Binds one audio tile in an add-media grid. init always loads a fixed audio background drawable
 * through Glide rather than anything from the list. The delete icon reports through the
 * child-click callback, and a tap on the whole row reports through the item-click callback. Both
 * callbacks receive the position passed to init, so the owning adapter decides what removing or
 * opening that entry means.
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

public class AddAudioHolder extends BaseViewHolder {
    private ImageView ivDeleteImg;
    private XCRoundRectImageView ivImage;
    private List<String> list;
    private Activity activity;
    private View itemView;
    private BaseAdapter.OnItemClickListener onItemClickListener;
    private BaseAdapter.OnChildClickListener onChildClickListener;

    /**
     * Both callbacks are stored as given and called without a null check. Any null listener would
     * throw when its view is tapped.
     */
    public AddAudioHolder(Activity activity, View itemView, final BaseAdapter.OnItemClickListener onItemClickListener,BaseAdapter.OnChildClickListener onChildClickListener, List<String> list) {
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
        // The image does not depend on position: every audio tile shows the same drawable.
        Glide.with(activity).load(R.mipmap.audio_bg).into(ivImage);
        ivDeleteImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is captured when init runs. If the list changes without a rebind, the
                // index reported is still the one from the last bind.
                onChildClickListener.onChildClick(ivDeleteImg,position);
            }
        });
        // The row click goes through NoDoubleClickListener's onNoDoubleClick rather than a plain
        // onClick. The delete icon above uses an ordinary View.OnClickListener.
        itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                onItemClickListener.onItemClick(itemView,position);
            }
        });
    }
}
