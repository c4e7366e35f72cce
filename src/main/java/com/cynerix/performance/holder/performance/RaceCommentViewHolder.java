/*
 * Binds a top-level comment row: avatar, name, formatted time, content, a "more" icon shown only
 * to the comment's author, and a nested list of replies. The nested RecyclerView gets a fresh
 * adapter on every bind. Its child clicks are turned into two-index callbacks (comment position
 * and reply index) on onTwoChildClickListener. Taps on the more icon and on the reply area both go
 * to onChildClickListener along with the tapped view, which is how the receiver tells them apart.
 */
package com.cynerix.performance.holder.performance;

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
import com.cynerix.performance.adapter.performance.RaceCommentTwoAdapter;
import com.cynerix.performance.bean.home.RaceCommentListBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.view.widget.NiceImageView;

import java.text.ParseException;
import java.util.List;

public class RaceCommentViewHolder extends BaseViewHolder {
    private NiceImageView ivAvatar;
    private TextView tvUserName,tvUserTime,tvContent;
    private ImageView ivMore;
    private RecyclerView rvTwoComment;
    private LinearLayout ll;
    /**
     * Replaced by a new instance each time init binds a row that has replies.
     */
    private RaceCommentTwoAdapter raceCommentTwoAdapter;

    private View itemView;
    private BaseAdapter1.OnChildClickListener onChildClickListener;
    private BaseAdapter1.OnTwoChildClickListener onTwoChildClickListener;
    private Activity activity;
    private List<RaceCommentListBean.DataBeanX.DataBean> list;

    public RaceCommentViewHolder(Activity activity, View itemView, BaseAdapter1.OnChildClickListener onChildClickListener, BaseAdapter1.OnTwoChildClickListener onTwoChildClickListener, List<RaceCommentListBean.DataBeanX.DataBean> list) {
        super(itemView);
        this.itemView = itemView;
        this.onChildClickListener = onChildClickListener;
        this.onTwoChildClickListener = onTwoChildClickListener;
        this.activity = activity;
        this.list = list;
    }

    @Override
    public void init(final int position) {
        ivAvatar = (NiceImageView) itemView.findViewById(R.id.ivAvatar);
        tvUserName = (TextView) itemView.findViewById(R.id.tvUserName);
        tvUserTime = (TextView) itemView.findViewById(R.id.tvUserTime);
        ivMore = (ImageView) itemView.findViewById(R.id.ivMore);
        tvContent = (TextView) itemView.findViewById(R.id.tvContent);
        rvTwoComment = (RecyclerView) itemView.findViewById(R.id.rvTwoComment);
        ll = (LinearLayout) itemView.findViewById(R.id.ll);

        // The same default avatar is shown while loading and when the load fails.
        // DiskCacheStrategy.ALL caches both the source image and the transformed image.
        RequestOptions options = new RequestOptions().placeholder(R.mipmap.my_head_default)
                .error(R.mipmap.my_head_default)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(activity).load(list.get(position).getUser().getAvatar()).apply(options).into(ivAvatar);
        // An empty nickname is replaced by a fixed display name.
        if (list.get(position).getUser().getNickname().equals("")) {
            tvUserName.setText("全民展演");
        } else {
            tvUserName.setText(list.get(position).getUser().getNickname());
        }

        try {
            tvUserTime.setText(Mutils.strToStr1(list.get(position).getCreated_at()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        tvContent.setText(list.get(position).getContent());

        // The more icon appears only when the comment's user_id equals the stored "user_id". The
        // stored value defaults to 0 when no id has been saved.
        if (list.get(position).getUser_id() == SpUtil.getInstance(activity).getInt("user_id", 0)) {
            ivMore.setVisibility(View.VISIBLE);
        } else {
            ivMore.setVisibility(View.GONE);
        }

        // A null reply list and an empty one are treated the same way, and both hide the nested
        // list.
        if (list.get(position).getComments() == null || list.get(position).getComments().size() == 0){
            rvTwoComment.setVisibility(View.GONE);
        }else {
            rvTwoComment.setVisibility(View.VISIBLE);
            
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity,RecyclerView.VERTICAL,false);
            rvTwoComment.setLayoutManager(linearLayoutManager);
            // getTotal() is passed through to the reply adapter together with the replies.
            raceCommentTwoAdapter = new RaceCommentTwoAdapter(activity,list.get(position).getComments(),list.get(position).getTotal());
            rvTwoComment.setAdapter(raceCommentTwoAdapter);
            // Nested scrolling is turned off so the inner list does not scroll on its own inside
            // the outer list.
            rvTwoComment.setNestedScrollingEnabled(false);
            // sh is the reply's index inside the nested list, combined with the captured outer
            // position. For example, tapping the second reply of comment 5 gives
            // onChildTwoClick(view, 5, 1).
            raceCommentTwoAdapter.setOnChildClickListener(new BaseAdapter1.OnChildClickListener() {
                @Override
                public void onChildClick(View view, int sh) {
                    onTwoChildClickListener.onChildTwoClick(view,position,sh);
                }
            });
        }

        //更多
        ivMore.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // ivMore is passed as the view so the receiver can tell this tap apart from the
                // reply-area tap below, which uses the same listener.
                onChildClickListener.onChildClick(ivMore,position);
            }
        });

        //回复
        ll.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Passing ll lets the listener treat this tap as the reply action for the comment
                // at this position.
                onChildClickListener.onChildClick(ll,position);
            }
        });
    }


}
