/*
 * Binds one shared-work entry into a feed row: sender avatar and nickname, formatted creation
 * time, work thumbnail, like state and counts, a caption with highlighted mentions, a horizontal
 * tag list, and like, share, more and row clicks. The adapter hands over the row view, both
 * callbacks and the entry list, then calls init with an index. Every value is read from
 * list.get(position), mostly through its from_user and work parts, and the caption step writes a
 * leading @ back into each mentioned nickname of that shared bean.
 */
package com.cynerix.performance.holder.memory.my;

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
import com.cynerix.performance.bean.memory.TeacherStudentRelationBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.view.widget.NiceImageView;
import com.cynerix.performance.view.widget.XCRoundRectImageView;

import java.text.ParseException;
import java.util.List;

public class MyCommunicationViewHolder extends BaseViewHolder {

    private NiceImageView ivAvatar;
    private TextView tvName;
    private TextView tvTime;
    private TextView tvContent;
    private XCRoundRectImageView ivImage;
    private RecyclerView rvTag;
    private TagAdapter tagAdapter;
    private LinearLayout llDianZan;
    private ImageView ivGoods;
    private TextView tvGoodsCount;
    private TextView tvSeeCount;
    private LinearLayout llShare;
    private ImageView llMore;

    private Activity activity;
    private View itemView;
    private BaseAdapter.OnItemClickListener onItemClickListener;
    private BaseAdapter.OnChildClickListener onChildClickListener;
    private List<TeacherStudentRelationBean.DataBeanX.DataBean> list;

    public MyCommunicationViewHolder(Activity activity, View itemView, BaseAdapter.OnItemClickListener onItemClickListener, BaseAdapter.OnChildClickListener onChildClickListener, List<TeacherStudentRelationBean.DataBeanX.DataBean> list) {
        super(itemView);

        this.itemView = itemView;
        this.activity = activity;
        this.onItemClickListener = onItemClickListener;
        this.onChildClickListener = onChildClickListener;
        this.list = list;
    }

    @Override
    public void init(final int position) {

        rvTag = itemView.findViewById(R.id.rvTag);
        llMore = itemView.findViewById(R.id.llMore);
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

        // The avatar falls back to head_default both while loading and on failure, while the
        // thumbnail below uses zhanweitu.
        RequestOptions options_photo = new RequestOptions().
                placeholder(R.mipmap.head_default).
                error(R.mipmap.head_default).
                priority(Priority.HIGH).
                diskCacheStrategy(DiskCacheStrategy.ALL);

        Glide.with(activity).
                load(list.get(position).getFrom_user().getAvatar()).
                apply(options_photo).
                into(ivAvatar);

        tvName.setText(list.get(position).getFrom_user().getNickname());

        // Mutils.strToStr1 may throw ParseException; when it does, the trace is printed and tvTime
        // is not updated, so it keeps whatever text it held before.
        try {

            tvTime.setText(Mutils.strToStr1(list.get(position).getCreated_at()));
        } catch (ParseException e) {

            e.printStackTrace();
        }

        RequestOptions options = new RequestOptions().
                placeholder(R.mipmap.zhanweitu).
                error(R.mipmap.zhanweitu).
                priority(Priority.HIGH).
                diskCacheStrategy(DiskCacheStrategy.ALL);

        Glide.with(activity).
                load(list.get(position).getWork().getThumb()).
                apply(options).
                into(ivImage);

        if (list.get(position).getWork().isIs_likes()) {
            ivGoods.setImageResource(R.mipmap.information_praise_select);
        } else {
            ivGoods.setImageResource(R.mipmap.information_praise_un);
        }

        // Concatenating with "" makes the argument a String, so setText takes it as text and never
        // as a resource id.
        tvGoodsCount.setText(list.get(position).getWork().getLikes() + "");
        tvSeeCount.setText(list.get(position).getWork().getViews() + "");

        // The owner check compares the sender id with the stored user_id, read with 0 as the
        // default when nothing is stored; only on a match is llMore shown and its click forwarded.
        if (list.get(position).getFrom_user().getId() == SpUtil.getInstance(activity).getInt("user_id", 0)) {

            llMore.setVisibility(View.VISIBLE);
            llMore.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View view) {
                    onChildClickListener.onChildClick(llMore, position);
                }
            });

        } else {

            llMore.setVisibility(View.GONE);
        }

        // Mentions form a comma-joined prefix: nicknames "amy" and "@bob" give "@amy,@bob,", whose
        // last comma is dropped to "@amy,@bob"; the caption becomes "@amy,@bob Title" and the blue
        // span covers indices 0 to 9, the prefix length. The size check guarantees the buffer is
        // not empty before deleteCharAt.
        if (list.get(position).getWork().getAt_arr() != null &&
                list.get(position).getWork().getAt_arr().size() != 0) {

            StringBuffer stringBuffer = new StringBuffer();

            for (int i = 0; i < list.get(position).getWork().getAt_arr().size(); i++) {

                // The @ is written back into the bean, so this startsWith test keeps a later bind
                // of the same entry from producing "@@amy".
                if (!list.get(position).getWork().getAt_arr().get(i).getNickname().startsWith("@")) {

                    list.get(position).getWork().getAt_arr().get(i).setNickname("@" + list.get(position).getWork().getAt_arr().get(i).getNickname());
                }

                stringBuffer.append(list.get(position).getWork().getAt_arr().get(i).getNickname() + ",");
            }

            String string = stringBuffer.deleteCharAt(stringBuffer.length() - 1).toString();
            String fullContent = string + " " + list.get(position).getWork().getTitle();

            SpannableString spannableString = new SpannableString(fullContent);
            tvContent.setMovementMethod(LinkMovementMethod.getInstance());
            tvContent.setHighlightColor(Color.TRANSPARENT);
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the range from taking
            // the colour.
            spannableString.setSpan(getBlueSpan(), 0, string.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvContent.setText(spannableString);

        } else {

            tvContent.setText(list.get(position).getWork().getTitle());
        }

        if (list.get(position).getWork().getWork_attr() != null &&
                list.get(position).getWork().getWork_attr().size() != 0) {

            rvTag.setVisibility(View.VISIBLE);

            // Tags scroll horizontally inside the row, and nested scrolling is turned off for this
            // inner list; a new TagAdapter over the work's tag list is set on each bind that has
            // tags.
            LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rvTag.setLayoutManager(layoutManager);
            tagAdapter = new TagAdapter(activity, list.get(position).getWork().getWork_attr());
            rvTag.setAdapter(tagAdapter);
            rvTag.setNestedScrollingEnabled(false);

        } else {

            rvTag.setVisibility(View.GONE);
        }

        // Like and share go to the same child callback as more; the receiver tells them apart by
        // the view passed in.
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

        itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                onItemClickListener.onItemClick(itemView, position);
            }
        });
    }

    /**
     * Returns a new foreground colour span using stage_blue, resolved through ContextCompat
     * against the activity on each call.
     */
    private ForegroundColorSpan getBlueSpan() {

        return new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.stage_blue));
    }
}
