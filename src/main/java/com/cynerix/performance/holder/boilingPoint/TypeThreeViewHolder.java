/*
 * Binds one image URL from a plain list of strings into a rounded image cell through Glide. A tap
 * reports the cell's position to the item listener passed in.
 */
package com.cynerix.performance.holder.boilingPoint;

import android.app.Activity;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.view.widget.XCRoundRectImageView;

import java.util.List;

public class TypeThreeViewHolder extends BaseViewHolder {

    private Activity activity;
    private View itemView;
    /**
     * Image URLs, one per cell, indexed by the position given to init.
     */
    private List<String> list;
    private BaseAdapter.OnItemClickListener onItemClickListener;
    private XCRoundRectImageView ivImage;

    public TypeThreeViewHolder(Activity activity, View itemView, List<String> list, BaseAdapter.OnItemClickListener onItemClickListener) {
        super(itemView);
        this.activity = activity;
        this.itemView = itemView;
        this.list = list;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void init(final int position) {
        ivImage = itemView.findViewById(R.id.ivImage);
        // One placeholder covers both loading and a failed load, so the cell is never blank.
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.mipmap.zhanweitu)
                .error(R.mipmap.zhanweitu);
        Glide.with(activity)
                .load(list.get(position))
                .apply(requestOptions)
                .into(ivImage);
        // Reports the position captured at bind time; what the tap does is left to the listener.
        itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                onItemClickListener.onItemClick(itemView, position);
            }
        });
    }
}
