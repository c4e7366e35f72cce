/*
 * Binds one comment row in a dialog list. It fills the avatar, nickname, formatted time and
 * content from the shared list entry at the given position, and forwards taps on the row and on
 * the more button to the adapter's listeners. The list and both listeners come in through the
 * constructor and are read again on every init call, so the row shows whatever the list holds at
 * bind time. When the comment is addressed to another user, the content gets a reply prefix with
 * that user's nickname drawn in blue.
 */
package com.cynerix.performance.holder.performance;

import android.app.Activity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.bean.home.RaceCommentTwoBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;
import com.cynerix.performance.view.widget.NiceImageView;

import java.text.ParseException;
import java.util.List;

public class DialogCommentViewHolder extends BaseViewHolder {
    private Activity activity;
    private BaseAdapter.OnItemClickListener onItemClickListener;
    private BaseAdapter.OnChildClickListener onChildClickListener;
    private View itemView;
    private NiceImageView ivAvatar;
    private TextView tvUserName;
    private TextView tvUserTime;
    private TextView tvContent;
    private ImageView ivMore;
    /**
     * Shared with the adapter; init reads the entry at its position argument, so that position
     * must lie inside this list.
     */
    private List<RaceCommentTwoBean.DataBeanX.DataBean> list;

    public DialogCommentViewHolder(Activity activity, View itemView, List<RaceCommentTwoBean.DataBeanX.DataBean> list, BaseAdapter.OnItemClickListener onItemClickListener, BaseAdapter.OnChildClickListener onChildClickListener) {
        super(itemView);
        this.activity = activity;
        this.onItemClickListener = onItemClickListener;
        this.onChildClickListener = onChildClickListener;
        this.itemView = itemView;
        this.list = list;
    }

    /**
     * Runs on each bind and looks the child views up again on every call, so it does not depend on
     * an earlier bind having cached them.
     */
    @Override
    public void init(int position) {
        ivAvatar = itemView.findViewById(R.id.ivAvatar);
        tvUserName = itemView.findViewById(R.id.tvUserName);
        tvUserTime = itemView.findViewById(R.id.tvUserTime);
        tvContent = itemView.findViewById(R.id.tvContent);
        ivMore = itemView.findViewById(R.id.ivMore);
        // The same placeholder image is used while loading and on failure, and
        // DiskCacheStrategy.ALL keeps both the fetched data and the decoded image on disk.
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.mipmap.zhanweitu).error(R.mipmap.zhanweitu)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL);// 缓存策略
        Glide.with(activity).load(list.get(position).getUser().getAvatar()).apply(requestOptions).into(ivAvatar);
        tvUserName.setText(list.get(position).getUser().getNickname());
        // If created_at cannot be parsed, the exception is only printed and tvUserTime keeps
        // whatever text it already had.
        try {
            tvUserTime.setText(Mutils.strToStr1(list.get(position).getCreated_at()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (list.get(position).getTo_user() == null) {
            tvContent.setText(list.get(position).getContent());
        } else {
            String toNickname = list.get(position).getTo_user().getNickname();
            // The prefix is a space, two characters and a space, so the addressee's nickname
            // starts at index 4; for toNickname "Bo" the span covers [4, 6) and the colon sits at
            // 6.
            final SpannableString spanText = new SpannableString(" 回复 " + toNickname + ":" + list.get(position).getContent());
            // LinkMovementMethod lets the ClickableSpan receive taps; without it the span would be
            // drawn but not clickable.
            tvContent.setMovementMethod(LinkMovementMethod.getInstance());
            int end = 4 + toNickname.length();
            spanText.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View view) {
                    // A tap on the nickname only checks connectivity and shows a toast when
                    // offline; when online it does nothing.
                    if (!Mutils.isNetworkAvailable()) {
                        ToastUtils.show("请检查您的网络设置");
                    }
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    // Overriding without calling super skips ClickableSpan's default link colour
                    // and underline, so the name is not underlined and its colour comes from the
                    // blue span set next.
                    ds.setLinearText(false);
                }
            }, 4, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanText.setSpan(getBlueSpan(), 4, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvContent.setText(spanText);
        }
        // The more button shows only when the stored user_id (0 if none is saved) equals the
        // comment author's id.
        if (SpUtil.getInstance(activity).getInt("user_id", 0) == list.get(position).getUser().getId()) {
            ivMore.setVisibility(View.VISIBLE);
        } else {
            ivMore.setVisibility(View.GONE);
        }
        // position is captured at bind time, so the listeners report the index the row had when
        // init ran.
        itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                onItemClickListener.onItemClick(itemView, position);
            }
        });
        ivMore.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                onChildClickListener.onChildClick(ivMore, position);
            }
        });

    }

    /**
     * Resolves the stage_blue colour against the activity and wraps it in a new span on each call.
     */
    private ForegroundColorSpan getBlueSpan() {
        return new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.stage_blue));
    }
}
