/*
 * Binds the footer row that closes a comment's second-level replies. It shows a reply total fixed
 * at construction and forwards taps on that label to the child-click callback with the bound
 * position.
 */
package com.cynerix.performance.holder.performance;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter1;
import com.cynerix.performance.bean.home.RaceCommentListBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.utils.NoDoubleClickListener;

import java.util.List;

/**
 * 初赛复赛作品评论二级回复空元素
 */

public class CommentTwoFooterViewHolder extends BaseViewHolder {

    private Activity activity;
    private View itemView;
    private BaseAdapter1.OnChildClickListener onChildClickListener;
    private TextView tvCount;

    /**
     * Set only in the constructor, so a changed total needs a new holder to show up.
     */
    private int total;
    private List<RaceCommentListBean.DataBeanX.DataBean.CommentsBean> list;

    public CommentTwoFooterViewHolder(Activity activity,
                                      View itemView,
                                      List<RaceCommentListBean.DataBeanX.DataBean.CommentsBean> list,
                                      BaseAdapter1.OnChildClickListener onChildClickListener,
                                      int total) {
        super(itemView);
        this.activity=activity;
        this.itemView=itemView;
        this.list=list;
        this.onChildClickListener=onChildClickListener;
        this.total=total;
    }

    @Override
    public void init(final int position) {
        tvCount=itemView.findViewById(R.id.tvCount);
        // The number comes from total, not from list.size(), so with total 7 the label reads
        // "共7条回复>" whatever the list holds.
        tvCount.setText("共"+total+"条回复>");
        // The listener captures this bind's position and passes tvCount as the clicked view.
        tvCount.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onChildClickListener.onChildClick(tvCount,position);
            }
        });

    }
}
