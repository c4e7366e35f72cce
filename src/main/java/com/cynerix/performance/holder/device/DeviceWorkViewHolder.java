/*
 * Fills a recommended-work card from the art_work of the list entry at the given position. It
 * shows the author's avatar, name and formatted time, and a follow button styled by isIs_follow.
 * It also shows the title and thumbnail, a like icon chosen by isIs_likes, and the like and view
 * counts. Taps on the follow button, the like area and the share area go to the child listener
 * with that view and the position. A tap elsewhere on the card goes to the item listener. The
 * follow and like looks are set in both branches, so a reused card does not keep the previous
 * entry's state.
 */
package com.cynerix.performance.holder.device;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.bean.device.RecommendWorkBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.view.widget.NiceImageView;
import com.cynerix.performance.view.widget.XCRoundRectImageView;

import java.text.ParseException;
import java.util.List;

public class DeviceWorkViewHolder extends BaseViewHolder {
    private Activity activity;
    private View itemView;
    private NiceImageView ivAvatar;
    private TextView tvFollow;
    private TextView tvName;
    private TextView tvTime;
    private TextView tvTitle;
    private XCRoundRectImageView ivImage;
    private LinearLayout llDianZan;
    private ImageView ivGoods;
    private TextView tvGoodsCount;
    private TextView tvSeeCount;
    private LinearLayout llShare;
    private List<RecommendWorkBean.DataBean> list;
    private BaseAdapter.OnItemClickListener onItemClickListener;
    private BaseAdapter.OnChildClickListener onChildClickListener;

    public DeviceWorkViewHolder(Activity activity, View view, BaseAdapter.OnItemClickListener onItemClickListener, BaseAdapter.OnChildClickListener onChildClickListener, List<RecommendWorkBean.DataBean> list) {
        super(view);
        this.itemView = view;
        this.onItemClickListener = onItemClickListener;
        this.onChildClickListener = onChildClickListener;
        this.activity = activity;
        this.list = list;
    }

    @Override
    public void init(int position) {
        ivAvatar = itemView.findViewById(R.id.ivAvatar);
        tvFollow = itemView.findViewById(R.id.tvFollow);
        tvName = itemView.findViewById(R.id.tvName);
        tvTime = itemView.findViewById(R.id.tvTime);
        tvTitle = itemView.findViewById(R.id.tvTitle);
        ivImage = itemView.findViewById(R.id.ivImage);
        llDianZan = itemView.findViewById(R.id.llDianZan);
        ivGoods = itemView.findViewById(R.id.ivGoods);
        tvGoodsCount = itemView.findViewById(R.id.tvGoodsCount);
        tvSeeCount = itemView.findViewById(R.id.tvSeeCount);
        llShare = itemView.findViewById(R.id.llShare);
        // head_default serves as placeholder and error image only for the avatar; the thumbnail
        // further down loads with Glide's defaults.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.head_default)
                .error(R.mipmap.head_default)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(activity).load(list.get(position).getArt_work().getUser().getAvatar()).apply(options).into(ivAvatar);
        // Background, text and text colour are changed together in each branch, so after reuse the
        // button never mixes the followed and unfollowed looks.
        if (list.get(position).getArt_work().isIs_follow()) {
            tvFollow.setBackgroundResource(R.drawable.gray_line);
            tvFollow.setText("已关注");
            tvFollow.setTextColor(activity.getResources().getColor(R.color.color_ccc));
        } else {
            tvFollow.setBackgroundResource(R.drawable.follow_line);
            tvFollow.setText("+关注");
            tvFollow.setTextColor(activity.getResources().getColor(R.color.colorMain));
        }
        tvTitle.setText(list.get(position).getArt_work().getTitle());
        Glide.with(activity).load(list.get(position).getArt_work().getThumb()).into(ivImage);
        tvName.setText(list.get(position).getArt_work().getUser().getNickname());
        // On ParseException only the trace is printed, and tvTime keeps whatever text it held
        // before.
        try {
            tvTime.setText(Mutils.strToStr1(list.get(position).getArt_work().getCreated_at()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (list.get(position).getArt_work().isIs_likes()) {
            ivGoods.setImageResource(R.mipmap.information_praise_select);
        } else {
            ivGoods.setImageResource(R.mipmap.information_praise_un);
        }
        // Concatenation turns each count into a String, so 12 likes shows as 12. An int passed
        // straight to setText would be read as a string resource id.
        tvGoodsCount.setText("" + list.get(position).getArt_work().getLikes());
        tvSeeCount.setText("" + list.get(position).getArt_work().getViews());
        // Follow, like and share each pass their own view to the same child listener, which tells
        // the three actions apart by that view.
        tvFollow.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onChildClickListener.onChildClick(tvFollow, position);
            }


        });
        llDianZan.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onChildClickListener.onChildClick(llDianZan, position);
            }


        });
        llShare.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onChildClickListener.onChildClick(llShare, position);
            }


        });
        // The card-wide tap uses the item listener rather than the child listener, so it reaches
        // different handling than the three inner actions.
        itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onItemClickListener.onItemClick(itemView, position);
            }


        });
    }
}
