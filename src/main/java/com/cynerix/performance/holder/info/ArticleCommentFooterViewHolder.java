/*
 * Binds the footer under an article comment's replies, showing a "共N条回复>" label built from the
 * total passed at construction rather than from the list's size; with total 12 it reads 共12条回复>.
 * Tapping the label reports the label view and the bound position to the child-click listener.
 */
package com.cynerix.performance.holder.info;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter1;
import com.cynerix.performance.bean.home.ArticleCommentListBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.utils.NoDoubleClickListener;

import java.util.List;

public class ArticleCommentFooterViewHolder extends BaseViewHolder {

    private View itemView;
    private Activity activity;
    private BaseAdapter1.OnChildClickListener onChildClickListener;
    private TextView tvCount;
    private List<ArticleCommentListBean.DataBeanX.DataBean.CommentsBean> list;
    private int total;

    public ArticleCommentFooterViewHolder(Activity activity, View itemView, List<ArticleCommentListBean.DataBeanX.DataBean.CommentsBean> list, BaseAdapter1.OnChildClickListener onChildClickListener, int total) {
        super(itemView);
        this.activity = activity;
        this.itemView = itemView;
        this.list = list;
        this.onChildClickListener = onChildClickListener;
        this.total = total;
    }

    @Override
    public void init(int position) {
        tvCount = itemView.findViewById(R.id.tvCount);

        tvCount.setText("共" + total + "条回复>");

        // The label view itself is passed as the source, so a listener shared with other child
        // views can tell this tap apart by the view it receives.
        tvCount.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onChildClickListener.onChildClick(tvCount, position);
            }
        });
    }
}
