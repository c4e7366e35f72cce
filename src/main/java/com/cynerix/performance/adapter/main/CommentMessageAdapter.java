/*
 * Shows comment messages, or one placeholder row when there are none. getRelItemCount,
 * getItemViewType and createRelHolder all check the same list for null or empty. That keeps them
 * in agreement: either a single NoDataEmpty row, or one CommentMessageViewHolder per entry. The
 * list is kept by reference and shared with the holders, so it reflects whatever the caller later
 * puts in it.
 */
package com.cynerix.performance.adapter.main;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.bean.main.MessageCommentBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.holder.base.NoDataEmpty;
import com.cynerix.performance.holder.main.CommentMessageViewHolder;

import java.util.List;

public class CommentMessageAdapter extends BaseAdapter {

    private Activity activity;
    private List<MessageCommentBean.DataBeanXX.DataBeanX> list;

    /**
     * Overwritten each time a real row holder is created; it only refers to the latest one.
     */
    private CommentMessageViewHolder commentMessageViewHolder;

    public CommentMessageAdapter(Activity activity, List<MessageCommentBean.DataBeanXX.DataBeanX> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {
        // The choice is made from the list, not from viewType, and a null list and an empty list
        // both give the placeholder built from item_no_data.
        if (list == null || list.size() == 0) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_no_data, parent, false);
            return new NoDataEmpty(activity, view, "NO_DATA");
        } else {
            commentMessageViewHolder = new CommentMessageViewHolder(activity, LayoutInflater.from(activity).inflate(R.layout.item_comment_message, parent, false), list);
            return commentMessageViewHolder;
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder baseViewHolder, int position) {
        // Subtracts the header count; for the placeholder with no headers, this binds index 0.
        baseViewHolder.init(position - mHeadViews.size());
    }

    @Override
    public int getItemViewType(int position) {
        // Passes the list so the body row's type can differ between the placeholder case and real
        // entries.
        return bodyOrNoDataType(super.getItemViewType(position), list);
    }

    @Override
    public int getRelItemCount() {
        // A null or empty list gives 1, not 0, so exactly one placeholder row appears; a list of
        // three comments gives 3.
        if (list == null || list.size() == 0) {
            return 1;
        } else {
            return list.size();
        }
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {

    }

    @Override
    public void setOnChildClickListener(OnChildClickListener onChildClickListener) {

    }

    @Override
    public void setOnLongClickListener(OnLongClickListener onLongClickListener) {

    }
}
