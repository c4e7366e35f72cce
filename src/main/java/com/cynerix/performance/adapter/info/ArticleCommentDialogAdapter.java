/*
 * Lists comments shown in a dialog. Every row inflates item_dialog_comment and gets an
 * ArticleCommentDialogViewHolder holding the shared list and both the item and child click
 * listeners. There is no placeholder row, so an empty list shows no rows at all.
 */
package com.cynerix.performance.adapter.info;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.bean.home.ArticleCommentNextListBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.holder.info.ArticleCommentDialogViewHolder;

import java.util.List;

public class ArticleCommentDialogAdapter extends BaseAdapter {
    private Activity activity;
    private List<ArticleCommentNextListBean.DataBeanX.DataBean> list;
    private OnItemClickListener onItemClickListener;
    private OnChildClickListener onChildClickListener;
    private ArticleCommentDialogViewHolder articleCommentDialogViewHolder;

    public ArticleCommentDialogAdapter(Activity activity, List<ArticleCommentNextListBean.DataBeanX.DataBean> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_dialog_comment, parent, false);
        // Both listeners are read at creation, so their setters must be called before rows are
        // built for those rows to respond.
        articleCommentDialogViewHolder = new ArticleCommentDialogViewHolder(activity, view, list, onItemClickListener, onChildClickListener);
        return articleCommentDialogViewHolder;
    }

    @Override
    public int getRelItemCount() {
        // The count is the list size alone, with no extra row for the empty case.
        return list.size();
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
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Header rows are subtracted so the first data row binds list index 0; with one header,
        // position 1 binds index 0.
        holder.init(position - mHeadViews.size());
    }
}
