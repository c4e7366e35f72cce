/*
 * Binds one entry of the circle list: a cover image, a play badge for video entries, the title,
 * the author's avatar and name, and a support icon with its count. The entry's works type decides
 * which cover address is loaded and whether the badge shows. Taps on the whole row go to the
 * item-click listener, while the cover, the play badge and the right-hand area each go to the
 * child-click listener with the tapped view, which is how the adapter tells them apart.
 */
package com.cynerix.performance.holder.circle;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.bean.circle.CircleListBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.view.widget.NiceImageView;
import com.cynerix.performance.view.widget.XCRoundRectImageView;

import java.util.List;

public class CircleViewHolder extends BaseViewHolder {
    private View itemView;
    private Activity activity;
    private BaseAdapter.OnItemClickListener onItemClickListener;
    private BaseAdapter.OnChildClickListener onChildClickListener;

    private List<CircleListBean.DataBeanX.DataBean> list;
    private ImageView ivPlay;
    private XCRoundRectImageView ivImage;
    private TextView tvTitle;
    private NiceImageView ivUserImage;
    private TextView tvUserName;
    private ImageView ivDianZan;
    private TextView tvDianzanCount;
    private LinearLayout llRight;

    public CircleViewHolder(Activity activity, View itemView, List<CircleListBean.DataBeanX.DataBean> list,
                            BaseAdapter.OnItemClickListener onItemClickListener,
                            BaseAdapter.OnChildClickListener onChildClickListener) {
        super(itemView);
        this.itemView = itemView;
        this.activity = activity;
        this.list = list;
        this.onItemClickListener = onItemClickListener;
        this.onChildClickListener = onChildClickListener;
    }

    @Override
    public void init(final int position) {
        // Every view is looked up on each bind, so the layout must contain all eight ids or the
        // calls below hit null.
        ivImage = itemView.findViewById(R.id.ivImage);
        ivPlay = itemView.findViewById(R.id.ivPlay);
        tvTitle = itemView.findViewById(R.id.tvTitle);
        ivUserImage = itemView.findViewById(R.id.ivUserImage);
        tvUserName = itemView.findViewById(R.id.tvUserName);
        ivDianZan = itemView.findViewById(R.id.ivDianZan);
        tvDianzanCount = itemView.findViewById(R.id.tvDianzanCount);
        llRight = itemView.findViewById(R.id.llRight);

        // getWorks_type must not be null because equals is called on it. Only the exact string
        // video shows the badge, and any other value, including other letter case, takes the image
        // branch.
        if (list.get(position).getWorks_type().equals("video")) {
            ivPlay.setVisibility(View.VISIBLE);
            Glide.with(activity).load(list.get(position).getThumb()).into(ivImage);
            // Both video requests target ivImage, and Glide cancels a target's earlier request
            // when a new one starts, so the cover that stays is the thumb address with the suffix
            // appended. Neither cover load sets a placeholder.
            Glide.with(activity).load(list.get(position).getThumb() + "?vframe/jpg/offset/1").into(ivImage);
        } else {
            // The badge is hidden explicitly so a recycled row that last showed a video does not
            // keep it.
            ivPlay.setVisibility(View.GONE);
            Glide.with(activity).load(list.get(position).getThumb()).into(ivImage);
        }

        tvTitle.setText(list.get(position).getTitle());
        //加载用户图像
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.mipmap.nomal_img_icon)
                .error(R.mipmap.nomal_img_icon);
        // getUser must not return null, since both the avatar and the name read from it. The
        // avatar falls back to nomal_img_icon while loading or on failure.
        Glide.with(activity).load(list.get(position).getUser().getAvatar()).apply(requestOptions).into(ivUserImage);
        tvUserName.setText(list.get(position).getUser().getName());

        // The icon is set in both branches, so a recycled row never keeps the previous entry's
        // support state.
        if (list.get(position).isIs_support()) {
            ivDianZan.setImageResource(R.mipmap.yidainzhan);
        } else {
            ivDianZan.setImageResource(R.mipmap.weidianzan);
        }
        // If getSupport_count returns int, the empty-string concatenation is what keeps setText
        // from treating the count as a resource id.
        tvDianzanCount.setText(list.get(position).getSupport_count()+"");

        // Each handler captures position at bind time, so rows must be rebound after the list
        // changes or taps report outdated indexes.
        itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onItemClickListener.onItemClick(itemView, position);
            }
        });

        // The cover and the badge are separate targets, so a tap on the badge reports ivPlay
        // rather than ivImage.
        ivImage.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onChildClickListener.onChildClick(ivImage, position);
            }
        });

        ivPlay.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onChildClickListener.onChildClick(ivPlay, position);
            }
        });

        // llRight reports to the same child listener, and the view passed in is the only thing
        // that separates it from the cover and badge taps.
        llRight.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onChildClickListener.onChildClick(llRight, position);
            }
        });
    }
}
