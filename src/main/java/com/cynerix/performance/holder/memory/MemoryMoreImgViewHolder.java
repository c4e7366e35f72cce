/*
 * Binds one post from a shared list of MemoryAllWorkBean.DataBeanX.DataBean into a feed row. The
 * row shows the author, an optional place, a follow button, text that starts with highlighted
 * mentions, like and view counts, and a three-column grid of images. The constructor only stores
 * the activity, the two click listeners and the list. init(position) looks up every view and
 * refills it from the entry at that position each time it runs. Taps on the row, avatar, follow,
 * like and share areas go back through the listeners with the position, and a tap on a grid image
 * opens LookBigPicActivity with the image list and the tapped index.
 */
package com.cynerix.performance.holder.memory;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.adapter.memory.MemoryImageAdapter;
import com.cynerix.performance.bean.memory.MemoryAllWorkBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.view.activity.base.LookBigPicActivity;
import com.cynerix.performance.view.widget.NiceImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the list by reference, so edits made here, such as the "@" added to mention nicknames,
 * stay in the shared entries.
 */
public class MemoryMoreImgViewHolder extends BaseViewHolder {
    private View itemView;
    private Activity activity;
    private BaseAdapter.OnItemClickListener onItemClickListener;
    private BaseAdapter.OnChildClickListener onChildClickListener;
    private List<MemoryAllWorkBean.DataBeanX.DataBean> list;
    private RecyclerView rvImage;
    /**
     * Replaced on each init; the image click handler reads this field at tap time, so it sees the
     * list from the latest bind.
     */
    private List<String> imageList = new ArrayList<>();
    private MemoryImageAdapter memoryImageAdapter;
    private NiceImageView ivAvatar;
    private TextView tvName;
    private TextView tvAddress;
    private TextView tvFollow;
    private TextView tvContent;
    private LinearLayout llDianZan;
    /**
     * Public, unlike the other views, so code holding the holder can reach the like icon and its
     * count directly.
     */
    public ImageView ivGoods;
    public TextView tvGoodsCount;
    private TextView tvSeeCount;
    private LinearLayout llShare;
    private LinearLayout llAddress;

    public MemoryMoreImgViewHolder(Activity activity, View itemView, BaseAdapter.OnItemClickListener onItemClickListener, BaseAdapter.OnChildClickListener onChildClickListener, List<MemoryAllWorkBean.DataBeanX.DataBean> list) {
        super(itemView);
        this.activity = activity;
        this.itemView = itemView;
        this.onItemClickListener = onItemClickListener;
        this.onChildClickListener = onChildClickListener;
        this.list = list;
    }

    /**
     * Redoes every findViewById lookup and listener setup on each call, so each bind replaces the
     * previous handlers with ones that capture the new position.
     */
    @Override
    public void init(final int position) {

        rvImage = itemView.findViewById(R.id.rvImage);
        ivAvatar = itemView.findViewById(R.id.ivAvatar);
        tvName = itemView.findViewById(R.id.tvName);
        tvAddress = itemView.findViewById(R.id.tvAddress);
        tvFollow = itemView.findViewById(R.id.tvFollow);
        tvContent = itemView.findViewById(R.id.tvContent);
        llDianZan = itemView.findViewById(R.id.llDianZan);
        ivGoods = itemView.findViewById(R.id.ivGoods);
        tvGoodsCount = itemView.findViewById(R.id.tvGoodsCount);
        tvSeeCount = itemView.findViewById(R.id.tvSeeCount);
        llShare = itemView.findViewById(R.id.llShare);
        llAddress = itemView.findViewById(R.id.llAddress);


        // The same head image shows while loading and on failure, and the disk cache keeps both
        // the source and the resized data.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.head_default)//等待时的显示的图片
                .error(R.mipmap.head_default)//加载失败显示的图片
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL);//缓存全尺寸
        Glide.with(activity).load(list.get(position).getUser().getAvatar()).apply(options).into(ivAvatar);

        tvName.setText(list.get(position).getUser().getNickname());


