/*
 * Binds one reply row in a comment dialog: the author's avatar, nickname and formatted time, the
 * reply text, and a more icon that appears only on the current user's own replies. When the reply
 * is addressed to another user, the text becomes a spannable string in which the recipient's name
 * is blue and clickable. Taps on the whole row go to the item-click listener, and taps on the more
 * icon go to the child-click listener, both with the bound position.
 */
package com.cynerix.performance.holder.info;

import android.app.Activity;
import android.text.SpannableString;
import android.text.Spanned;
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
import com.cynerix.performance.bean.home.ArticleCommentNextListBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;
import com.cynerix.performance.view.widget.NiceImageView;

import java.text.ParseException;
import java.util.List;

public class ArticleCommentDialogViewHolder extends BaseViewHolder {

    private Activity activity;
    private BaseAdapter.OnItemClickListener onItemClickListener;
    private BaseAdapter.OnChildClickListener onChildClickListener;
    private View itemView;
    private List<ArticleCommentNextListBean.DataBeanX.DataBean> list;
    private NiceImageView ivAvatar;
    private TextView tvUserName;
    private TextView tvUserTime;
    private TextView tvContent;
    private ImageView ivMore;

    public ArticleCommentDialogViewHolder(Activity activity, View itemView, List<ArticleCommentNextListBean.DataBeanX.DataBean> list, BaseAdapter.OnItemClickListener onItemClickListener, BaseAdapter.OnChildClickListener onChildClickListener) {
        super(itemView);
        this.activity = activity;
        this.onItemClickListener = onItemClickListener;
        this.onChildClickListener = onChildClickListener;
        this.itemView = itemView;
        this.list = list;
    }

    @Override
    public void init(int position) {
        ivAvatar = itemView.findViewById(R.id.ivAvatar);
        tvUserName = itemView.findViewById(R.id.tvUserName);
        tvUserTime = itemView.findViewById(R.id.tvUserTime);
        tvContent = itemView.findViewById(R.id.tvContent);
        ivMore = itemView.findViewById(R.id.ivMore);

        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.zhanweitu)
                .error(R.mipmap.zhanweitu)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(activity).load(list.get(position).getUser().getAvatar())
                .apply(options)
                .into(ivAvatar);
        tvUserName.setText(list.get(position).getUser().getNickname());
        // Mutils.strToStr1 may throw ParseException for a created_at value it cannot parse; the
        // trace is printed and the time view keeps whatever text it already had.
        try {
            tvUserTime.setText(Mutils.strToStr1(list.get(position).getCreated_at()));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // A null to_user means a direct reply, shown as plain content with no spans.
        if (list.get(position).getTo_user() == null) {
            tvContent.setText(list.get(position).getContent());
        } else {
            String toNickname = list.get(position).getTo_user().getNickname();
            // The prefix " 回复 " is four characters (space, two characters, space), so the
            // recipient's name starts at index 4 and ends at 4 plus its length; for a
            // three-character nickname the spans cover indices 4 to 7, leaving the colon and the
            // content unstyled.
            String userContent = " 回复 " + toNickname + ":" + list.get(position).getContent();
            SpannableString spannableStrContent = new SpannableString(userContent);
            // LinkMovementMethod is what delivers taps to the ClickableSpan; without it the span
            // would be drawn but would not respond.
            tvContent.setMovementMethod(LinkMovementMethod.getInstance());
            spannableStrContent.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    if (!Mutils.isNetworkAvailable()) {
                        ToastUtils.show("请检查您的网络设置");
                    }
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setLinearText(false);
                }
            }, 4, toNickname.length() + 4,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStrContent.setSpan(getBlueSpan(), 4, toNickname.length() + 4,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvContent.setText(spannableStrContent);
        }

        // The id stored under "user_id" defaults to 0 when none is saved, so the more icon is
        // hidden unless a saved id equals the reply author's id; setting visibility in both
        // branches makes the result depend only on this reply, not on an earlier bind of the same
        // view.
        if (SpUtil.getInstance(activity).getInt("user_id", 0) == list.get(position).getUser().getId()) {
            ivMore.setVisibility(View.VISIBLE);
        } else {
            ivMore.setVisibility(View.GONE);
        }

        itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onItemClickListener.onItemClick(itemView, position);
            }
        });

        ivMore.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onChildClickListener.onChildClick(ivMore, position);
            }
        });
    }

    //获取颜色span
    private ForegroundColorSpan getBlueSpan() {
        // Resolves the stage_blue colour against the activity and wraps it in a new span on each
        // call, so every styled range gets its own span object.
        return new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.stage_blue));
    }
}
