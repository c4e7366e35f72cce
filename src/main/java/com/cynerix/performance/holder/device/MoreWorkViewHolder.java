/*
 * Binds one recommended-artwork entry into a feed row. init(position) finds the row's views, then
 * fills the author avatar and name, follow button, title, thumbnail, formatted creation time, like
 * icon and like and view counts from list.get(position).getArt_work(). Taps on the follow button,
 * the like area and the share area go to the child-click listener with the tapped view. A tap
 * elsewhere on the row goes to the item-click listener, and every callback reports the position
 * from this bind. The follow and like state shown here changes only when init runs again with
 * updated data.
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
import com.cynerix.performance.bean.device.MoreRecommendWorkBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.view.widget.NiceImageView;
import com.cynerix.performance.view.widget.XCRoundRectImageView;

import java.text.ParseException;
import java.util.List;

public class MoreWorkViewHolder extends BaseViewHolder {

    private View itemView;
    private BaseAdapter.OnItemClickListener onItemClickListener;
    private BaseAdapter.OnChildClickListener onChildClickListener;

    private Activity activity;

    /**
     * The caller's list, read by index on each bind, so position must stay within its bounds.
     */
    private List<MoreRecommendWorkBean.DataBeanX.DataBean> list;

    private NiceImageView ivAvatar;
    private TextView tvFollow;
    private TextView tvName;
    private TextView tvTime;
    private TextView tvTitle;
    private XCRoundRectImageView ivImage;
    private ImageView ivGoods;
    private LinearLayout llDianZan;
    private TextView tvGoodsCount;
    private TextView tvSeeCount;
    private LinearLayout llShare;

    public MoreWorkViewHolder(Activity activity, View itemView, BaseAdapter.OnItemClickListener onItemClickListener, BaseAdapter.OnChildClickListener onChildClickListener,
                              List<MoreRecommendWorkBean.DataBeanX.DataBean> list) {
        super(itemView);
        this.itemView = itemView;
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

        // These options use the default head image both while the avatar loads and when loading
        // fails, at high priority with full disk caching.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.head_default)
                .error(R.mipmap.head_default)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(activity).load(list.get(position).getArt_work().getUser().getAvatar()).apply(options).into(ivAvatar);

        // Background, label and text colour switch together: a followed author gets gray_line, 已关注
        // and color_ccc, and any other author gets follow_line, +关注 and colorMain.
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
        // The thumbnail is loaded without the avatar options, so it uses Glide's default
        // placeholder and cache behaviour.
        Glide.with(activity).load(list.get(position).getArt_work().getThumb()).into(ivImage);
        tvName.setText(list.get(position).getArt_work().getUser().getNickname());

        // strToStr1 declares ParseException; when the timestamp does not parse, the stack trace is
        // printed and tvTime keeps whatever text it already had.
        try {
            tvTime.setText(Mutils.strToStr1(list.get(position).getArt_work().getCreated_at()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The like icon is chosen from isIs_likes, with the selected image for liked works and the
        // unselected one otherwise.
        if (list.get(position).getArt_work().isIs_likes()) {
            ivGoods.setImageResource(R.mipmap.information_praise_select);
        } else {
            ivGoods.setImageResource(R.mipmap.information_praise_un);
        }
        // The int counts are turned into strings first, because TextView.setText(int) would treat
        // the number as a string resource id; for example, 12 likes shows "12".
        tvGoodsCount.setText(list.get(position).getArt_work().getLikes() + "");
        tvSeeCount.setText(list.get(position).getArt_work().getViews() + "");

        // Each NoDoubleClickListener replaces the previous listener on its view, and the view
        // passed to onChildClick lets the receiver tell which control was tapped.
        tvFollow.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                onChildClickListener.onChildClick(tvFollow, position);
            }
        });

        llDianZan.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                onChildClickListener.onChildClick(llDianZan, position);
            }
        });

        llShare.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                onChildClickListener.onChildClick(llShare, position);
            }
        });

        // A whole-row tap goes to onItemClickListener instead of the child callback; taps on the
        // clickable child views above are handled by their own listeners.
        itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                onItemClickListener.onItemClick(itemView, position);
            }
        });

    }
}
