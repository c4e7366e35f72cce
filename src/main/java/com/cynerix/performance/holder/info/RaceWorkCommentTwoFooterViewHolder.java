/*
 * Shows the footer under a comment's replies. The reply count comes from the total passed at
 * construction, not from the size of list. Tapping the text forwards tvCount and the row position
 * to the shared child-click callback. NoDoubleClickListener filters repeated taps.
 */
package com.cynerix.performance.holder.info;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter1;
import com.cynerix.performance.bean.home.WorksCommentListBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.utils.NoDoubleClickListener;

import java.util.List;

/**
 * 赛事作品详情评论二级底脚
 */
public class RaceWorkCommentTwoFooterViewHolder extends BaseViewHolder {

    private View itemView;
    private Activity activity;
    private List<WorksCommentListBean.DataBeanX.DataBean.CommentsBean> list;
    private TextView tvCount;
    private BaseAdapter1.OnChildClickListener onChildClickListener;
    /**
     * Count shown in the footer, fixed when the holder is created.
     */
    private int total;

    public RaceWorkCommentTwoFooterViewHolder(Activity activity, View itemView, List<WorksCommentListBean.DataBeanX.DataBean.CommentsBean> list, BaseAdapter1.OnChildClickListener onChildClickListener, int total) {
        super(itemView);
        this.activity = activity;
        this.itemView = itemView;
        this.list = list;
        this.onChildClickListener = onChildClickListener;
        this.total = total;
    }

    @Override
    public void init(final int position) {
        tvCount = itemView.findViewById(R.id.tvCount);

        // For total 5 this reads "共5条回复>".
        tvCount.setText("共" + total + "条回复>");
        tvCount.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The listener must be non-null, or a tap throws NullPointerException.
                onChildClickListener.onChildClick(tvCount, position);
            }
        });

    }
}
