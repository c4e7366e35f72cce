/*
 * Binds one item of a NewMemoryCommentBean.DataBeanX.DataBean list to a row view. The constructor
 * stores the activity, the list and the two click listeners. init(position) reads the item at that
 * position and fills the avatar, name, counts, title, badges and artwork image, loading each image
 * through Glide with the activity as the request owner. Taps on the row and on six child views are
 * wrapped in NoDoubleClickListener and forwarded to the adapter's listeners with the position
 * given to init, so the adapter decides what each tap does.
 */
package com.cynerix.performance.holder.memory;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.bean.memory.NewMemoryCommentBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.view.widget.NiceImageView;

import java.util.List;

/****** 推荐作品列表 ***/
public class NewMemoryRecommendViewHolder extends BaseViewHolder {

    private Activity activity;
    private View itemView;
    /**
     * The holder keeps the whole list rather than one item and reads it at bind time, so position
     * must be a valid index into this list when init runs.
     */
    private List<NewMemoryCommentBean.DataBeanX.DataBean> list;
    /**
     * Row taps go to onItemClickListener. Child taps go to onChildClickListener together with the
     * tapped view, so the receiver tells the actions apart by that view.
     */
    private BaseAdapter.OnItemClickListener onItemClickListener;
    private BaseAdapter.OnChildClickListener onChildClickListener;

    private RelativeLayout rlUser;
    private NiceImageView ivAvatar;
    private TextView tvName;
    private ImageView ivGuanzhu;
    private ImageView ivQianYue;
    private TextView tvUserMemory;
    private ImageView ivImage;
    private ImageView ivImage1;
    private LinearLayout llDianZan;
    private ImageView ivDianZan;
    private TextView tvDianzanCount;
    private LinearLayout llPingLun;
    private TextView tvPingLunCount;
    private ImageView ivShare;
    private ImageView ivBuy;
    private TextView tvTitle;

    public NewMemoryRecommendViewHolder(Activity activity,
                                        View itemView,
                                        BaseAdapter.OnItemClickListener onItemClickListener,
                                        BaseAdapter.OnChildClickListener onChildClickListener,
                                        List<NewMemoryCommentBean.DataBeanX.DataBean> list) {
        super(itemView);
        this.itemView = itemView;
        this.activity = activity;
        this.onItemClickListener = onItemClickListener;
        this.onChildClickListener = onChildClickListener;
        this.list = list;
    }

