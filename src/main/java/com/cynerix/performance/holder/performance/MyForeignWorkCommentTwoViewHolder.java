/*
 * Renders one reply line as a single spannable text: the author's nickname, an optional reply
 * marker with the addressee's nickname, then a colon and the content. Each nickname is coloured
 * blue and wrapped in a ClickableSpan whose onClick does nothing. LinkMovementMethod is set so
 * those spans take taps.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.cynerix.performance.R;
import com.cynerix.performance.bean.memory.NewTeacherStudentBean;
import com.cynerix.performance.holder.base.BaseViewHolder;

import java.util.List;

public class MyForeignWorkCommentTwoViewHolder extends BaseViewHolder {
    private View itemView;
    private Activity activity;
    private TextView tvComment;
    private List<NewTeacherStudentBean.DataBeanX.DataBean.CommentsBeanX.CommentsBean> list;

    public MyForeignWorkCommentTwoViewHolder(Activity activity, View itemView, List<NewTeacherStudentBean.DataBeanX.DataBean.CommentsBeanX.CommentsBean> list) {
        super(itemView);
        this.itemView = itemView;
        this.activity = activity;
        this.list = list;
    }

    @Override
    public void init(int position) {
        tvComment = itemView.findViewById(R.id.tvComment);
        // With no addressee the text is "nickname:content", and only [0, nickname.length()) is
        // styled.
        if (list.get(position).getTo_user() == null) {
            String nickname = list.get(position).getUser().getNickname();
            final SpannableString spanText = new SpannableString(nickname + ":" + list.get(position).getContent());
            tvComment.setMovementMethod(LinkMovementMethod.getInstance());
            spanText.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setLinearText(false);
                }

                @Override
                public void onClick(@NonNull View view) {
                }
            }, 0, nickname.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanText.setSpan(getBlueSpan(), 0, nickname.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvComment.setText(spanText);
        } else {
            String nickname = list.get(position).getUser().getNickname();
            String toNickname = list.get(position).getTo_user().getNickname();
            // The marker is four characters (space, two characters, space); for nickname "Ann" and
            // toNickname "Bo", "Bo" fills [7, 9), which is 4 + 3 up to 4 + 3 + 2.
            final SpannableString spanText = new SpannableString(nickname + " 回复 " + toNickname + ":" + list.get(position).getContent());
            tvComment.setMovementMethod(LinkMovementMethod.getInstance());
            spanText.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setLinearText(false);
                }

                @Override
                public void onClick(@NonNull View view) {
                }
            }, 0, nickname.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // end1 is where the addressee's nickname ends, just before the colon.
            int end1 = 4 + nickname.length() + toNickname.length();
            spanText.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setLinearText(false);
                }

                @Override
                public void onClick(@NonNull View view) {
                }
            }, 4 + nickname.length(), end1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // A separate span object is needed for each range, because setting the same span again
            // on one text only moves it; that is why getBlueSpan builds a new one per call.
            spanText.setSpan(getBlueSpan(), 0, nickname.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanText.setSpan(getBlueSpan(), 4 + nickname.length(), end1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvComment.setText(spanText);
        }
    }

    /**
     * Returns a new foreground span in stage_blue each time, so it can be attached to more than
     * one range.
     */
    private ForegroundColorSpan getBlueSpan() {
        return new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.stage_blue));
    }
}
