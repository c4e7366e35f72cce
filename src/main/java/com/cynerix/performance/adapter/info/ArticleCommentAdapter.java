/*
 * Lists top-level article comments. A null or empty list shows one placeholder row; otherwise each
 * comment gets one ArticleCommentViewHolder row. Both click listeners are passed into each holder
 * when it is created. Binding subtracts the base adapter's header count to get the list index.
 */
package com.cynerix.performance.adapter.info;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter1;
import com.cynerix.performance.bean.home.ArticleCommentListBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.holder.base.NoDataEmpty;
import com.cynerix.performance.holder.info.ArticleCommentViewHolder;

import java.util.List;

public class ArticleCommentAdapter extends BaseAdapter1 {
    private Activity activity;
    private List<ArticleCommentListBean.DataBeanX.DataBean> list;
    private ArticleCommentViewHolder articleCommentViewHolder;
    private OnChildClickListener onChildClickListener;
    private OnTwoChildClickListener onTwoChildClickListener;

    public ArticleCommentAdapter(Activity activity, List<ArticleCommentListBean.DataBeanX.DataBean> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {
        // This check runs on every holder creation and ignores viewType, so an empty list always
        // gets the no-data layout.
        if (list == null || list.size() == 0) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_no_data, parent, false);
            return new NoDataEmpty(activity, view, "NO_DATA");
        }
        View view = LayoutInflater.from(activity).inflate(R.layout.item_article_comment_one, parent, false);
        // The listener fields are read here, so both setters must run before rows are created.
        // Later calls do not reach holders that already exist.
        articleCommentViewHolder = new ArticleCommentViewHolder(activity, view, onChildClickListener, list, onTwoChildClickListener);
        return articleCommentViewHolder;
    }

    @Override
    public int getRelItemCount() {
        if (list == null || list.size() == 0) {
            // Returning 1 for a null or empty list leaves room for the single no-data row created
            // above.
            return 1;
        }
        return list.size();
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
        // Header rows are subtracted so list indexes start at 0. With two headers, position 2
        // binds the first comment.
        holder.init(position - mHeadViews.size());
    }
}
