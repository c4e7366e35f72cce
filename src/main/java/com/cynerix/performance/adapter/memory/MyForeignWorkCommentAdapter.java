/*
 * Shows a short preview of CommentsBean comments: at most two comment rows from item_comment_two,
 * followed by one footer row from item_comment_footer. getItemViewType marks the last position as
 * TYPE_FOOTER and every earlier one as TYPE_ITEM. createRelHolder builds a comment holder or a
 * footer holder from that type. Comment holders receive the list; the footer holder receives the
 * child click listener and the constructor's total. Item and long clicks are not wired.
 */
package com.cynerix.performance.adapter.memory;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.bean.memory.NewTeacherStudentBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.holder.performance.MyForeignWorkCommentTwoViewHolder;
import com.cynerix.performance.holder.performance.MyForeignWorkTwoFooterViewHolder;

import java.util.List;

public class MyForeignWorkCommentAdapter extends BaseAdapter {

    private Activity activity;
    private List<NewTeacherStudentBean.DataBeanX.DataBean.CommentsBeanX.CommentsBean> list;
    private MyForeignWorkCommentTwoViewHolder myForeignWorkCommentTwoViewHolder;
    private MyForeignWorkTwoFooterViewHolder myForeignWorkTwoFooterViewHolder;
    /**
     * Type returned for every position before the last.
     */
    static final int TYPE_ITEM = 0;
    /**
     * Type returned only for the final position.
     */
    static final int TYPE_FOOTER = 1;
    private OnChildClickListener onChildClickListener;
    /**
     * Handed to the footer holder when it is created; the shown code never compares it with
     * list.size().
     */
    private int total;

    public MyForeignWorkCommentAdapter(Activity activity, List<NewTeacherStudentBean.DataBeanX.DataBean.CommentsBeanX.CommentsBean> list, int total) {
        this.activity = activity;
        this.list = list;
        this.total = total;

    }

    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {
        if (viewType==TYPE_ITEM){
            // Comment holders get the whole list, not only the first two comments.
            myForeignWorkCommentTwoViewHolder = new MyForeignWorkCommentTwoViewHolder(activity, View.inflate(activity, R.layout.item_comment_two, null), list);
            return myForeignWorkCommentTwoViewHolder;
        }else{
            // The footer captures the current listener and total, so setOnChildClickListener must
            // run before the footer row is created.
            myForeignWorkTwoFooterViewHolder=new MyForeignWorkTwoFooterViewHolder(activity,View.inflate(activity,R.layout.item_comment_footer,null),onChildClickListener,total);
            return myForeignWorkTwoFooterViewHolder;
        }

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
        // The holder receives the position minus the size of mHeadViews; with none, the footer at
        // position 2 is given 2.
        holder.init(position - mHeadViews.size());
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {

    }

    @Override
    public int getRelItemCount() {
        // at most two comments plus the footer
        if (list.size()>2){
            // Five comments give 3, one comment gives 2 and an empty list gives 1, the footer
            // only; a null list throws NullPointerException.
            return 3;
        }
        return list.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The footer is always the last position counted by getItemCount; with two comments and no
        // other rows, positions 0 and 1 are comments and 2 is the footer.
        if(position + 1 == getItemCount()){
            return TYPE_FOOTER;
        }else{
            return TYPE_ITEM;
        }
    }
}
