/*
 * Binds one comment from a shared list into a comment row: avatar, nickname, formatted time and
 * comment text. init(position) looks up the child views and fills them from list.get(position). If
 * the nickname is empty it substitutes a fixed label. Taps on the more icon and on the text both
 * go to the child-click callback, with the clicked view and the position.
 */
package com.cynerix.performance.holder.performance;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.cynerix.performance.view.widget.NiceImageView;

import java.text.ParseException;
import java.util.List;

/**
 * 文章评论列表
 */

public class CommentListViewHolder extends BaseViewHolder {

    private Activity activity;
    private BaseAdapter.OnItemClickListener onItemClickListener;
    private BaseAdapter.OnChildClickListener onChildClickListener;
    private NiceImageView ivAvatar;
    private TextView tvName;
    private TextView tvTime;
    private TextView tvContent;
    private ImageView ivMore;
    private View itemView;

    private List<ArticleCommentNextListBean.DataBeanX.DataBean> list;

    public CommentListViewHolder(Activity activity, View itemView,
                                 BaseAdapter.OnItemClickListener onItemClickListener,
                                 BaseAdapter.OnChildClickListener onChildClickListener,
                                 List<ArticleCommentNextListBean.DataBeanX.DataBean> list) {
        super(itemView);

        this.activity = activity;
        this.itemView = itemView;
        this.onItemClickListener = onItemClickListener;
        this.onChildClickListener = onChildClickListener;
        this.list = list;
    }

    @Override
    public void init(final int position) {
        // Views are found again on each bind, so the fields track the current itemView only.
        ivAvatar=itemView.findViewById(R.id.ivAvatar);
        tvName=itemView.findViewById(R.id.tvName);
        tvTime=itemView.findViewById(R.id.tvTime);
        tvContent=itemView.findViewById(R.id.tvContent);
        ivMore=itemView.findViewById(R.id.ivMore);

        // Unlike the profile feed, avatars here use zhanweitu as both the loading and the failure
        // image.
        RequestOptions options=new RequestOptions()
                .placeholder(R.mipmap.zhanweitu)
                .error(R.mipmap.zhanweitu)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(activity).load(list.get(position).getUser().getAvatar()).apply(options).into(ivAvatar);

        // equals("") matches only a truly empty name, so a nickname made of spaces is shown as it
        // is instead of the fallback label.
        if (list.get(position).getUser().getNickname().equals("")){
            tvName.setText("全民展演");
        }else {
            tvName.setText(list.get(position).getUser().getNickname());
        }

        try {
            // A ParseException is only printed, leaving tvTime with any text from an earlier bind.
            tvTime.setText(Mutils.strToStr1(list.get(position).getCreated_at()));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        tvContent.setText(list.get(position).getContent());

        // The more icon and the comment text report to the same callback, and the view argument is
        // what separates the two taps.
        ivMore.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onChildClickListener.onChildClick(ivMore,position);
            }
        });

        tvContent.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onChildClickListener.onChildClick(tvContent,position);
            }
        });

    }
}
