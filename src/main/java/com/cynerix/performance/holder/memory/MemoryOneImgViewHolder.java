/*
 * Binds one post from a shared list into a feed row. The row shows the author's avatar and name,
 * an optional place, a follow button, one rounded thumbnail, like and view counts, and text that
 * starts with highlighted mentions. The constructor only keeps references; init(position) looks up
 * the views and refills them from the entry at that position every time it runs. Taps on the row
 * go to the item listener, and taps on the avatar, follow, like and share views go to the child
 * listener, each with the position.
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
import com.cynerix.performance.bean.memory.MemoryAllWorkBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.view.widget.NiceImageView;
import com.cynerix.performance.view.widget.XCRoundRectImageView;

import java.util.List;

/**
 * Keeps the list by reference, so the "@" prefix added to mention nicknames is written into the
 * shared entries.
 */
public class MemoryOneImgViewHolder extends BaseViewHolder {
    private View itemView;
    private Activity activity;
    private BaseAdapter.OnItemClickListener onItemClickListener;
    private BaseAdapter.OnChildClickListener onChildClickListener;
    private List<MemoryAllWorkBean.DataBeanX.DataBean> list;
    private NiceImageView ivAvatar;
    private TextView tvName;
    private TextView tvAddress;
    private TextView tvFollow;
    private TextView tvContent;
    private XCRoundRectImageView ivImage;
    private LinearLayout llDianZan;
   /**
    * Public, unlike the other views, so code holding the holder can reach the like icon and its
    * count.
    */
   public ImageView ivGoods;
   public TextView tvGoodsCount;
    private TextView tvSeeCount;
    private LinearLayout llShare;
    private LinearLayout llAddress;

    public MemoryOneImgViewHolder(Activity activity, View itemView, BaseAdapter.OnItemClickListener onItemClickListener,
                                  BaseAdapter.OnChildClickListener onChildClickListener, List<MemoryAllWorkBean.DataBeanX.DataBean> list) {
        super(itemView);
        this.activity = activity;
        this.itemView = itemView;
        this.onItemClickListener = onItemClickListener;
        this.onChildClickListener = onChildClickListener;
        this.list = list;
    }


    /**
     * Each call redoes the lookups and installs new listeners that capture the given position,
     * replacing those from the previous bind.
     */
    @Override
    public void init(final int position) {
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
        llAddress = itemView.findViewById(R.id.llAddress);


        // The default head image covers both loading and failure for the avatar.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.head_default)//等待时的显示的图片
                .error(R.mipmap.head_default)//加载失败显示的图片
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL);//缓存全尺寸
        Glide.with(activity).load(list.get(position).getUser().getAvatar()).apply(options).into(ivAvatar);

        tvName.setText(list.get(position).getUser().getNickname());


        // An empty place string hides the place row; otherwise the row is shown with the text.
        if (list.get(position).getPosition().equals("")){
            llAddress.setVisibility(View.GONE);
        }else {
            llAddress.setVisibility(View.VISIBLE);
            tvAddress.setText(list.get(position).getPosition());
        }

        // Label, background and text color change together so the button always reflects the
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

        // The thumbnail gets its own placeholder and error image, separate from the avatar's.
        RequestOptions options1 = new RequestOptions()
                .placeholder(R.mipmap.zhanweitu)//等待时的显示的图片
                .error(R.mipmap.zhanweitu)//加载失败显示的图片
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL);//缓存全尺寸
        Glide.with(activity).load(list.get(position).getThumb()).apply(options1).into(ivImage);

        // Picks the filled or the empty like icon from the entry's like state; the counts follow
        // as text.
        if (list.get(position).isIs_likes()) {
            ivGoods.setImageResource(R.mipmap.information_praise_select);
        } else {
            ivGoods.setImageResource(R.mipmap.information_praise_un);
        }
        tvGoodsCount.setText("" + list.get(position).getLikes());
        tvSeeCount.setText("" + list.get(position).getViews());

        // Example: nicknames "a" and "@b" with title "Hi" build "@a,@b,", which is trimmed to
        // "@a,@b", so content is "@a,@b Hi".
        if (list.get(position).getAt_arr() != null && list.get(position).getAt_arr().size() != 0) {
            StringBuffer mentions = new StringBuffer();
            for (int i = 0; i < list.get(position).getAt_arr().size(); i++) {

                // Adding the prefix only when it is missing keeps a rebind of the same entry from
                // turning "@a" into "@@a".
                if (!list.get(position).getAt_arr().get(i).getNickname().startsWith("@")) {
                    list.get(position).getAt_arr().get(i).setNickname("@" + list.get(position).getAt_arr().get(i).getNickname());
                }
                mentions.append(list.get(position).getAt_arr().get(i).getNickname() + ",");

            }
            // deleteCharAt edits mentions in place, so the span end below is the length without the
            // trailing comma, 5 in the example.
            String content = mentions.deleteCharAt(mentions.length() - 1).toString();
            content = content + " " + list.get(position).getTitle();
            SpannableString spannableString = new SpannableString(content);


            tvContent.setMovementMethod(LinkMovementMethod.getInstance());
            tvContent.setHighlightColor(Color.TRANSPARENT);

            // Colors characters 0 to 5 in the example, the mentions only, and leaves the space and
            // the title uncolored.
            spannableString.setSpan(getBlueSpan(), 0, mentions.toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            tvContent.setText(spannableString);
        } else {
            tvContent.setText(list.get(position).getTitle());
        }


        // The child listener gets the tapped view itself, so its owner tells the like, follow,
        // share and avatar taps apart by the view.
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

        // Tapping anywhere else on the row goes to the item listener instead.
        itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onItemClickListener.onItemClick(itemView, position);
            }
        });

    }

    /**
     * Returns a new span on each call, colored from R.color.stage_blue through the activity.
     */
    private ForegroundColorSpan getBlueSpan() {
        return new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.stage_blue));
    }
}
