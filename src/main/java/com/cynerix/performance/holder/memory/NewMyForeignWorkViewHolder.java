/*
 * Binds one NewTeacherStudentBean entry: an artwork with its author, creation time, title and
 * image, plus at most one top-level comment that may carry a nested list of replies shown in
 * rvTwoComment. Which parts appear depends on whether getComments() is null and on whether the
 * artwork's author id equals the "user_id" read through SpUtil, with 0 as the default. Taps on the
 * row, llMore and ivAvatar go to the adapter's listeners with the bound position. Taps on tvCount
 * inside the nested list start MemoryWorkDetailActivity directly from this holder.
 */
package com.cynerix.performance.holder.memory;

import android.app.Activity;
import android.content.Intent;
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
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.adapter.memory.MyForeignWorkCommentAdapter;
import com.cynerix.performance.bean.memory.NewTeacherStudentBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.view.activity.memory.MemoryWorkDetailActivity;
import com.cynerix.performance.view.widget.NiceImageView;
import com.cynerix.performance.view.widget.XCRoundRectImageView;

import java.text.ParseException;
import java.util.List;

/****** 我的交作品列表 ***/
public class NewMyForeignWorkViewHolder extends BaseViewHolder {

    private Activity activity;
    private View itemView;
    private List<NewTeacherStudentBean.DataBeanX.DataBean> list;
    private BaseAdapter.OnItemClickListener onItemClickListener;
    private BaseAdapter.OnChildClickListener onChildClickListener;

    private NiceImageView ivAvatar;
    private TextView tvName;
    private TextView tvTime;
    private ImageView llMore;
    private TextView tvContent;
    private XCRoundRectImageView ivImage;
    private LinearLayout ll;
    private TextView tvJump;
    private NiceImageView ivCommentAvatar;
    private TextView tvUserName;
    private TextView tvUserTime;
    private TextView tvCommentContent;
    private RecyclerView rvTwoComment;

    /**
     * A new adapter is created on every init that has replies to show, so no reply state carries
     * over from one bind to the next.
     */
    private MyForeignWorkCommentAdapter myforeignWorkCommentAdapter;

    public NewMyForeignWorkViewHolder(Activity activity,
                                      View itemView,
                                      BaseAdapter.OnItemClickListener onItemClickListener,
                                      BaseAdapter.OnChildClickListener onChildClickListener,
                                      List<NewTeacherStudentBean.DataBeanX.DataBean> list) {
        super(itemView);
        this.itemView = itemView;
        this.activity = activity;
        this.onItemClickListener = onItemClickListener;
        this.onChildClickListener = onChildClickListener;
        this.list = list;
    }

