/*
 * Binds one teacher–student row showing the other party of the relation. The signed-in user's
 * stored user_id is compared with the entry's user id to choose either from_user or user for the
 * avatar and name. A non-empty mark replaces that party's nickname. Taps go to the adapter's
 * OnItemClickListener with the row position.
 */
package com.cynerix.performance.holder.memory;

import android.app.Activity;
import android.view.View;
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

public class SelectTeacherOrStudentViewHolder extends BaseViewHolder {

    private Activity activity;
    private BaseAdapter.OnItemClickListener onItemClickListener;
    private List<MyTeacherStudentBean.DataBeanX.DataBean> list;
    private View itemView;
    private NiceImageView ivUserAvatar;
    private TextView tvUserName;

    public SelectTeacherOrStudentViewHolder(Activity activity, View itemView, BaseAdapter.OnItemClickListener onItemClickListener, List<MyTeacherStudentBean.DataBeanX.DataBean> list) {
        super(itemView);
        this.activity = activity;
        this.itemView = itemView;
        this.onItemClickListener = onItemClickListener;
        this.list = list;
    }

    @Override
    public void init(int position) {
        ivUserAvatar = (NiceImageView) itemView.findViewById(R.id.ivUserAvatar);
        tvUserName = (TextView) itemView.findViewById(R.id.tvUserName);
        // Missing or failed avatars fall back to the default head image, and Glide caches both
        // source and resized images on disk.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.head_default)
                .error(R.mipmap.head_default)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        // Reads 0 when no user_id is stored, in which case only an entry whose user id is 0 takes
        // the first branch.
        int userId = SpUtil.getInstance(activity).getInt("user_id", 0);
        // For example, with user_id 7 stored, an entry whose user has id 7 shows from_user. An
        // entry whose user has id 9 shows that user instead.
        if (userId == list.get(position).getUser().getId()) {
            Glide.with(activity).load(list.get(position).getFrom_user().getAvatar()).apply(options).into(ivUserAvatar);
            // The mark must be non-null because equals is called on it. An empty mark means the
            // chosen party's nickname is shown instead.
            if (list.get(position).getMark().equals("")) {
                tvUserName.setText(list.get(position).getFrom_user().getNickname());
            } else {
                tvUserName.setText(list.get(position).getMark());
            }
        } else {
            Glide.with(activity).load(list.get(position).getUser().getAvatar()).apply(options).into(ivUserAvatar);
            if (list.get(position).getMark().equals("")) {
                tvUserName.setText(list.get(position).getUser().getNickname());
            } else {
                tvUserName.setText(list.get(position).getMark());
            }
        }

        itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Passes on the position captured at this bind.
                onItemClickListener.onItemClick(itemView, position);
            }
        });
    }
}
