/*
 * Shows a short preview of the replies under one comment: at most two reply rows followed by one
 * footer row. getItemViewType marks the last row as the footer. createRelHolder builds an
 * ArticleCommentFooterViewHolder for that row and ArticleCommentTwoViewHolder for the others. Only
 * the footer receives the total passed to the constructor.
 */
package com.cynerix.performance.adapter.info;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter1;
import com.cynerix.performance.bean.home.ArticleCommentListBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.holder.info.ArticleCommentFooterViewHolder;
import com.cynerix.performance.holder.info.ArticleCommentTwoViewHolder;

import java.util.List;

public class ArticleCommentTwoAdapter extends BaseAdapter1 {
    static final int TYPE_ITEM = 0;
    static final int TYPE_FOOTER = 1;
    private Activity activity;
    private List<ArticleCommentListBean.DataBeanX.DataBean.CommentsBean> list;
    /**
     * Fixed at construction and handed only to the footer holder.
     */
    private int total;
    private OnChildClickListener onChildClickListener;
    private OnTwoChildClickListener onTwoChildClickListener;
    private ArticleCommentFooterViewHolder articleCommentFooterViewHolder;
    private ArticleCommentTwoViewHolder articleCommentTwoViewHolder;

    public ArticleCommentTwoAdapter(Activity activity, List<ArticleCommentListBean.DataBeanX.DataBean.CommentsBean> list, int total) {
        this.activity = activity;
        this.list = list;
        this.total = total;
    }

    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) {
            // Rows are inflated without a parent. Both holder kinds get the same list and child
            // listener, read at the moment of creation.
            articleCommentTwoViewHolder = new ArticleCommentTwoViewHolder(activity, View.inflate(activity, R.layout.item_comment_two, null), list, onChildClickListener);
            return articleCommentTwoViewHolder;
        } else {
            articleCommentFooterViewHolder = new ArticleCommentFooterViewHolder(activity, View.inflate(activity, R.layout.item_comment_footer, null), list, onChildClickListener, total);
            return articleCommentFooterViewHolder;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The final row is always the footer whatever the list size; with an empty list the single
        // row is the footer.
        if (position + 1 == getItemCount()) {
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {

    }

    @Override
    public void setOnChildClickListener(OnChildClickListener onChildClickListener) {
        this.onChildClickListener = onChildClickListener;
    }

    @Override
    public void setOnChildClickTwoListener(OnTwoChildClickListener onChildClickTwoListener) {
        this.onTwoChildClickListener = onChildClickTwoListener;
    }

    @Override
    public void setOnLongClickListener(OnLongClickListener onLongClickListener) {

    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Header rows are subtracted, so list indexes start at 0 for the first reply row.
        holder.init(position - mHeadViews.size());
    }

    @Override
    public int getRelItemCount() {
        // Caps the body at two replies plus the footer. Five replies give 3 rows, two give 3, one
        // gives 2, and none gives 1.
        if (list.size() > 2){
            return 3;
        }else {
            return list.size()+1;
        }
    }
}
