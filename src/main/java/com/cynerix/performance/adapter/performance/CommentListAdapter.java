/*
 * Lists comment entries, with one CommentListViewHolder per row, or one no-data row when the list
 * is null or empty. It keeps both an item click listener and a child click listener and passes
 * both to each holder when the holder is constructed. Both setters therefore have to run before
 * the list creates its rows, because setting them later only affects holders created afterwards.
 * Binding passes the row position minus the header count to the holder's init.
 */
package com.cynerix.performance.adapter.performance;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.bean.home.ArticleCommentNextListBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.holder.base.NoDataEmpty;
import com.cynerix.performance.holder.performance.CommentListViewHolder;

import java.util.List;

public class CommentListAdapter extends BaseAdapter {

    private List<ArticleCommentNextListBean.DataBeanX.DataBean> list;
    private Activity activity;
    private CommentListViewHolder commentListViewHolder;
    private OnItemClickListener onItemClickListener;
    private OnChildClickListener onChildClickListener;

    public CommentListAdapter(Activity activity, List<ArticleCommentNextListBean.DataBeanX.DataBean> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {

        if (list != null && list.size() != 0) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_comment_list, parent, false);
            // The holder receives the whole list rather than one entry, together with the current
            // values of both listeners.
            commentListViewHolder = new CommentListViewHolder(activity, view, onItemClickListener, onChildClickListener, list);
            return commentListViewHolder;
        } else {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_no_data, parent, false);
            return new NoDataEmpty(activity, view, "NO_DATA");
        }
    }

    @Override
    public int getRelItemCount() {

        // A null or empty list still counts as one row, which is the placeholder built in
        // createRelHolder.
        return list != null && list.size() != 0 ? list.size() : 1;

    }

    @Override
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void setOnChildClickListener(OnChildClickListener onChildClickListener) {

        this.onChildClickListener = onChildClickListener;

    }

    @Override
    public void setOnLongClickListener(OnLongClickListener onLongClickListener) {

    }

    @Override
    public void onBindViewHolder(BaseViewHolder viewHolder, int position) {

        viewHolder.init(position - mHeadViews.size());
    }
}
