/*
 * Binds one comment in a works-comment dialog: avatar, nickname, formatted time, and the content.
 * When the comment targets another user, the content is prefixed with " 回复 name:", with the name
 * in blue. The "more" icon is shown only for comments written by the user whose id is stored as
 * "user_id". A tap on the row goes to the item-click listener and a tap on the more icon goes to
 * the child-click listener. Both pass the row position and both go through NoDoubleClickListener.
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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.bean.home.WorksCommentTwoBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;
import com.cynerix.performance.view.widget.NiceImageView;

import java.text.ParseException;
import java.util.List;

public class RaceWorkCommentDialogViewHolder extends BaseViewHolder {
    private NiceImageView ivAvatar;
    private TextView tvUserName,tvUserTime,tvContent;
    private ImageView ivMore;

    private Activity activity;
    private BaseAdapter.OnItemClickListener onItemClickListener;
    private BaseAdapter.OnChildClickListener onChildClickListener;

    private View itemView;
    private List<WorksCommentTwoBean.DataBeanX.DataBean> list;

    public RaceWorkCommentDialogViewHolder(Activity activity, View itemView, List<WorksCommentTwoBean.DataBeanX.DataBean> list, BaseAdapter.OnItemClickListener onItemClickListener, BaseAdapter.OnChildClickListener onChildClickListener) {
        super(itemView);
        this.activity = activity;
        this.onItemClickListener = onItemClickListener;
        this.onChildClickListener = onChildClickListener;

        this.itemView = itemView;
        this.list = list;
    }

    @Override
    public void init(final int position) {

        ivAvatar = (NiceImageView) itemView.findViewById(R.id.ivAvatar);
        tvUserName = (TextView) itemView.findViewById(R.id.tvUserName);
        tvUserTime = (TextView) itemView.findViewById(R.id.tvUserTime);
        tvContent = (TextView) itemView.findViewById(R.id.tvContent);
        ivMore = (ImageView) itemView.findViewById(R.id.ivMore);

        // The same placeholder is used while the avatar loads and when the load fails.
        RequestOptions options = new RequestOptions().placeholder(R.mipmap.zhanweitu)
                .error(R.mipmap.zhanweitu)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(activity).load(list.get(position).getUser().getAvatar()).apply(options).into(ivAvatar);
        tvUserName.setText(list.get(position).getUser().getNickname());

        try {
            tvUserTime.setText(Mutils.strToStr1(list.get(position).getCreated_at()));
        } catch (ParseException e) {
            e.printStackTrace();
        }


        // Without a target user, the content is plain text and no spans or movement method are
        // set.
        if (list.get(position).getTo_user() == null){
            tvContent.setText(list.get(position).getContent());
        }else {
            String name = list.get(position).getTo_user().getNickname();
            // The author's name is not part of this string; it starts with the four-character
            // separator " 回复 ".
            String comment = " 回复 "+name+":"+list.get(position).getContent();
            SpannableString spannableString = new SpannableString(comment);
            // Needed for the ClickableSpan to receive taps.
            tvContent.setMovementMethod(LinkMovementMethod.getInstance());

            // End of the target name. For name "Amy", the text is " 回复 Amy:..." and the span
            // covers indices 4 to 7.
            int shou = name.length()+4;
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // Tapping the name only checks the network and shows a toast when it is
                    // unavailable; no listener is called.
                    if (!Mutils.isNetworkAvailable()){
                        ToastUtils.show("请检查您的网络设置");
                    }
                }

                // Not calling super means the default link color and underline are not applied;
                // the blue comes from getBlueSpan.
                @Override
                public void updateDrawState(TextPaint ds) {
                    /**
                     * 去掉下划线
                     */
                    ds.setLinearText(false);
                }

            }, 4, shou, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            spannableString.setSpan(getBlueSpan(),4,shou,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            tvContent.setText(spannableString);
        }

        // Compares the stored user id (0 if none is saved) with the comment author's id; any
        // mismatch hides the icon.
        if (SpUtil.getInstance(activity).getInt("user_id", 0) != list.get(position).getUser().getId()) {
            ivMore.setVisibility(View.GONE);
        } else {
            ivMore.setVisibility(View.VISIBLE);
        }



        //item的点击
        itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onItemClickListener.onItemClick(itemView,position);
            }
        });

        //更多
        ivMore.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onChildClickListener.onChildClick(ivMore,position);
            }
        });
    }

    /**
     * A new span is created on each call, since passing the same span object to setSpan again
     * would move it rather than add a second range.
     */
    private ForegroundColorSpan getBlueSpan(){
        return new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.stage_blue));
    }
}
