/*
 * Renders one second-level comment as a single text line in one of two forms. When the comment has
 * no target user it reads "nickname:content". Otherwise it reads "nickname 回复 target:content".
 * Each nickname segment is made clickable and coloured blue. A click calls the child-click
 * callback with tvComment and the row position when Mutils reports a network, and shows a toast
 * otherwise.
 */
package com.cynerix.performance.holder.info;

import android.app.Activity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter1;
import com.cynerix.performance.bean.home.WorksCommentListBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.ToastUtils;

import java.util.List;

/**
 * 赛事作品详情评论二级内容
 */
public class RaceWorkCommentTwoViewHolder extends BaseViewHolder {

    private View itemView;
    private Activity activity;
    private List<WorksCommentListBean.DataBeanX.DataBean.CommentsBean> list;
    private BaseAdapter1.OnChildClickListener onChildClickListener;

    private TextView tvComment;

    public RaceWorkCommentTwoViewHolder(Activity activity, View itemView, List<WorksCommentListBean.DataBeanX.DataBean.CommentsBean> list, BaseAdapter1.OnChildClickListener onChildClickListener) {
        super(itemView);
        this.itemView = itemView;
        this.activity = activity;
        this.list = list;
        this.onChildClickListener = onChildClickListener;
    }

    @Override
    public void init(final int position) {
        tvComment = itemView.findViewById(R.id.tvComment);

        // A null target user selects the plain form; any non-null target selects the reply form.
        if (list.get(position).getToUserBean() == null) {
            // Example: nickname "Ann" and content "hi" give "Ann:hi", and the spans cover indices
            // 0 to 3.
            String str = list.get(position).getUser().getNickname() + ":" + list.get(position).getContent();
            SpannableString spannableString = new SpannableString(str);
            // 需要设置LinkMovementMethod，否则ClickableSpan的点击事件无效
            tvComment.setMovementMethod(LinkMovementMethod.getInstance());

            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (Mutils.isNetworkAvailable()) {
                        onChildClickListener.onChildClick(tvComment, position);
                    } else {
                        ToastUtils.show("请检查您的网络设置");
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    // super is not called, so the default link look (link colour and underline) is
                    // skipped; colour comes from the separate span.
                    ds.setLinearText(false);
                }
            };
            // The end is the nickname length, so the colon and the content stay plain and
            // non-clickable.
            spannableString.setSpan(clickableSpan, 0, list.get(position).getUser().getNickname().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // 设置字体颜色
            spannableString.setSpan(getBlueSpan(), 0, list.get(position).getUser().getNickname().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            tvComment.setText(spannableString);

        } else {

            String str = list.get(position).getUser().getNickname()
                    + " 回复 "
                    + list.get(position).getToUserBean().getNickname()
                    + ":"
                    + list.get(position).getContent();
            SpannableString spannableString = new SpannableString(str);
            // 需要设置LinkMovementMethod，否则ClickableSpan的点击事件无效
            tvComment.setMovementMethod(LinkMovementMethod.getInstance());

            ClickableSpan clickableSpan0 = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (Mutils.isNetworkAvailable()) {
                        onChildClickListener.onChildClick(tvComment, position);
                    } else {
                        ToastUtils.show("请检查您的网络设置");
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setLinearText(false);
                }
            };
            // Both clickable ranges fire the same callback with the same row position.
            spannableString.setSpan(clickableSpan0, 0, list.get(position).getUser().getNickname().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            ClickableSpan clickableSpan1 = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (Mutils.isNetworkAvailable()) {
                        onChildClickListener.onChildClick(tvComment, position);
                    } else {
                        ToastUtils.show("请检查您的网络设置");
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setLinearText(false);
                }
            };
            // " 回复 " is 4 characters. With "Ann" replying to "Bob", start1 is 3 + 4 = 7 and end1
            // is 7 + 3 = 10, covering "Bob".
            int start1 = list.get(position).getUser().getNickname().length() + " 回复 ".length();
            int end1 = list.get(position).getUser().getNickname().length() + " 回复 ".length() + list.get(position).getToUserBean().getNickname().length();
            spannableString.setSpan(clickableSpan1, start1, end1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


            // 设置字体颜色
            spannableString.setSpan(getBlueSpan(), 0, list.get(position).getUser().getNickname().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // A new span comes from getBlueSpan for each range, because setting an already
            // attached span again would move it, not add a second range.
            spannableString.setSpan(getBlueSpan(), start1, end1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            tvComment.setText(spannableString);
        }

    }

    /**
     * Builds a fresh colour span from stage_blue on each call, so one comment can colour two
     * ranges.
     */
    private ForegroundColorSpan getBlueSpan() {
        return new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.stage_blue));
    }

}