    /**
     * Views are found again on each call, and each visibility below is set on every path, so the
     * previous item's layout state is overwritten.
     */
    @Override
    public void init(final int position) {
        ivAvatar = itemView.findViewById(R.id.ivAvatar);
        tvName = itemView.findViewById(R.id.tvName);
        tvTime = itemView.findViewById(R.id.tvTime);
        llMore = itemView.findViewById(R.id.llMore);
        tvContent = itemView.findViewById(R.id.tvContent);
        ivImage = itemView.findViewById(R.id.ivImage);
        ll = itemView.findViewById(R.id.ll);
        tvJump = itemView.findViewById(R.id.tvJump);
        ivCommentAvatar = itemView.findViewById(R.id.ivCommentAvatar);
        tvUserName = itemView.findViewById(R.id.tvUserName);
        tvUserTime = itemView.findViewById(R.id.tvUserTime);
        tvCommentContent = itemView.findViewById(R.id.tvCommentContent);
        rvTwoComment = itemView.findViewById(R.id.rvTwoComment);

        RequestOptions options = new RequestOptions().placeholder(R.mipmap.head_default)
                .error(R.mipmap.head_default)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(activity).load(list.get(position).getArtwork().getUser().getAvatar()).apply(options).into(ivAvatar);

        tvName.setText(list.get(position).getArtwork().getUser().getNickname());

        // Mutils.strToStr1 reformats the creation timestamp. On ParseException only the trace is
        // printed, and tvTime is not set during this bind.
        try {
            tvTime.setText(Mutils.strToStr1(list.get(position).getArtwork().getCreated_at()));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        tvContent.setText(list.get(position).getArtwork().getTitle());

        // The artwork image uses zhanweitu as its placeholder and error image. The avatar options
        // above are reused later for the comment author.
        RequestOptions options1 = new RequestOptions().placeholder(R.mipmap.zhanweitu)
                .error(R.mipmap.zhanweitu)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        // Work type 3 loads the content field; every other type loads the thumb.
        if (list.get(position).getArtwork().getWork_type() == 3) {
            Glide.with(activity).load(list.get(position).getArtwork().getContent()).apply(options1).into(ivImage);
        } else {
            Glide.with(activity).load(list.get(position).getArtwork().getThumb()).apply(options1).into(ivImage);
        }

        // There are three cases. With no comment on the user's own artwork, both ll and tvJump are
        // hidden. With no comment on someone else's artwork, only tvJump shows. With any comment,
        // ll shows and tvJump is hidden whoever the owner is. For example, stored user_id 42,
        // author id 42 and comments null hide both. With nothing stored, the default 0 is
        // compared, so only an author id of 0 counts as the user's own.
        if (list.get(position).getComments() == null) {
            if (list.get(position).getArtwork().getUser().getId() == SpUtil.getInstance(activity).getInt("user_id", 0)) {
                ll.setVisibility(View.GONE);
                tvJump.setVisibility(View.GONE);
            } else {
                ll.setVisibility(View.GONE);
                tvJump.setVisibility(View.VISIBLE);
            }
        } else {
            ll.setVisibility(View.VISIBLE);
            tvJump.setVisibility(View.GONE);

            Glide.with(activity).load(list.get(position).getComments().getUser().getAvatar()).apply(options).into(ivCommentAvatar);

            tvUserName.setText(list.get(position).getComments().getUser().getNickname());

            try {
                tvUserTime.setText(Mutils.strToStr1(list.get(position).getComments().getCreated_at()));
            } catch (ParseException e) {
                e.printStackTrace();
            }

            tvCommentContent.setText(list.get(position).getComments().getContent());

            // The reply list shows only when it is non-null and has at least one entry; an empty
            // list hides rvTwoComment just as null does.
            if (list.get(position).getComments().getComments() != null
                    && list.get(position).getComments().getComments().size() != 0) {
                rvTwoComment.setVisibility(View.VISIBLE);
                // The list uses a vertical, non-reversed layout. Nested scrolling is turned off,
                // so the inner list does not take scroll gestures of its own inside the row.
                LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
                rvTwoComment.setLayoutManager(layoutManager);
                // getTotal() is passed together with the loaded replies, so the adapter receives
                // the full count as well as the shown list.
                myforeignWorkCommentAdapter = new MyForeignWorkCommentAdapter(activity, list.get(position).getComments().getComments(), list.get(position).getComments().getTotal());
                rvTwoComment.setAdapter(myforeignWorkCommentAdapter);
                rvTwoComment.setNestedScrollingEnabled(false);

                myforeignWorkCommentAdapter.setOnChildClickListener(new BaseAdapter.OnChildClickListener() {
                    @Override
                    public void onChildClick(View view, int childPosition) {
                        // Only taps on tvCount act. The artwork id is sent under the key "id",
                        // taken from the outer position captured by init rather than from
                        // childPosition.
                        if (view.getId() == R.id.tvCount) {
                            Intent intent = new Intent(activity, MemoryWorkDetailActivity.class);
                            intent.putExtra("id", list.get(position).getArtwork().getId());
                            activity.startActivity(intent);
                        }
                    }
                });
            } else {
                rvTwoComment.setVisibility(View.GONE);
            }
        }

        // llMore is shown only when the artwork's author matches the stored user id, so its tap
        // can be forwarded only for the user's own artworks.
        if (list.get(position).getArtwork().getUser().getId() == SpUtil.getInstance(activity).getInt("user_id", 0)) {
            llMore.setVisibility(View.VISIBLE);
        } else {
            llMore.setVisibility(View.GONE);
        }


        // Row taps go to onItemClickListener. llMore and ivAvatar taps go to onChildClickListener
        // with the tapped view and the bound position.
        itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onItemClickListener.onItemClick(itemView, position);
            }
        });

        llMore.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onChildClickListener.onChildClick(llMore, position);
            }
        });

        ivAvatar.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onChildClickListener.onChildClick(ivAvatar, position);
            }
        });

    }
}
