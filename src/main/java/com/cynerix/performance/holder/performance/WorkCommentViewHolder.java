/*
 * Renders one top-level comment on a work, with its replies nested inside. init binds the avatar,
 * display name, formatted time and text, and shows the more icon only on the current user's own
 * comments. When replies exist, it builds a vertical inner list for them. Clicks arrive through
 * two callbacks: the more icon reports the comment position via the child listener. A click inside
 * a reply reports both the comment position and the reply position via the two-child listener.
 */
package com.cynerix.performance.holder.performance;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter1;
import com.cynerix.performance.adapter.performance.RaceWorkCommentAdapter;
import com.cynerix.performance.bean.home.WorksCommentListBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.view.widget.NiceImageView;

import java.text.ParseException;
import java.util.List;

public class WorkCommentViewHolder extends BaseViewHolder {
    private View itemView;
    private Activity activity;
    private BaseAdapter1.OnChildClickListener onChildClickListener;
    private BaseAdapter1.OnTwoChildClickListener onTwoChildClickListener;
    private List<WorksCommentListBean.DataBeanX.DataBean> list;

    private NiceImageView ivAvatar;
    private TextView tvUserName;
    private TextView tvUserTime;
    private ImageView ivMore;
    private TextView tvContent;
    private RecyclerView rvTwoComment;

    private RaceWorkCommentAdapter raceWorkCommentAdapter;

    public WorkCommentViewHolder(Activity activity,View itemView,BaseAdapter1.OnChildClickListener onChildClickListener,BaseAdapter1.OnTwoChildClickListener onTwoChildClickListener,List<WorksCommentListBean.DataBeanX.DataBean> list) {
        super(itemView);
        this.itemView = itemView;
        this.onChildClickListener = onChildClickListener;
        this.onTwoChildClickListener=onTwoChildClickListener;
        this.activity=activity;
        this.list = list;
    }

    @Override
    public void init(final int position) {
        ivAvatar=(NiceImageView)itemView.findViewById(R.id.ivAvatar);
        tvUserName=(TextView)itemView.findViewById(R.id.tvUserName);
        tvUserTime=(TextView)itemView.findViewById(R.id.tvUserTime);
        ivMore=(ImageView)itemView.findViewById(R.id.ivMore);
        tvContent=(TextView)itemView.findViewById(R.id.tvContent);
        rvTwoComment=(RecyclerView)itemView.findViewById(R.id.rvTwoComment);


        // Avatar loads fall back to the default head image, both while loading and on error.
        RequestOptions options = new RequestOptions().placeholder(R.mipmap.my_head_default).error(R.mipmap.my_head_default).priority(Priority.HIGH).diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(activity).load(list.get(position).getUser().getAvatar()).apply(options).into(ivAvatar);

        // An empty nickname shows a fixed fallback label instead of a blank name.
        if (list.get(position).getUser().getNickname().equals("")){
            tvUserName.setText("全民展演");
        }else {
            tvUserName.setText(list.get(position).getUser().getNickname());
        }

        // When the created_at string can't be parsed, the trace is printed and the time view keeps
        // its previous text.
        try {
            tvUserTime.setText(Mutils.strToStr1(list.get(position).getCreated_at()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        tvContent.setText(list.get(position).getContent());

        // The comment's user_id is compared with the id stored under "user_id" in SpUtil, which
        // defaults to 0 when nothing is stored. A match makes the more icon visible, and any other
        // value hides it.
        if (list.get(position).getUser_id()== SpUtil.getInstance(activity).getInt("user_id", 0)){
            ivMore.setVisibility(View.VISIBLE);
        }else {
            ivMore.setVisibility(View.GONE);
        }

        //二级评论
        if (list.get(position).getComments()!=null&&list.get(position).getComments().size()!=0){
            rvTwoComment.setVisibility(View.VISIBLE);
            LinearLayoutManager manager = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
            rvTwoComment.setLayoutManager(manager);
            raceWorkCommentAdapter=new RaceWorkCommentAdapter(activity,list.get(position).getComments(),list.get(position).getTotal());
            rvTwoComment.setAdapter(raceWorkCommentAdapter);
            // With nested scrolling disabled, the replies move with the outer list instead of
            // scrolling on their own.
            rvTwoComment.setNestedScrollingEnabled(false);
            raceWorkCommentAdapter.setOnChildClickListener(new BaseAdapter1.OnChildClickListener() {
                @Override
                public void onChildClick(View v, int childPosition) {
                    onTwoChildClickListener.onChildTwoClick(v,position,childPosition);
                }
            });
        }else {
            rvTwoComment.setVisibility(View.GONE);
        }

        ivMore.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onChildClickListener.onChildClick(ivMore,position);
            }
        });

    }
}
