/*
 * Binds one post entry from a list of relation records into a row that shows a single thumbnail.
 * The constructor stores the activity, row view, two click listeners and the list. init(position)
 * reads the entry at that index and fills avatar, name, position text, follow button, thumbnail,
 * like and view counts, and a title led by highlighted mentions. It then attaches handlers that
 * report the tapped view and that same index back to the listeners.
 */
package com.cynerix.performance.holder.memory;

import android.app.Activity;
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.bean.memory.TeacherStudentRelationBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.view.widget.NiceImageView;
import com.cynerix.performance.view.widget.XCRoundRectImageView;

import java.util.List;

public class TeacherStudentOneImgViewHolder extends BaseViewHolder {

    private Activity activity;
    private View itemView;

    private NiceImageView ivAvatar;
    private TextView tvName;
    private TextView tvAddress;
    private TextView tvFollow;
    private TextView tvContent;
    private XCRoundRectImageView ivImage;
    private LinearLayout llDianZan;
    public ImageView ivGoods;
    public TextView tvGoodsCount;
    private TextView tvSeeCount;
    private LinearLayout llShare;
    /**
     * init indexes this list by its position argument and also edits mention nicknames stored in
     * its entries.
     */
    private List<TeacherStudentRelationBean.DataBeanX.DataBean> list;

    private BaseAdapter.OnItemClickListener onItemClickListener;
    private BaseAdapter.OnChildClickListener onChildClickListener;

    public TeacherStudentOneImgViewHolder(Activity activity, View itemView, BaseAdapter.OnItemClickListener onItemClickListener,
                                          BaseAdapter.OnChildClickListener onChildClickListener, List<TeacherStudentRelationBean.DataBeanX.DataBean> list) {
        super(itemView);
        this.activity = activity;
        this.itemView = itemView;
        this.onItemClickListener = onItemClickListener;
        this.onChildClickListener = onChildClickListener;
        this.list = list;
    }

    @Override
    public void init(int position) {
        ivAvatar = itemView.findViewById(R.id.ivAvatar);
        tvName = itemView.findViewById(R.id.tvName);
        tvAddress = itemView.findViewById(R.id.tvAddress);
        tvFollow = itemView.findViewById(R.id.tvFollow);
        tvContent = itemView.findViewById(R.id.tvContent);
        ivImage = itemView.findViewById(R.id.ivImage);
        llDianZan = itemView.findViewById(R.id.llDianZan);
        ivGoods = itemView.findViewById(R.id.ivGoods);
        tvGoodsCount = itemView.findViewById(R.id.tvGoodsCount);
        tvSeeCount = itemView.findViewById(R.id.tvSeeCount);
        llShare = itemView.findViewById(R.id.llShare);
        // The avatar request shows the default head image while loading and on failure, at high
        // priority and with full disk caching.
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.mipmap.head_default)//图片加载出来前，显示的图片
                .error(R.mipmap.head_default)//图片加载失败后，显示的图片
                .priority(Priority.HIGH)//优先级
                .diskCacheStrategy(DiskCacheStrategy.ALL)//缓存策略
                ;
        Glide.with(activity).load(list.get(position).getFrom_user().getAvatar())
                .apply(requestOptions).into(ivAvatar);

        tvName.setText(list.get(position).getFrom_user().getNickname());
        tvAddress.setText(list.get(position).getWork().getPosition());
        // Text, background and text color switch together on the follow flag.
        if (list.get(position).getWork().isIs_follow()) {
            tvFollow.setText("已关注");
            tvFollow.setBackgroundResource(R.drawable.gray_line);
            tvFollow.setTextColor(activity.getResources().getColor(R.color.stage_9a));
        } else {
            tvFollow.setText("+关注");
            tvFollow.setBackgroundResource(R.drawable.detail_bg_other);
            tvFollow.setTextColor(activity.getResources().getColor(R.color.stage_main));
        }

        // The thumbnail gets its own placeholder and error image, separate from the avatar's
        // default head image.
        RequestOptions requestOptions1 = new RequestOptions()
                .placeholder(R.mipmap.zhanweitu)//图片加载出来前，显示的图片
                .error(R.mipmap.zhanweitu)//图片加载失败后，显示的图片
                .priority(Priority.HIGH)//优先级
                .diskCacheStrategy(DiskCacheStrategy.ALL)//缓存策略
                ;
        // Only the work's thumb is loaded here, into one rounded image view, with no grid and no
        // image viewer launch.
        Glide.with(activity).load(list.get(position).getWork().getThumb()).apply(requestOptions1).into(ivImage);


        if (list.get(position).getWork().isIs_likes()) {
            ivGoods.setImageResource(R.mipmap.information_praise_select);
        } else {
            ivGoods.setImageResource(R.mipmap.information_praise_un);
        }
        // Joining with "" makes setText take the numbers as text rather than as resource ids.
        tvGoodsCount.setText(list.get(position).getWork().getLikes() + "");
        tvSeeCount.setText(list.get(position).getWork().getViews() + "");


        // A null or empty mention list shows the bare title, and it spares deleteCharAt from index
        // -1 on an empty buffer.
        if (list.get(position).getWork().getAt_arr() != null && list.get(position).getWork().getAt_arr().size() != 0) {
            StringBuffer stringBuffer = new StringBuffer();
            for (int i = 0; i < list.get(position).getWork().getAt_arr().size(); i++) {
                // The prefixed nickname is saved back into the entry, so a second binding finds
                // the "@" already there and leaves it.
                if (!list.get(position).getWork().getAt_arr().get(i).getNickname().startsWith("@")) {
                    list.get(position).getWork().getAt_arr().get(i).setNickname("@" + list.get(position).getWork().getAt_arr().get(i).getNickname());
                }
                stringBuffer.append(list.get(position).getWork().getAt_arr().get(i).getNickname() + ",");
            }
            // With mentions "Li" and "@Wu" and title "Go", at is "@Li,@Wu" after the last comma is
            // removed, and the shown text is "@Li,@Wu Go".
            String at = stringBuffer.deleteCharAt(stringBuffer.length() - 1).toString();
            String content = at + " " + list.get(position).getWork().getTitle();
            SpannableString spanStr = new SpannableString(content);
            tvContent.setMovementMethod(LinkMovementMethod.getInstance());
            tvContent.setHighlightColor(Color.TRANSPARENT);
            // Only the first at.length() characters, 7 in the example, are colored; the
            // transparent highlight set above means nothing is highlighted on press.
            spanStr.setSpan(getBlueSpan(), 0, at.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvContent.setText(spanStr);
        } else {
            tvContent.setText(list.get(position).getWork().getTitle());
        }

        // Each of these handlers reports its own view plus the position captured when init ran.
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
        // Taps outside the child controls report the whole row to the item listener.
        itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onItemClickListener.onItemClick(itemView, position);
            }
        });
    }

    // 设置字体颜色
    private ForegroundColorSpan getBlueSpan() {
        // A fresh span is made per call, colored from the stage_blue resource via the activity.
        return new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.stage_blue));
    }

}