    /**
     * Views are looked up again on each call, so the fields refer to views inside this holder's
     * itemView. Every visibility and icon is set in both branches, so nothing left over from an
     * earlier init on the same view survives.
     */
    @Override
    public void init(final int position) {
        rlUser = itemView.findViewById(R.id.rlUser);
        ivAvatar = itemView.findViewById(R.id.ivAvatar);
        ivGuanzhu = itemView.findViewById(R.id.ivGuanzhu);
        tvName = itemView.findViewById(R.id.tvName);
        ivQianYue = itemView.findViewById(R.id.ivQianYue);
        tvUserMemory = itemView.findViewById(R.id.tvUserMemory);
        ivImage = itemView.findViewById(R.id.ivImage);
        ivImage1 = itemView.findViewById(R.id.ivImage1);
        llDianZan = itemView.findViewById(R.id.llDianZan);
        ivDianZan = itemView.findViewById(R.id.ivDianZan);
        tvDianzanCount = itemView.findViewById(R.id.tvDianzanCount);
        llPingLun = itemView.findViewById(R.id.llPingLun);
        tvPingLunCount = itemView.findViewById(R.id.tvPingLunCount);
        ivShare = itemView.findViewById(R.id.ivShare);
        ivBuy = itemView.findViewById(R.id.ivBuy);
        tvTitle = itemView.findViewById(R.id.tvTitle);

        // Avatar requests show head_default while loading and on failure, run at high priority,
        // and with DiskCacheStrategy.ALL keep both the source and the transformed image in the
        // disk cache.
        RequestOptions options = new RequestOptions().placeholder(R.mipmap.head_default)
                .error(R.mipmap.head_default)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(activity).load(list.get(position).getUser().getAvatar()).apply(options).into(ivAvatar);

        // ivGuanzhu is hidden when isIs_follow is true and shown otherwise.
        if (list.get(position).isIs_follow()) {
            ivGuanzhu.setVisibility(View.GONE);
        } else {
            ivGuanzhu.setVisibility(View.VISIBLE);
        }

        // The icon follows isIs_likes only at bind time, so it changes only when init runs again
        // with an updated item.
        if (list.get(position).isIs_likes()) {
            ivDianZan.setImageResource(R.mipmap.jiyi_zan_yizan);
        } else {
            ivDianZan.setImageResource(R.mipmap.jiyi_zan);
        }

        // Appending to a String makes setText show the count as text; if the getter returns an
        // int, setText(int) would instead look the number up as a string resource id.
        tvPingLunCount.setText(list.get(position).getComment_num() + "");

        tvName.setText(list.get(position).getUser().getNickname());
        // The artist icon is loaded without the avatar options, so it has no placeholder or error
        // image.
        if (list.get(position).getUser().isIs_auth_artist()) {
            ivQianYue.setVisibility(View.VISIBLE);
            Glide.with(activity).load(list.get(position).getUser().getAuth_artist_icon()).into(ivQianYue);
        } else {
            ivQianYue.setVisibility(View.GONE);
        }

        tvDianzanCount.setText(list.get(position).getLikes() + "");
        tvTitle.setText(list.get(position).getTitle());
        // INVISIBLE rather than GONE keeps ivBuy's space in the layout, so the row's layout does
        // not shift between items that are for sale and items that are not.
        if (list.get(position).isIs_sale()) {
            ivBuy.setVisibility(View.VISIBLE);
        } else {
            ivBuy.setVisibility(View.INVISIBLE);
        }

        // Works that are wider than tall go to ivImage, and all others, including square ones, go
        // to ivImage1. For example, 800x600 picks ivImage, while 600x600 and 600x800 pick
        // ivImage1. The view that is not used is set to GONE.
        if (list.get(position).getWidth() > list.get(position).getHeight()) {
            ivImage.setVisibility(View.VISIBLE);
            ivImage1.setVisibility(View.GONE);
            // For work type 3 the content field is the image source; every other type loads the
            // thumb.
            if (list.get(position).getWork_type() == 3) {
                Glide.with(activity).load(list.get(position).getContent()).into(ivImage);
            } else {
                Glide.with(activity).load(list.get(position).getThumb()).into(ivImage);
            }
        } else {
            ivImage.setVisibility(View.GONE);
            ivImage1.setVisibility(View.VISIBLE);
            if (list.get(position).getWork_type() == 3) {
                Glide.with(activity).load(list.get(position).getContent()).into(ivImage1);
            } else {
                Glide.with(activity).load(list.get(position).getThumb()).into(ivImage1);
            }
        }

        // Each child listener passes its own view and the position captured by this init call, so
        // a tap reports the position the row had when it was last bound.
        rlUser.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onChildClickListener.onChildClick(rlUser, position);
            }
        });

        tvUserMemory.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onChildClickListener.onChildClick(tvUserMemory, position);
            }
        });

        llDianZan.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onChildClickListener.onChildClick(llDianZan, position);
            }
        });

        llPingLun.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onChildClickListener.onChildClick(llPingLun, position);
            }
        });

        ivShare.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onChildClickListener.onChildClick(ivShare, position);
            }
        });

        ivBuy.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onChildClickListener.onChildClick(ivBuy, position);
            }
        });

        // A tap on the row outside the child views above goes to onItemClickListener.
        itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onItemClickListener.onItemClick(itemView, position);
            }
        });

    }
}
