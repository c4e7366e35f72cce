/*
 * Binds one teacher/student relation row: `init` reads the current user's id from SpUtil and
 * chooses which side of the relation to display. It then loads that side's avatar and shows either
 * the relation's remark or that side's nickname. A tap on the more button is forwarded to the
 * child-click listener with the row position.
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
import com.cynerix.performance.bean.memory.MyTeacherStudentBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.view.widget.NiceImageView;

import java.util.List;

/**
 * 我的老师/学生
 */
public class MyTeacherStudentViewHolder extends BaseViewHolder {

    private View itemView;
    private Activity activity;
    private BaseAdapter.OnChildClickListener onChildClickListener;
    private List<MyTeacherStudentBean.DataBeanX.DataBean> list;

    private NiceImageView ivImage;
    private TextView tvUserName;
    private ImageView ivIcon;
    private View ivMore;


    public MyTeacherStudentViewHolder(Activity activity, View itemView, BaseAdapter.OnChildClickListener onChildClickListener, List<MyTeacherStudentBean.DataBeanX.DataBean> list) {
        super(itemView);
        this.itemView = itemView;
        this.activity = activity;
        this.onChildClickListener = onChildClickListener;
        this.list = list;
    }

    /**
     * Views and listeners are set on every bind, so the row is correct when reused for another
     * position.
     */
    @Override
    public void init(int position) {

        ivImage = itemView.findViewById(R.id.ivImage);
        tvUserName = itemView.findViewById(R.id.tvUserName);
        ivIcon = itemView.findViewById(R.id.ivIcon);
        ivMore = itemView.findViewById(R.id.ivMore);

        // Both branches use the same request options, falling back to the default head image on
        // load or error.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.my_head_default)
                .error(R.mipmap.my_head_default)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        // Show the other party of the relation: from_user when the current user is the relation's user
        if (SpUtil.getInstance(activity).getInt("user_id", 0) == list.get(position).getUser().getId()) {

            Glide.with(activity).load(list.get(position).getFrom_user().getAvatar()).apply(options).into(ivImage);
            // A non-empty remark overrides the nickname in both branches; mark must be non-null,
            // since equals is called on it.
            if (list.get(position).getMark().equals("")) {//没有设置备注名
                tvUserName.setText(list.get(position).getFrom_user().getNickname());
            } else {//设置备注名
                tvUserName.setText(list.get(position).getMark());
            }

        } else {

            Glide.with(activity).load(list.get(position).getUser().getAvatar()).apply(options).into(ivImage);

            if (list.get(position).getMark().equals("")) {//没有设置备注名
                tvUserName.setText(list.get(position).getUser().getNickname());
            } else {//设置备注名
                tvUserName.setText(list.get(position).getMark());
            }

        }


        // The clicked view is passed so the caller's shared child listener can identify the more
        // action.
        ivMore.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onChildClickListener.onChildClick(ivMore, position);
            }
        });

    }
}
