/*
 * Binds one teacher–student application row. It shows the applicant's avatar via Glide and a name,
 * which is the mark when set or else the user's nickname. A state label takes its text and color
 * from the entry's status. Taps go to the adapter's OnItemClickListener with the row position.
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
import com.cynerix.performance.bean.memory.TeacherStudentApplyBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.view.widget.NiceImageView;

import java.util.List;

public class TeacherStudentApplyViewHolder extends BaseViewHolder {

    private Activity activity;
    private BaseAdapter.OnItemClickListener onItemClickListener;
    private List<TeacherStudentApplyBean.DataBeanX.DataBean> list;
    private View itemView;
    private NiceImageView ivUserAvatar;
    private TextView tvUserName;
    private TextView tvState;

    public TeacherStudentApplyViewHolder(Activity activity, View itemView, BaseAdapter.OnItemClickListener onItemClickListener, List<TeacherStudentApplyBean.DataBeanX.DataBean> list) {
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
        tvState = (TextView) itemView.findViewById(R.id.tvState);
        // The default head image stands in while loading and after a failed load.
        // DiskCacheStrategy.ALL keeps both source and resized images on disk.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.head_default)
                .error(R.mipmap.head_default)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(activity).load(list.get(position).getUser().getAvatar()).apply(options).into(ivUserAvatar);
        // The mark must be non-null since equals is called on it. Only an empty mark falls back to
        // the user's nickname.
        if (list.get(position).getMark().equals("")) {
            tvUserName.setText(list.get(position).getUser().getNickname());
        } else {
            tvUserName.setText(list.get(position).getMark());
        }
        // Status 1 uses the highlight color stage_main, while 4 and 3 both use color_66, each with
        // its own label. Any other status changes neither the text nor the color of tvState, so it
        // keeps whatever it showed before.
        if (list.get(position).getStatus() == 1) {
            tvState.setText("新申请");
            tvState.setTextColor(activity.getResources().getColor(R.color.stage_main));
        } else if (list.get(position).getStatus() == 4) {
            tvState.setText("已同意");
            tvState.setTextColor(activity.getResources().getColor(R.color.color_66));
        } else if (list.get(position).getStatus() == 3) {
            tvState.setText("已拒绝");
            tvState.setTextColor(activity.getResources().getColor(R.color.color_66));
        }

        itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Reports the position captured at this bind.
                onItemClickListener.onItemClick(itemView, position);
            }
        });
    }
}
