/*
 * Shows one image per row: init(position) loads the Integer at that index of the list into ivImage
 * with Glide, with no placeholder or cache options set.
 */
package com.cynerix.performance.holder.device;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.cynerix.performance.R;
import com.cynerix.performance.holder.base.BaseViewHolder;

import java.util.List;

public class DeviceJieShaoViewHolder extends BaseViewHolder {
    private View itemView;
    private Activity activity;
    private List<Integer> list;
    private ImageView ivImage;

    public DeviceJieShaoViewHolder(Activity activity, View view, List<Integer> list) {
        super(view);
        this.itemView = view;
        this.activity = activity;
        this.list = list;
    }

    @Override
    public void init(int position) {
        ivImage = itemView.findViewById(R.id.ivImage);
        // Glide treats an Integer model as a resource id, so each list entry must name a drawable
        // or mipmap.
        Glide.with(activity).load(list.get(position)).into(ivImage);
    }
}
