/*
 * Binds one judging assignment in a judge's group list: the race thumbnail, the group and major
 * names, and the count of works not yet scored. init fills the views from the entry at the given
 * position of the adapter's list. The go-to-works button reports that position to the child-click
 * callback; the row itself gets no click handler here.
 */
package com.cynerix.performance.holder.me.judges;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.bean.me.JudgesGroupListBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.view.widget.XCRoundRectImageView;

import java.util.List;

public class JudgesGroupViewHolder extends BaseViewHolder {

    private Activity activity;
    private View itemView;
    /**
     * Hold the group name, the major name and the line with the count of unscored works.
     */
    private TextView tvGroup, tvZhuanYe, tvWorks;
    private BaseAdapter.OnChildClickListener onChildClickListener;
    private TextView tvGoWork;
    private List<JudgesGroupListBean.DataBeanX.DataBean> list;
    private XCRoundRectImageView ivImage;


    public JudgesGroupViewHolder(Activity activity,
                                 View itemView,
                                 BaseAdapter.OnChildClickListener onChildClickListener,
                                 List<JudgesGroupListBean.DataBeanX.DataBean> list) {
        super(itemView);
        this.itemView = itemView;
        this.activity = activity;
        this.onChildClickListener = onChildClickListener;
        this.list = list;
    }

    @Override
    public void init(int position) {
        ivImage = itemView.findViewById(R.id.ivImage);
        tvGroup = itemView.findViewById(R.id.tvGroup);
        tvZhuanYe = itemView.findViewById(R.id.tvZhuanYe);
        tvWorks = itemView.findViewById(R.id.tvWorks);
        tvGoWork = itemView.findViewById(R.id.tvGoWork);

        // The placeholder shows while the thumbnail loads and again if the load fails. getThumb is
        // called directly on the entry's race object, so that object must be non-null.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.zhanweitu)
                .error(R.mipmap.zhanweitu)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(activity).load(list.get(position).getRace().getThumb()).apply(options).into(ivImage);

        tvGroup.setText(list.get(position).getGroup().getName());
        tvZhuanYe.setText(list.get(position).getMajor().getName());
        // The count from getLeft is joined to the fixed label with no formatting, so it shows
        // exactly as the entry holds it.
        tvWorks.setText("未评分作品：" + list.get(position).getLeft());

        // Only this button forwards taps, carrying the position captured at this bind.
        tvGoWork.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onChildClickListener.onChildClick(tvGoWork, position);
            }
        });
    }
}