        // An empty place string hides the whole place row; any other value is shown in it.
        if (list.get(position).getPosition().equals("")){
            llAddress.setVisibility(View.GONE);
        }else {
            llAddress.setVisibility(View.VISIBLE);
            tvAddress.setText(list.get(position).getPosition());
        }


        // Label, background and text color switch together so the button always matches the
        // entry's follow state.
        if (list.get(position).isIs_follow()) {
            tvFollow.setText("已关注");
            tvFollow.setBackgroundResource(R.drawable.gray_line);
            tvFollow.setTextColor(activity.getResources().getColor(R.color.stage_9a));
        } else {
            tvFollow.setText("+关注");
            tvFollow.setBackgroundResource(R.drawable.detail_bg_other);
            tvFollow.setTextColor(activity.getResources().getColor(R.color.stage_main));
        }


        // Example: nicknames "a" and "@b" with title "Hi" build "@a,@b," in mentions, which is
        // trimmed to "@a,@b", giving content "@a,@b Hi".
        if (list.get(position).getAt_arr() != null && list.get(position).getAt_arr().size() != 0) {
            StringBuffer mentions = new StringBuffer();
            for (int i = 0; i < list.get(position).getAt_arr().size(); i++) {
                // The prefix is written back into the bean, and this check keeps a second bind of
                // the same entry from producing "@@a".
                if (!list.get(position).getAt_arr().get(i).getNickname().startsWith("@")) {
                    (list.get(position).getAt_arr().get(i)).setNickname("@" + list.get(position).getAt_arr().get(i).getNickname());
                }
                mentions.append(list.get(position).getAt_arr().get(i).getNickname() + ",");

            }
            // Drops the trailing comma. mentions changes in place, so its length below covers just
            // the nicknames and commas, 5 in the example.
            String content = mentions.deleteCharAt(mentions.length() - 1).toString();
            content = content + " " + list.get(position).getTitle();
            SpannableString spannableString = new SpannableString(content);
            tvContent.setMovementMethod(LinkMovementMethod.getInstance());
            tvContent.setHighlightColor(Color.TRANSPARENT);
            // Colors only the mention part, characters 0 to 5 in the example, and leaves the space
            // and the title in the default color.
            spannableString.setSpan(getBlueSpan(), 0, mentions.toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvContent.setText(spannableString);
        } else {
            tvContent.setText(list.get(position).getTitle());
        }

        if (list.get(position).isIs_likes()) {
            ivGoods.setImageResource(R.mipmap.information_praise_select);
        } else {
            ivGoods.setImageResource(R.mipmap.information_praise_un);
        }
        tvGoodsCount.setText("" + list.get(position).getLikes());
        tvSeeCount.setText("" + list.get(position).getViews());
        // Each listener hands the tapped view and this row's position to the child listener, whose
        // owner tells the like, follow, share and avatar taps apart by the view.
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


        ivAvatar.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onChildClickListener.onChildClick(ivAvatar, position);
            }
        });

        itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onItemClickListener.onItemClick(itemView, position);
            }
        });


        // The parsed list feeds both the grid adapter and the full-screen viewer started below.
        imageList = Mutils.getListStr(list.get(position).getContent());
        // Uses three columns, and nested scrolling is turned off so the grid does not scroll on
        // its own inside the outer list.
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 3);
        rvImage.setLayoutManager(layoutManager);
        memoryImageAdapter = new MemoryImageAdapter(activity, imageList);
        rvImage.setAdapter(memoryImageAdapter);
        rvImage.setNestedScrollingEnabled(false);
        memoryImageAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Here position is the index of the tapped image in the grid, not the row
                // position. The ArrayList cast lets the list go into the Intent as a Serializable
                // extra under "uri", with the index under "pos".
                ArrayList list = (ArrayList) imageList;
                Intent intent = new Intent(activity, LookBigPicActivity.class);
                intent.putExtra("uri", list);
                intent.putExtra("pos", position);
                (MemoryMoreImgViewHolder.this.activity).startActivity(intent);
            }
        });
    }

    /**
     * Builds a new span on each call, colored from R.color.stage_blue through the activity.
     */
    private ForegroundColorSpan getBlueSpan() {
        return new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.stage_blue));
    }

}
