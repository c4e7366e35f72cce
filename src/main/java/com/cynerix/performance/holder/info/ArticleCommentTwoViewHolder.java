/*
 * Binds one nested reply under an article comment as a single line of spannable text:
 * "author:content" when the reply has no recipient, or "author 回复 recipient:content" when it does.
 * Each nickname in the text gets a blue colour span and a ClickableSpan. A tap on either name
 * checks network availability, then reports the text view and the bound position to the
 * child-click listener, or shows a toast when offline.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter1;
import com.cynerix.performance.bean.home.ArticleCommentListBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.ToastUtils;

import java.util.List;

public class ArticleCommentTwoViewHolder extends BaseViewHolder {

    private View itemView;
    private Activity activity;
    private TextView tvComment;
    private List<ArticleCommentListBean.DataBeanX.DataBean.CommentsBean> list;
    private BaseAdapter1.OnChildClickListener onChildClickListener;

    public ArticleCommentTwoViewHolder(Activity activity, View itemView, List<ArticleCommentListBean.DataBeanX.DataBean.CommentsBean> list, BaseAdapter1.OnChildClickListener onChildClickListener) {
        super(itemView);
        this.itemView = itemView;
        this.activity = activity;
        this.list = list;
        this.onChildClickListener = onChildClickListener;
    }

    @Override
    public void init(int position) {
        tvComment = itemView.findViewById(R.id.tvComment);
        // For author "Bob" and content "hi" the text is "Bob:hi", and both spans cover indices 0
        // to 3, which is the author's name only.
        if (list.get(position).getTo_user() == null) {
            String str = list.get(position).getUser().getNickname() + ":" + list.get(position).getContent();
            SpannableString spannableStrComment = new SpannableString(str);
            // LinkMovementMethod must be set on the TextView for the ClickableSpan to receive
            // taps.
            tvComment.setMovementMethod(LinkMovementMethod.getInstance());
            spannableStrComment.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    // The listener is called only when Mutils reports a network connection;
                    // otherwise a toast asks the user to check the network settings.
                    if (Mutils.isNetworkAvailable()) {
                        onChildClickListener.onChildClick(tvComment, position);
                    } else {
                        ToastUtils.show("请检查您的网络设置");
                    }
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setLinearText(false);
                }
            }, 0, list.get(position).getUser().getNickname().length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStrComment.setSpan(getBlueSpan(), 0, list.get(position).getUser().getNickname().length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvComment.setText(spannableStrComment);
        } else {
            // " 回复 " adds four characters, so with author "Bob" and recipient "Amy" the text is
            // "Bob 回复 Amy:hi"; the author span covers 0 to 3, and the recipient span covers 7 to
            // 10, computed as the author's length plus 4 up to that plus the recipient's length.
            String str = list.get(position).getUser().getNickname() + " 回复 " + list.get(position).getTo_user().getNickname() + ":" + list.get(position).getContent();
            SpannableString spannableStrComment = new SpannableString(str);
            tvComment.setMovementMethod(LinkMovementMethod.getInstance());
            // Both names report the same view and position, so the listener cannot tell from these
            // arguments alone which name was tapped.
            spannableStrComment.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    if (Mutils.isNetworkAvailable()) {
                        onChildClickListener.onChildClick(tvComment, position);
                    } else {
                        ToastUtils.show("请检查您的网络设置");
                    }
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setLinearText(false);
                }
            }, 0, list.get(position).getUser().getNickname().length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStrComment.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    if (Mutils.isNetworkAvailable()) {
                        onChildClickListener.onChildClick(tvComment, position);
                    } else {
                        ToastUtils.show("请检查您的网络设置");
                    }
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setLinearText(false);
                }
            }, list.get(position).getUser().getNickname().length() + 4, list.get(position).getUser().getNickname().length() + 4 + list.get(position).getTo_user().getNickname().length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Each range gets its own span object from getBlueSpan; reusing one object would move
            // it rather than colour both names.
            spannableStrComment.setSpan(getBlueSpan(), 0, list.get(position).getUser().getNickname().length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStrComment.setSpan(getBlueSpan(), list.get(position).getUser().getNickname().length() + 4, list.get(position).getUser().getNickname().length() + 4 + list.get(position).getTo_user().getNickname().length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvComment.setText(spannableStrComment);
        }
    }

    //获取颜色span
    private ForegroundColorSpan getBlueSpan() {
        // Looks up stage_blue through the activity's context and builds a new ForegroundColorSpan
        // for each call.
        return new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.stage_blue));
    }
}
