/*
 * Binds one row of a log timeline built from MyLogsBean entries. The first row is drawn in the
 * darker color_666 and every later row in color_bbb. The creation time is turned into display text
 * through the Mutils chain, and the message becomes the title. When the entry has extra data, a
 * work title or prize is appended, and that tail becomes a clickable, underlined span in colorMain
 * that reports a child click with the bound position.
 */
package com.cynerix.performance.holder.me;

import android.app.Activity;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.bean.me.MyLogsBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.utils.Mutils;

import java.text.ParseException;
import java.util.List;

public class GrowUpViewHolder extends BaseViewHolder {

    private Activity activity;
    private View itemView;
    private TextView tvTime;
    private TextView tvTitle;
    private BaseAdapter.OnChildClickListener onChildClickListener;
    private List<MyLogsBean.DataBeanX.DataBean> list;

    public GrowUpViewHolder(Activity activity, View itemView, BaseAdapter.OnChildClickListener onChildClickListener, List<MyLogsBean.DataBeanX.DataBean> list) {
        super(itemView);
        this.activity = activity;
        this.itemView = itemView;
        this.onChildClickListener = onChildClickListener;
        this.list = list;
    }

    @Override
    public void init(final int position) {

        tvTime = itemView.findViewById(R.id.tvTime);
        tvTitle = itemView.findViewById(R.id.tvTitle);

        // Both branches set the colors, so a recycled row never keeps the previous row's shade.
        if (position == 0) {

            tvTitle.setTextColor(activity.getResources().getColor(R.color.color_666));
            tvTime.setTextColor(activity.getResources().getColor(R.color.color_666));

        } else {
            tvTitle.setTextColor(activity.getResources().getColor(R.color.color_bbb));
            tvTime.setTextColor(activity.getResources().getColor(R.color.color_bbb));
        }

        // If the Mutils chain throws ParseException, only the stack trace is printed and tvTime
        // keeps whatever text it already had.
        try {
            String time = Mutils.getDate(Mutils.getLongTime1(list.get(position).getCreated_at()));
            tvTime.setText(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }


        if (list.get(position).getExtra() == null) {
            //只有文字

            SpannableString str = new SpannableString(list.get(position).getMessage());
            tvTitle.setMovementMethod(LinkMovementMethod.getInstance());
            tvTitle.setHighlightColor(Color.TRANSPARENT);
            tvTitle.setText(str);

        } else {

            //有工作名称的点击事件

            String content;
            // A type of exactly "works" appends works_title, and any other type appends prize.
            if (list.get(position).getType().equals("works")) {
                //工作
                content = list.get(position).getMessage() + list.get(position).getExtra().getWorks_title();
            } else {
                //奖项
                content = list.get(position).getMessage() + list.get(position).getExtra().getPrize();
            }


            SpannableString str = new SpannableString(content);
            // LinkMovementMethod is what routes taps to the ClickableSpan, so without it onClick
            // would never fire. The transparent highlight hides the flash on tap.
            tvTitle.setMovementMethod(LinkMovementMethod.getInstance());
            tvTitle.setHighlightColor(Color.TRANSPARENT);

            UnderlineSpan underlineSpan = new UnderlineSpan();

            // All three spans run from the message length to the content length. For example,
            // message "Won " (4 chars) plus prize "Gold" gives length 8, so indices 4 to 8 cover
            // only the appended name.
            str.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {

                    onChildClickListener.onChildClick(tvTitle, position);

                }

                // Because super is not called, the span adds no default link color or underline of
                // its own. The look comes from the UnderlineSpan and getRedSpan set below.
                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setLinearText(false);
                }
            }, list.get(position).getMessage().length(), content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            str.setSpan(underlineSpan, list.get(position).getMessage().length(), content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            str.setSpan(getRedSpan(), list.get(position).getMessage().length(), content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvTitle.setText(str);
        }


    }

    /**
     * A new foreground span in whatever colorMain resolves to is built for each bind.
     */
    private ForegroundColorSpan getRedSpan() {
        return new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.colorMain));
    }

}
