/*
 * Binds one entry of a teacher/student list built by the user: `init` loads the avatar with the
 * default head placeholder, shows the nickname, and forwards taps on the delete button with the
 * row position to the child-click listener.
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
import com.cynerix.performance.bean.memory.MySendTeacherStudentBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.view.widget.NiceImageView;

import java.util.List;

public class MySendTeacherStudentViewHolder extends BaseViewHolder {

    private Activity activity;
    private View itemView;
    private BaseAdapter.OnChildClickListener onChildClickListener;
    private NiceImageView ivUserAvatar;
    private TextView tvUserName;
    private TextView tvDelete;
    private List<MySendTeacherStudentBean> list;

    public MySendTeacherStudentViewHolder(Activity activity, View itemView, BaseAdapter.OnChildClickListener onChildClickListener, List<MySendTeacherStudentBean> list) {
        super(itemView);
        this.activity = activity;
        this.itemView = itemView;
        this.onChildClickListener = onChildClickListener;
        this.list = list;
    }

    @Override
    public void init(int position) {
        ivUserAvatar = itemView.findViewById(R.id.ivUserAvatar);
        tvUserName = itemView.findViewById(R.id.tvUserName);
        tvDelete = itemView.findViewById(R.id.tvDelete);

        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.mipmap.my_head_default)
                .error(R.mipmap.my_head_default)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        // The image shows the default head while loading and also when loading fails.
        Glide.with(activity).load(list.get(position).getAvatar()).apply(requestOptions).into(ivUserAvatar);
        tvUserName.setText(list.get(position).getNickName());


        // The captured position identifies which entry the caller should remove; the listener is
        // reattached on every bind.
        tvDelete.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onChildClickListener.onChildClick(tvDelete, position);
            }
        });

    }
}
