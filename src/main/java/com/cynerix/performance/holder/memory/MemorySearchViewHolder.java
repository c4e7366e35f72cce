/*
 * Binds one search-result row from the shared list of NewMemoryCommentBean items: `init` looks up
 * the row's views, then fills them from the bean at the given position. It fills the author avatar
 * and name, time, cover image, like and follow states, counts, the mention-prefixed text and a
 * horizontal tag list. Clicks on the like area, share area, follow button and whole row are
 * forwarded to the adapter's listeners together with the position captured at bind time. `init`
 * must run on every bind, because it both re-finds the views and replaces all listeners for the
 * new position.
 */
package com.cynerix.performance.holder.memory;

import android.app.Activity;
import android.graphics.Color;
import android.text.Spannable;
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
import com.cynerix.performance.bean.memory.NewMemoryCommentBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.view.widget.NiceImageView;
import com.cynerix.performance.view.widget.XCRoundRectImageView;

import java.text.ParseException;
import java.util.List;

public class MemorySearchViewHolder extends BaseViewHolder {

    private View itemView;
    private Activity activity;
    private BaseAdapter.OnItemClickListener onItemClickListener;
    private BaseAdapter.OnChildClickListener onChildClickListener;
    private List<NewMemoryCommentBean.DataBeanX.DataBean> list;
    private RecyclerView rvTag;
    private TagAdapter tagAdapter;

    private TextView tvFollow;
    private NiceImageView ivAvatar;
    private TextView tvName;
    private TextView tvTime;
    private TextView tvContent;
    private XCRoundRectImageView ivImage;
    private LinearLayout llDianZan;
    private ImageView ivGoods;
    private TextView tvGoodsCount;
    private TextView tvSeeCount;
    private LinearLayout llShare;

    /**
     * Keeps the activity for Glide and resources, the two adapter listeners, and the adapter's own
     * list; the holder reads the list at bind time rather than copying an item.
     */
    public MemorySearchViewHolder(Activity activity, View itemView, BaseAdapter.OnItemClickListener onItemClickListener, BaseAdapter.OnChildClickListener onChildClickListener, List<NewMemoryCommentBean.DataBeanX.DataBean> list) {
        super(itemView);

        this.activity = activity;
        this.itemView = itemView;
        this.onItemClickListener = onItemClickListener;
        this.onChildClickListener = onChildClickListener;
        this.list = list;
    }

    @Override
    public void init(int position) {

        rvTag = itemView.findViewById(R.id.rvTag);
        tvFollow = itemView.findViewById(R.id.tvFollow);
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

        // Avatar requests show the default head image while loading and on failure, and cache both
        // source and transformed results on disk.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.head_default)
                .error(R.mipmap.head_default)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        Glide.with(activity).load(list.get(position).getUser().getAvatar()).apply(options).into(ivAvatar);
        tvName.setText(list.get(position).getUser().getNickname());


        // If the date string does not parse, the exception is only printed and the time text is
        // left as it was, which on a recycled row is the previous item's time.
        try {
            tvTime.setText(Mutils.strToStr1(list.get(position).getCreated_at()));
        } catch (ParseException exception) {
            exception.printStackTrace();
        }

        RequestOptions options1 = new RequestOptions()
                .placeholder(R.mipmap.zhanweitu)
                .error(R.mipmap.zhanweitu)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        // For work type 3 the content field itself is loaded as the image; every other type loads
        // the thumb field.
        if (list.get(position).getWork_type() == 3) {
            Glide.with(activity)
                    .load(list.get(position).getContent())
                    .into(ivImage);
        } else {
            Glide.with(activity)
                    .load(list.get(position).getThumb())
                    .into(ivImage);
        }

        if (list.get(position).isIs_likes()) {
            ivGoods.setImageResource(R.mipmap.information_praise_select);
        } else {
            ivGoods.setImageResource(R.mipmap.information_praise_un);
        }

        if (list.get(position).isIs_follow()){
            tvFollow.setBackgroundResource(R.drawable.gray_line);
            tvFollow.setText("已关注");
            tvFollow.setTextColor(activity.getResources().getColor(R.color.color_ccc));
        }else {
            tvFollow.setBackgroundResource(R.drawable.follow_line);
            tvFollow.setText("+关注");
            tvFollow.setTextColor(activity.getResources().getColor(R.color.colorMain));
        }

        // Appending "" turns the number into text; passing a bare int to setText would be read as
        // a string resource id.
        tvGoodsCount.setText(list.get(position).getLikes() + "");
        tvSeeCount.setText(list.get(position).getViews() + "");

        //标签内容
        if (list.get(position).getAtArrBeanList() != null && list.get(position).getAtArrBeanList().size() != 0) {
            StringBuffer stringBuffer = new StringBuffer();
            for (int i = 0; i < list.get(position).getAtArrBeanList().size(); i++) {
                // The "@" prefix is written back into the bean, and the startsWith check keeps
                // later rebinds from adding a second one.
                if (!list.get(position).getAtArrBeanList().get(i).getNickname().startsWith("@")) {
                    list.get(position).getAtArrBeanList().get(i).setNickname("@" + list.get(position).getAtArrBeanList().get(i).getNickname());
                }
                stringBuffer.append(list.get(position).getAtArrBeanList().get(i).getNickname() + ",");
            }

            // Removes the trailing comma; the list is non-empty here, so at least one comma
            // exists. Example: nicknames "amy" and "@bo" give "@amy,@bo," then "@amy,@bo", so msg
            // is "@amy,@bo Title" and the blue span covers indexes 0 to 8.
            String mentions = stringBuffer.deleteCharAt(stringBuffer.length() - 1).toString();
            String msg = mentions + " " + list.get(position).getTitle();
            SpannableString spannableString = new SpannableString(msg);
            // The link movement method makes the text react to touches on spans, and the
            // transparent highlight stops the touched region from being tinted.
            tvContent.setMovementMethod(LinkMovementMethod.getInstance());
            tvContent.setHighlightColor(Color.TRANSPARENT);
            spannableString.setSpan(getBlueSpan(), 0, mentions.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvContent.setText(spannableString);
        } else {
            tvContent.setText(list.get(position).getTitle());
        }

        //标签
        if (list.get(position).getWorkAttrList() != null && list.get(position).getWorkAttrList().size() != 0) {
            rvTag.setVisibility(View.VISIBLE);
            LinearLayoutManager llm = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
            rvTag.setLayoutManager(llm);
            tagAdapter = new TagAdapter(activity, list.get(position).getWorkAttrList());
            rvTag.setAdapter(tagAdapter);
            rvTag.setNestedScrollingEnabled(false);
        } else {
            rvTag.setVisibility(View.GONE);
        }


        // Each child click passes the clicked view itself, so one OnChildClickListener can tell
        // the like, share and follow actions apart by view.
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
                onItemClickListener.onItemClick(itemView, position);
            }
        });

        tvFollow.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onChildClickListener.onChildClick(tvFollow,position);
            }
        });

    }

    /**
     * Returns a new span on each call rather than reusing one instance across texts.
     */
    private ForegroundColorSpan getBlueSpan() {
        return new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.stage_blue));
    }

}
