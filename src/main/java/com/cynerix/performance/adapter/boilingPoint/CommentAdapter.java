/*
 * Adapts a list of comment beans for display through BaseAdapter: while the list has entries, each
 * row gets a comment holder built on the shared list; otherwise a single no-data placeholder row
 * is shown. Row count and holder choice both use the same null-or-empty test, so they stay
 * consistent.
 */
package com.cynerix.performance.adapter.boilingPoint;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.bean.boilingPoint.BoilingPointCommentBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.holder.base.NoDataEmpty;
import com.cynerix.performance.holder.boilingPoint.CommentViewHolder;

import java.util.List;

public class CommentAdapter extends BaseAdapter {

    /**
     * Holds the most recently created comment holder; every new creation overwrites it.
     */
    private CommentViewHolder commentViewHolder;
    private Activity activity;
    private List<BoilingPointCommentBean.DataBeanX.DataBean> list;

    public CommentAdapter(Activity activity, List<BoilingPointCommentBean.DataBeanX.DataBean> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {

        // The holder is chosen by whether the list is non-null and non-empty, not by viewType,
        // which matches the test in getRelItemCount.
        if (list != null && list.size() != 0) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_comment, parent, false);
            commentViewHolder = new CommentViewHolder(activity, view, list);
            return commentViewHolder;

        } else {
            // Placeholder row shown when there are no comments
            View inflate = LayoutInflater.from(activity).inflate(R.layout.item_no_data, parent, false);
            return new NoDataEmpty(activity, inflate, "NO_DATA");
        }
    }

    @Override
    public int getItemViewType(int position) {
        return bodyOrNoDataType(super.getItemViewType(position), list);
    }

    @Override
    public int getRelItemCount() {
        if (list != null && list.size() != 0) {

            return list.size();
        } else {
            // One row is reported for a null or empty list so the placeholder holder has a slot to
            // appear in.
            return 1;
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Converts the adapter position to a data index by removing the mHeadViews count; with two
        // headers, position 5 binds index 3.
        holder.init(position - mHeadViews.size());
    }

    /**
     * The three listener setters are empty, so any listener passed in is discarded.
     */
    @Override
    public void setOnLongClickListener(OnLongClickListener onLongClickListener) {

    }

    @Override
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {

    }

    @Override
    public void setOnChildClickListener(OnChildClickListener onChildClickListener) {

    }
}
