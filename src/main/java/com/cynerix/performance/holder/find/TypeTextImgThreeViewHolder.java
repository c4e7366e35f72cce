/*
 * Binds one feed entry from a list of FindBean items into a row that shows the publisher's avatar,
 * name and follow state, a title, a three-column grid of thumbnails, an optional tab, a formatted
 * time, and like and view counts. The constructor only stores the activity, the row view, the two
 * callbacks and the list. init(position) must run before the row is used, because it does every
 * view lookup and sets every listener. Taps on the row and on its like, follow and share views go
 * to the adapter's callbacks along with the bound position. Taps on a thumbnail open a detail
 * screen chosen by the entry's type.
 */
package com.cynerix.performance.holder.find;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.adapter.info.TypeThreeAdapter;
import com.cynerix.performance.bean.home.FindBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.view.activity.info.InfoDetailActivity;
import com.cynerix.performance.view.activity.performance.PerformanceDetailActivity;
import com.cynerix.performance.view.widget.NiceImageView;

import java.text.ParseException;
import java.util.List;

/**
 * 文字+图片+个数的显示
 */

public class TypeTextImgThreeViewHolder extends BaseViewHolder {

    private View itemView;
    private Activity activity;
    private NiceImageView ivAvatar;
    private TextView tvName;
    private TextView tvFollow;
    private TextView tvContent;
    private TextView tvTab;
    private TextView tvTime;
    private TextView tvGoodsCount,tvSeeCount;
    private RecyclerView recyclerView;
    private TypeThreeAdapter typeThreeAdapter;
    private ImageView ivGoods;
    private LinearLayout llDianZan, llShare;
    private BaseAdapter.OnItemClickListener onItemClickListener;
    private BaseAdapter.OnChildClickListener onChildClickListener;
    /**
     * Only the reference is stored, so init reads the entry at position from the caller's current
     * list, and position must be a valid index into it.
     */
    private List<FindBean.DataBeanX.DataBean> list;

    public TypeTextImgThreeViewHolder(Activity activity, View itemView,
                                      BaseAdapter.OnItemClickListener onItemClickListener,
                                      BaseAdapter.OnChildClickListener onChildClickListener,
                                      List<FindBean.DataBeanX.DataBean> list) {
        super(itemView);
        this.activity = activity;
        this.itemView = itemView;
        this.onItemClickListener = onItemClickListener;
        this.onChildClickListener = onChildClickListener;
        this.list = list;
    }

    @Override
    public void init(int position) {
        // The views are looked up again on every bind and the fields are overwritten, so once init
        // has run the fields point at this row's children.
        ivAvatar = itemView.findViewById(R.id.ivAvatar);
        tvName = itemView.findViewById(R.id.tvName);
        tvFollow = itemView.findViewById(R.id.tvFollow);
        tvContent = itemView.findViewById(R.id.tvContent);
        tvTab = itemView.findViewById(R.id.tvTab);
        tvTime = itemView.findViewById(R.id.tvTime);
        llDianZan = itemView.findViewById(R.id.llDianZan);
        ivGoods = itemView.findViewById(R.id.ivGoods);
        tvGoodsCount = itemView.findViewById(R.id.tvGoodsCount);
        tvSeeCount = itemView.findViewById(R.id.tvSeeCount);
        llShare = itemView.findViewById(R.id.llShare);
        recyclerView = itemView.findViewById(R.id.recyclerView);

        // Both placeholder and error use the default head image, so a missing or failing avatar
        // URL still shows a picture, and ALL keeps both the source and the decoded image in
        // Glide's disk cache.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.my_head_default)
                .error(R.mipmap.my_head_default)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(activity).load(list.get(position).getOrganization().getAvatar()).apply(options).into(ivAvatar);
        tvName.setText(list.get(position).getOrganization().getName());
        // Each branch sets the background, the text and the colour, so a recycled row never keeps
        // styling from the other follow state.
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

        // A new 3-span GridLayoutManager and a new TypeThreeAdapter are made on every bind, so
        // five thumbnails, for example, lay out as a row of 3 and a row of 2.
        List<String> listStr = Mutils.getListStr(list.get(position).getThumbs());
        GridLayoutManager manager = new GridLayoutManager(activity, 3);
        recyclerView.setLayoutManager(manager);
        typeThreeAdapter = new TypeThreeAdapter(activity, listStr);
        recyclerView.setAdapter(typeThreeAdapter);
        // The inner grid does not take part in nested scrolling, so scroll gestures are handled by
        // the outer list.
        recyclerView.setNestedScrollingEnabled(false);

        // The thumbnail index position2 plays no part: whichever thumbnail is tapped, the outer
        // entry's type and id choose the screen. Type "article" opens InfoDetailActivity, "race"
        // opens PerformanceDetailActivity, and any other type does nothing. Because equals is
        // called on getType(), a null type throws when a thumbnail is tapped.
        typeThreeAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position2) {
                if (list.get(position).getType().equals("article")) {
                    Intent intent = new Intent(activity, InfoDetailActivity.class);
                    intent.putExtra("id", list.get(position).getId());
                    activity.startActivity(intent);
                }else if (list.get(position).getType().equals("race")){
                    Intent intent = new Intent(activity, PerformanceDetailActivity.class);
                    intent.putExtra("id",list.get(position).getId());
                    activity.startActivity(intent);
                }
            }
        });
        // The constant-first equals tolerates a null type. The tab is shown only for "race"
        // entries and is set to GONE otherwise, so it takes no space.
        if ("race".equals(list.get(position).getType())) {
            tvTab.setVisibility(View.VISIBLE);
            tvTab.setBackgroundResource(R.drawable.follow_tab);
            tvTab.setText("展演");
            tvTab.setTextColor(activity.getResources().getColor(R.color.colorMain));
        } else {
            tvTab.setVisibility(View.GONE);
        }
        // If the date cannot be parsed, the stack trace is printed and tvTime keeps whatever text
        // it already had.
        try {
            tvTime.setText(Mutils.strToStr1(list.get(position).getCreated_at()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (list.get(position).isIs_like()) {
            ivGoods.setImageResource(R.mipmap.information_praise_select);
        } else {
            ivGoods.setImageResource(R.mipmap.information_praise_un);
        }
        // Appending an empty string turns each count into text, so the CharSequence overload of
        // setText is used.
        tvGoodsCount.setText(list.get(position).getLikes() + "");
        tvSeeCount.setText(list.get(position).getViews() + "");

        // Each listener captures the position given to this init call and replaces the listener
        // set by the previous bind. Taps reach the callbacks through onNoDoubleClick.
        itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onItemClickListener.onItemClick(itemView, position);
            }
        });
        // Like, follow and share all report to the same child callback, which tells them apart by
        // the view passed in.
        llDianZan.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onChildClickListener.onChildClick(llDianZan, position);
            }
        });
        tvFollow.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onChildClickListener.onChildClick(tvFollow, position);
            }
        });
        llShare.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onChildClickListener.onChildClick(llShare, position);
            }
        });
    }
}
