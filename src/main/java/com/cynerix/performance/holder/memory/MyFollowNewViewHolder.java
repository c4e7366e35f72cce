/*
 * Binds one followed-user row: `init` loads the followed user's avatar and picks the display name
 * from the remark or the nickname. It wires the more button to the child-click listener with the
 * row position. The trailing icon is hidden for every row.
 */
package com.cynerix.performance.holder.memory;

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
import com.cynerix.performance.bean.home.MyFollowBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.view.widget.NiceImageView;

import java.util.List;

public class MyFollowNewViewHolder extends BaseViewHolder {

    private Activity activity;
    private View itemView;
    private BaseAdapter.OnChildClickListener onChildClickListener;
    private BaseAdapter.OnItemClickListener onItemClickListener;
    private List<MyFollowBean.DataBeanX.DataBean> list;

    private NiceImageView ivImage;
    private TextView tvUserName;
    private View ivMore;
    private ImageView ivIcon;

    /**
     * The item-click listener is kept but not attached to any view in init; only the more button
     * reports clicks.
     */
    public MyFollowNewViewHolder(Activity activity, View itemView, BaseAdapter.OnChildClickListener onChildClickListener, BaseAdapter.OnItemClickListener onItemClickListener, List<MyFollowBean.DataBeanX.DataBean> list) {
        super(itemView);
        this.activity = activity;
        this.itemView = itemView;
        this.onChildClickListener = onChildClickListener;
        this.onItemClickListener = onItemClickListener;
        this.list = list;
    }

    @Override
    public void init(int position) {
        // Views are looked up on every bind, so init can run on a recycled view.
        ivImage = itemView.findViewById(R.id.ivImage);
        tvUserName = itemView.findViewById(R.id.tvUserName);
        ivMore = itemView.findViewById(R.id.ivMore);
        ivIcon = itemView.findViewById(R.id.ivIcon);
        ivIcon.setVisibility(View.GONE);


        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.head_default)
                .error(R.mipmap.head_default)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        Glide.with(activity).load(list.get(position).getUser().getAvatar()).apply(options).into(ivImage);

        // Name priority is remark first, then nickname, then a fixed fallback label when both are
        // empty; both fields must be non-null, since equals is called on them and a null value
        // would throw NullPointerException.
        if (list.get(position).getMark().equals("")) {//没有设置备注
            if (list.get(position).getUser().getNickname().equals("")) {//关注的用户没有昵称
                tvUserName.setText("全民展演");
            } else {
                tvUserName.setText(list.get(position).getUser().getNickname());
            }
        } else {//设置备注
            tvUserName.setText(list.get(position).getMark());
        }

        // The clicked view is passed so the shared child listener can identify the more button.
        ivMore.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onChildClickListener.onChildClick(ivMore, position);
            }
        });

    }
}
