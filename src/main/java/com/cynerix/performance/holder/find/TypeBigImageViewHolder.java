/*
 * Binds one discovery-feed entry with a large image into a row. init(position) finds the views,
 * then fills the organisation avatar and name, follow button, title, thumbnail, optional tab
 * label, formatted creation time, like icon and like and view counts from list.get(position). Row
 * taps go to the item-click listener, while taps on the like area, follow button and share area go
 * to the child-click listener with the tapped view. Each callback reports the position captured at
 * this bind. Two Glide option sets are built because the avatar and the thumbnail use different
 * placeholder images.
 */
package com.cynerix.performance.holder.find;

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
import com.cynerix.performance.bean.home.FindBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.view.widget.NiceImageView;
import com.cynerix.performance.view.widget.XCRoundRectImageView;

import java.text.ParseException;
import java.util.List;

public class TypeBigImageViewHolder extends BaseViewHolder {

    private View itemView;
    private Activity activity;
    private BaseAdapter.OnItemClickListener onItemClickListener;
    private BaseAdapter.OnChildClickListener onChildClickListener;

    /**
     * Shared with the caller by reference; entries are read by index and not modified here.
     */
    private List<FindBean.DataBeanX.DataBean> list;

    private NiceImageView ivAvatar;
    private TextView tvName;
    private TextView tvFollow;
    private TextView tvContent;
    private XCRoundRectImageView ivImage;

    private TextView tvTab;
    private TextView tvTime;
    private LinearLayout llDianZan;
    private ImageView ivGoods;
    private TextView tvGoodsCount;
    private TextView tvSeeCount;
    private LinearLayout llShare;

    public TypeBigImageViewHolder(Activity activity, View itemView, BaseAdapter.OnItemClickListener onItemClickListener,
                                  BaseAdapter.OnChildClickListener onChildClickListener, List<FindBean.DataBeanX.DataBean> list) {
        super(itemView);
        this.itemView = itemView;
        this.activity = activity;
        this.onItemClickListener = onItemClickListener;
        this.onChildClickListener = onChildClickListener;
        this.list = list;
    }

    @Override
    public void init(int position) {
        ivAvatar = itemView.findViewById(R.id.ivAvatar);
        tvName = itemView.findViewById(R.id.tvName);
        tvFollow = itemView.findViewById(R.id.tvFollow);
        tvContent = itemView.findViewById(R.id.tvContent);
        ivImage = itemView.findViewById(R.id.ivImage);

        tvTab = itemView.findViewById(R.id.tvTab);
        tvTime = itemView.findViewById(R.id.tvTime);
        llDianZan = itemView.findViewById(R.id.llDianZan);
        ivGoods = itemView.findViewById(R.id.ivGoods);
        tvGoodsCount = itemView.findViewById(R.id.tvGoodsCount);
        tvSeeCount = itemView.findViewById(R.id.tvSeeCount);
        llShare = itemView.findViewById(R.id.llShare);

        // The organisation avatar falls back to my_head_default both while loading and on failure.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.my_head_default)
                .error(R.mipmap.my_head_default)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(activity).load(list.get(position).getOrganization().getAvatar()).apply(options).into(ivAvatar);
        tvName.setText(list.get(position).getOrganization().getName());

        // Background, text and colour switch as one: gray_line with 已关注 and color_ccc for a
        // followed organisation, and follow_line with +关注 and colorMain otherwise.
        if (list.get(position).isIs_follow()) {
            tvFollow.setBackgroundResource(R.drawable.gray_line);
            tvFollow.setText("已关注");
            tvFollow.setTextColor(activity.getResources().getColor(R.color.color_ccc));
        } else {
            tvFollow.setBackgroundResource(R.drawable.follow_line);
            tvFollow.setText("+关注");
            tvFollow.setTextColor(activity.getResources().getColor(R.color.colorMain));
        }

        tvContent.setText(list.get(position).getTitle());

        // The thumbnail gets separate options, so it shows zhanweitu rather than the avatar
        // default while loading or after a failed load.
        RequestOptions options1 = new RequestOptions()
                .placeholder(R.mipmap.zhanweitu)
                .error(R.mipmap.zhanweitu)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(activity).load(list.get(position).getThumb()).apply(options1).into(ivImage);

        // The tab appears only when the title equals "race" exactly, since the match is
        // case-sensitive; otherwise GONE removes it from the layout. For example, a title of
        // "race" shows 展演, while "Race" hides the tab.
        if (list.get(position).getTitle().equals("race")) {
            tvTab.setVisibility(View.VISIBLE);
            tvTab.setBackgroundResource(R.drawable.follow_tab);
            tvTab.setText("展演");
            tvTab.setTextColor(activity.getResources().getColor(R.color.colorMain));
        } else {
            tvTab.setVisibility(View.GONE);
        }

        // On a ParseException from strToStr1, the trace is printed and tvTime keeps its previous
        // text.
        try {
            tvTime.setText(Mutils.strToStr1(list.get(position).getCreated_at()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Here the like flag is read from isIs_like on the entry itself, which picks the selected
        // or unselected praise icon.
        if (list.get(position).isIs_like()) {
            ivGoods.setImageResource(R.mipmap.information_praise_select);
        } else {
            ivGoods.setImageResource(R.mipmap.information_praise_un);
        }
        // Counts become strings before setText so they are not looked up as resource ids; likes of
        // 12 shows "12".
        tvGoodsCount.setText(list.get(position).getLikes() + "");
        tvSeeCount.setText(list.get(position).getViews() + "");


        // Listeners are created fresh on each bind and replace earlier ones on the same views, so
        // callbacks carry this bind's position.
        itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                onItemClickListener.onItemClick(itemView, position);
            }
        });

        // Like, follow and share taps all go to the same child callback, told apart only by the
        // view argument.
        llDianZan.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                onChildClickListener.onChildClick(llDianZan, position);
            }
        });

        tvFollow.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                onChildClickListener.onChildClick(tvFollow, position);
            }
        });

        llShare.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                onChildClickListener.onChildClick(llShare, position);
            }
        });
    }
}
