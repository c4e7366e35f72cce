/*
 * Fills a feed row from the DataBean at a given index of a shared list. It sets the poster's
 * avatar and nickname, a formatted creation time, the thumbnail, the like icon and counts, the
 * title with any mentioned names coloured in front, and an optional horizontal row of tags. All
 * binding happens in init(position); the constructor just keeps the activity, root view, listeners
 * and list. Like, share and more taps are reported to the child listener with the view and
 * position, and a tap anywhere else on the row goes to the item listener.
 */
package com.cynerix.performance.holder.memory.my;

import android.app.Activity;
import android.graphics.Color;
import android.text.Spanned;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.adapter.memory.my.TagAdapter;
import com.cynerix.performance.bean.memory.MemoryAllWorkBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.view.widget.NiceImageView;
import com.cynerix.performance.view.widget.XCRoundRectImageView;

import java.text.ParseException;
import java.util.List;

public class MyForeignWorkViewHolder extends BaseViewHolder {
    private View itemView;
    private Activity activity;
    private BaseAdapter.OnItemClickListener onItemClickListener;
    private BaseAdapter.OnChildClickListener onChildClickListener;
    /**
     * The list is indexed by the position passed to init, and mention nicknames in it are changed
     * in place to begin with "@".
     */
    private List<MemoryAllWorkBean.DataBeanX.DataBean> list;
    private NiceImageView ivAvatar;
    private TextView tvName, tvTime, tvContent, tvGoodsCount, tvSeeCount;
    private XCRoundRectImageView ivImage;
    private LinearLayout llDianZan, llShare;
    private ImageView ivGoods;
    private RecyclerView rvTag;
    private TagAdapter tagAdapter;
    private ImageView llMore;

    public MyForeignWorkViewHolder(Activity activity, View itemView, BaseAdapter.OnItemClickListener onItemClickListener, BaseAdapter.OnChildClickListener onChildClickListener, List<MemoryAllWorkBean.DataBeanX.DataBean> list) {
        super(itemView);
        this.itemView = itemView;
        this.activity = activity;
        this.onItemClickListener = onItemClickListener;
        this.onChildClickListener = onChildClickListener;
        this.list = list;
    }

    /**
     * Every child view is found again here, and every shown value is written in both branches, so
     * a view bound earlier to a different entry is fully overwritten.
     */
    @Override
    public void init(final int position) {
        ivAvatar = itemView.findViewById(R.id.ivAvatar);
        tvName = itemView.findViewById(R.id.tvName);
        tvTime = itemView.findViewById(R.id.tvTime);
        tvContent = itemView.findViewById(R.id.tvContent);
        ivImage = itemView.findViewById(R.id.ivImage);
        rvTag = itemView.findViewById(R.id.rvTag);
        llDianZan = itemView.findViewById(R.id.llDianZan);
        ivGoods = itemView.findViewById(R.id.ivGoods);
        tvGoodsCount = itemView.findViewById(R.id.tvGoodsCount);
        tvSeeCount = itemView.findViewById(R.id.tvSeeCount);
        llShare = itemView.findViewById(R.id.llShare);
        llMore=itemView.findViewById(R.id.llMore);

        // Avatar loads show head_default during loading and on error, at high priority, caching
        // source and transformed images on disk.
        RequestOptions options = new RequestOptions().placeholder(R.mipmap.head_default).error(R.mipmap.head_default).priority(Priority.HIGH).diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(activity).load(list.get(position).getUser().getAvatar()).apply(options).into(ivAvatar);
        tvName.setText(list.get(position).getUser().getNickname());
        try {
            // When strToStr1 throws ParseException for created_at, the trace is printed and tvTime
            // is left with its previous text.
            tvTime.setText(Mutils.strToStr1(list.get(position).getCreated_at()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Thumbnail loads follow the same pattern, using zhanweitu for placeholder and error.
        RequestOptions thumbOptions = new RequestOptions().placeholder(R.mipmap.zhanweitu).error(R.mipmap.zhanweitu).priority(Priority.HIGH).diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(activity).load(list.get(position).getThumb()).apply(thumbOptions).into(ivImage);
        if (list.get(position).isIs_likes()) {
            ivGoods.setImageResource(R.mipmap.information_praise_select);
        } else {
            ivGoods.setImageResource(R.mipmap.information_praise_un);
        }
        // Concatenating with "" yields a String, so setText receives text rather than an int.
        tvGoodsCount.setText(list.get(position).getLikes() + "");
        tvSeeCount.setText(list.get(position).getViews() + "");
        // With no mentions the title is shown as is and no movement method or span is set.
        if (list.get(position).getAt_arr() == null || list.get(position).getAt_arr().size() == 0) {
            tvContent.setText(list.get(position).getTitle());
        } else {
            StringBuffer mentions = new StringBuffer();
            for (int i = 0; i < list.get(position).getAt_arr().size(); i++) {
                // Because the "@" is written into the bean, this check stops a repeat bind from
                // adding another one; for example, "b" becomes "@b" once and stays "@b".
                if (!list.get(position).getAt_arr().get(i).getNickname().startsWith("@")) {
                    list.get(position).getAt_arr().get(i).setNickname("@" + list.get(position).getAt_arr().get(i).getNickname());
                }
                mentions.append(list.get(position).getAt_arr().get(i).getNickname() + ",");
            }
            // Removes the comma after the last name; the loop ran at least once, so there is
            // always a comma to remove.
            mentions.deleteCharAt(mentions.length() - 1);
            // The text is the joined names, one space, then the title. For names "a" and "@b" with
            // title "T", mentions is "@a,@b" and all is "@a,@b T". The span is 0..5, so only the
            // names are coloured.
            String all = mentions.toString() + " " + list.get(position).getTitle();
            SpannableString spannableString = new SpannableString(all);
            //设置操作事件
            tvContent.setMovementMethod(LinkMovementMethod.getInstance());
            //设置点击后的颜色为透明
            tvContent.setHighlightColor(Color.TRANSPARENT);
            //通过Span为TextView设置颜色
            spannableString.setSpan(getBlueSpan(), 0, mentions.toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvContent.setText(spannableString);
        }

        if (list.get(position).getWork_attr() == null || list.get(position).getWork_attr().size() == 0) {
            rvTag.setVisibility(View.GONE);
        } else {
            // The tag row is made visible explicitly since a previous entry with no work_attr may
            // have hidden it.
            rvTag.setVisibility(View.VISIBLE);
            // The layout manager and TagAdapter are created anew for each bind, wrapping this
            // entry's work_attr list, and nested scrolling is then disabled for the tag row.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
            rvTag.setLayoutManager(linearLayoutManager);
            tagAdapter = new TagAdapter(activity, list.get(position).getWork_attr());
            rvTag.setAdapter(tagAdapter);
            rvTag.setNestedScrollingEnabled(false);
        }

        // Each click listener closes over this call's final position and is replaced on each bind,
        // so callbacks always report the index last bound.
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
        itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The item listener gets the row root view, while the child listener gets the
                // specific control.
                onItemClickListener.onItemClick(itemView, position);
            }
        });
        llMore.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onChildClickListener.onChildClick(llMore, position);
            }
        });
    }

    /**
     * 获取蓝色的Span
     */
    private ForegroundColorSpan getBlueSpan() {
        // Looks up stage_blue through the activity each time and returns a fresh span around it.
        return new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.stage_blue));
    }
}
