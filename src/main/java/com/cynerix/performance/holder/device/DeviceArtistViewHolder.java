/*
 * Fills an artist row. init(position) takes the entry at that index from the list given to the
 * constructor and loads the user's avatar into the rounded image, with zhanweitu as placeholder
 * and error image. It shows the nickname and forwards a tap on the row to the item listener with
 * the same position.
 */
package com.cynerix.performance.holder.device;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.bean.device.ArtistBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.view.widget.XCRoundRectImageView;

import java.util.List;

public class DeviceArtistViewHolder extends BaseViewHolder {
    private Activity activity;
    private View itemView;
    private XCRoundRectImageView ivImage;
    private TextView tvName;
    private List<ArtistBean.DataBean> list;
    private BaseAdapter.OnItemClickListener onItemClickListener;

    public DeviceArtistViewHolder(Activity activity, View view, BaseAdapter.OnItemClickListener onItemClickListener, List<ArtistBean.DataBean> list) {
        super(view);
        this.activity = activity;
        this.onItemClickListener = onItemClickListener;
        this.itemView = view;
        this.list = list;
    }

    @Override
    public void init(int position) {
        ivImage = itemView.findViewById(R.id.ivImage);
        tvName = itemView.findViewById(R.id.tvName);
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.zhanweitu)
                .error(R.mipmap.zhanweitu)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        // getUser() is called on the entry for both the avatar and the nickname, so every entry is
        // expected to carry a user.
        Glide.with(activity).load(list.get(position).getUser().getAvatar()).apply(options).into(ivImage);
        tvName.setText(list.get(position).getUser().getNickname());
        // The listener captures the position passed to this init call, and binding again replaces
        // it. A tap therefore reports the index this row was last bound to.
        itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onItemClickListener.onItemClick(itemView, position);
            }


        });
    }
}
