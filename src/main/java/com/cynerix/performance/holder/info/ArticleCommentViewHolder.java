/*
 * Binds a top-level article comment: avatar, nickname with a fixed fallback when it is empty,
 * formatted time, content, a more icon shown only on the current user's own comments, and a nested
 * RecyclerView of replies when the comment has any. Taps on the more icon and on the ll container
 * both go to the child-click listener with this comment's position. Taps inside the nested list
 * are reported again through the two-level listener with both the outer and inner positions.
 */
package com.cynerix.performance.holder.info;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter1;
import com.cynerix.performance.adapter.info.ArticleCommentTwoAdapter;
import com.cynerix.performance.bean.home.ArticleCommentListBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.view.widget.NiceImageView;

import java.text.ParseException;
import java.util.List;

public class ArticleCommentViewHolder extends BaseViewHolder {

    private View itemView;
    private Activity activity;
    private BaseAdapter1.OnChildClickListener onChildClickListener;
    private BaseAdapter1.OnTwoChildClickListener onTwoChildClickListener;
    private NiceImageView ivAvatar;
    private TextView tvUserName;
    private TextView tvUserTime;
    private ImageView ivMore;
    private TextView tvContent;
    private RecyclerView rvTwoComment;
    private ArticleCommentTwoAdapter articleCommentTwoAdapter;
    private List<ArticleCommentListBean.DataBeanX.DataBean> list;
    private LinearLayout ll;

    public ArticleCommentViewHolder(Activity activity, View itemView, BaseAdapter1.OnChildClickListener onChildClickListener, List<ArticleCommentListBean.DataBeanX.DataBean> list, BaseAdapter1.OnTwoChildClickListener onTwoChildClickListener) {
        super(itemView);
        this.itemView = itemView;
        this.onChildClickListener = onChildClickListener;
        this.activity = activity;
        this.list = list;
        this.onTwoChildClickListener = onTwoChildClickListener;
    }

    @Override
    public void init(int position) {
        ivAvatar = itemView.findViewById(R.id.ivAvatar);
        tvUserName = itemView.findViewById(R.id.tvUserName);
        tvUserTime = itemView.findViewById(R.id.tvUserTime);
        ivMore = itemView.findViewById(R.id.ivMore);
        tvContent = itemView.findViewById(R.id.tvContent);
        rvTwoComment = itemView.findViewById(R.id.rvTwoComment);
        ll = itemView.findViewById(R.id.ll);

        // The default head image is used both while loading and when the avatar fails to load.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.my_head_default)
                .error(R.mipmap.my_head_default)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(activity).load(list.get(position).getUserBean().getAvatar())
                .apply(options)
                .into(ivAvatar);
        // Only an exactly empty string triggers the fixed fallback name; any other value,
        // including whitespace, is shown as it is.
        if (list.get(position).getUserBean().getNickname().equals("")) {
            tvUserName.setText("全民展演");
        } else {
            tvUserName.setText(list.get(position).getUserBean().getNickname());
        }
        // A ParseException from strToStr1 is printed and leaves the time view's text unchanged.
        try {
            tvUserTime.setText(Mutils.strToStr1(list.get(position).getCreated_at()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        tvContent.setText(list.get(position).getContent());

        // The comment's user_id is compared with the saved "user_id", which is 0 when none is
        // saved, so the more icon appears only when the two ids match.
        if (list.get(position).getUser_id() == SpUtil.getInstance(activity).getInt("user_id", 0)) {
            ivMore.setVisibility(View.VISIBLE);
        } else {
            ivMore.setVisibility(View.GONE);
        }

        // A null comments list and an empty one both hide the nested list, so a comment with no
        // replies shows no reply area.
        if (list.get(position).getComments() == null || list.get(position).getComments().size() == 0) {
            rvTwoComment.setVisibility(View.GONE);
        } else {
            rvTwoComment.setVisibility(View.VISIBLE);
            //创建布局管理器
            LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
            rvTwoComment.setLayoutManager(layoutManager);
            // A new adapter is built on each bind from this comment's replies and its total reply
            // count, so the nested list always reflects the comment currently bound.
            articleCommentTwoAdapter = new ArticleCommentTwoAdapter(activity, list.get(position).getComments(), list.get(position).getTotal());
            rvTwoComment.setAdapter(articleCommentTwoAdapter);
            // Nested scrolling is turned off so the inner list does not scroll on its own inside
            // the outer one.
            rvTwoComment.setNestedScrollingEnabled(false);

            // The inner adapter reports only the reply's position; this wrapper adds the outer
            // comment's position, so for the second reply of the fifth comment the listener
            // receives position 4 and position1 1.
            articleCommentTwoAdapter.setOnChildClickListener(new BaseAdapter1.OnChildClickListener() {
                @Override
                public void onChildClick(View view, int position1) {
                    onTwoChildClickListener.onChildTwoClick(view, position, position1);
                }
            });
        }

        ivMore.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onChildClickListener.onChildClick(ivMore, position);
            }
        });

        ll.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onChildClickListener.onChildClick(ll, position);
            }
        });
    }
}
