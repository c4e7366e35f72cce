/*
 * Renders a reply under a comment as one styled line, either "name:content" or "name 回复
 * target:content", where each user name is blue and tappable. The name spans are placed using
 * string lengths, so their offsets depend on exactly how the text is built. A tap on a name first
 * checks network availability. If online, it reports the row position to the adapter's child-click
 * listener; if offline, it shows a toast asking the user to check the network settings.
 */
package com.cynerix.performance.holder.performance;

import android.app.Activity;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter1;
import com.cynerix.performance.bean.home.RaceCommentListBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.ToastUtils;

import java.util.List;

public class RaceCommentTwoViewHolder extends BaseViewHolder {
    private TextView tvComment;
    private Activity activity;
    private View itemView;
    private BaseAdapter1.OnChildClickListener onChildClickListener;

    /**
     * The replies of one parent comment, indexed by position in init.
     */
    private List<RaceCommentListBean.DataBeanX.DataBean.CommentsBean> list;

    public RaceCommentTwoViewHolder(Activity activity, View itemView, List<RaceCommentListBean.DataBeanX.DataBean.CommentsBean> list, BaseAdapter1.OnChildClickListener onChildClickListener) {
        super(itemView);
        this.activity = activity;
        this.itemView = itemView;
        this.list = list;
        this.onChildClickListener = onChildClickListener;
    }

    @Override
    public void init(int position) {
        tvComment = (TextView) itemView.findViewById(R.id.tvComment);
        // A null target user means a direct reply to the comment, so only the author's name is
        // styled.
        if(list.get(position).getToUserBean() == null){
            String name = list.get(position).getUser().getNickname();
            String comment = name+":"+list.get(position).getContent();
            SpannableString spannableString = new SpannableString(comment);
            // LinkMovementMethod is what lets a ClickableSpan receive touches; without it the
            // names would not respond to taps.
            tvComment.setMovementMethod(LinkMovementMethod.getInstance());
            // This span covers indices 0 to name.length(), which is exactly the author name before
            // the colon.
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (Mutils.isNetworkAvailable()){
                        onChildClickListener.onChildClick(tvComment,position);
                    }else {
                        ToastUtils.show("请检查您的网络设置");
                    }
                }

                // Not calling super skips ClickableSpan's default link color and underline, so the
                // color comes from the separate blue span instead.
                @Override
                public void updateDrawState(TextPaint ds) {
                    /**
                     * 去掉下划线
                     */
                    ds.setLinearText(false);
                }

            }, 0, name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(getBlueSpan(),0,name.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            tvComment.setText(spannableString);
        }else {
            String name1 = list.get(position).getUser().getNickname();
            String name2 = list.get(position).getToUserBean().getNickname();
            // The separator " 回复 " is four characters long, which is where the +4 offsets below
            // come from.
            String comment = name1+" 回复 "+name2+":"+list.get(position).getContent();

            SpannableString spannableString = new SpannableString(comment);
            tvComment.setMovementMethod(LinkMovementMethod.getInstance());
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (Mutils.isNetworkAvailable()){
                        onChildClickListener.onChildClick(tvComment,position);
                    }else {
                        ToastUtils.show("请检查您的网络设置");
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    /**
                     * 去掉下划线
                     */
                    ds.setLinearText(false);
                }

            }, 0, name1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(getBlueSpan(),0,name1.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // End of the target name. With name1 "Tom" and name2 "Amy", the text is "Tom 回复
            // Amy:..." and the target span runs from 3+4 = 7 to 7+3 = 10.
            int sh = name1.length()+4+name2.length();
            // The target-name span reports the same tvComment and position as the author span, so
            // the listener receives identical arguments for either name.
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (Mutils.isNetworkAvailable()){
                        onChildClickListener.onChildClick(tvComment,position);
                    }else {
                        ToastUtils.show("请检查您的网络设置");
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    /**
                     * 去掉下划线
                     */
                    ds.setLinearText(false);
                }

            }, name1.length()+4, sh, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            spannableString.setSpan(getBlueSpan(),name1.length()+4,sh,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            tvComment.setText(spannableString);
        }
    }

    /**
     * A new span is created on each call because passing the same span object to setSpan again
     * would move it instead of adding a second colored range.
     */
    private ForegroundColorSpan getBlueSpan(){
        return new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.stage_blue));
    }
}
