/*
 * Lists work comments, or a single placeholder row when there are none. getRelItemCount reports 1
 * for a null or empty list, and createRelHolder then builds a no-data holder instead of a comment
 * row. Comment rows receive the child listener, the second child listener and the whole list at
 * construction, so both setters must be called before rows are created. onBindViewHolder only
 * passes the list index, offset by the head views.
 */
package com.cynerix.performance.adapter.performance;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter1;
import com.cynerix.performance.bean.home.WorksCommentListBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.holder.base.NoDataEmpty;
import com.cynerix.performance.holder.performance.WorkCommentViewHolder;

import java.util.List;

public class WorkCommentAdapter extends BaseAdapter1 {
    private BaseAdapter1.OnTwoChildClickListener onTwoChildClickListener;
    private Activity activity;
    private List<WorksCommentListBean.DataBeanX.DataBean> list;
    private WorkCommentViewHolder workCommentViewHolder;
    private BaseAdapter1.OnChildClickListener onChildClickListener;
    public WorkCommentAdapter(Activity activity,List<WorksCommentListBean.DataBeanX.DataBean> list) {
        this.activity = activity;
        this.list = list;
    }


    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {
        // The holder kind depends on the list at creation time, not on viewType; null and empty
        // are treated alike.
        if (list==null || list.size()==0){
            View view=LayoutInflater.from(activity).inflate(R.layout.item_no_data,parent,false);
            // Placeholder row built from item_no_data with the fixed "NO_DATA" argument.
            return new NoDataEmpty(activity,view,"NO_DATA");
        }else {
            // Both listener fields as they are now, possibly null, are captured by the new holder.
            return workCommentViewHolder = new WorkCommentViewHolder(activity, LayoutInflater.from(activity).inflate(R.layout.item_comment_list, parent, false), onChildClickListener, onTwoChildClickListener, list);
        }
    }

    @Override
    public int getRelItemCount() {
        // The placeholder counts as one row: null or 0 elements give 1, and 4 elements give 4.
        return (list!=null&&list.size()!=0)?list.size():1;
    }

    @Override
    public void setOnChildClickListener(BaseAdapter1.OnChildClickListener onChildClickListener) {
        this.onChildClickListener = onChildClickListener;

    }

    @Override
    public void setOnChildClickTwoListener(BaseAdapter1.OnTwoChildClickListener onChildClickListener) {
        // Kept for comment holders created after this call.
        this.onTwoChildClickListener = onChildClickListener;

    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Also used for the placeholder, whose index is 0 when there are no head views.
        holder.init(position - mHeadViews.size());
    }


    @Override
    public void setOnItemClickListener(BaseAdapter1.OnItemClickListener onItemClickListener) {

    }

    @Override
    public void setOnLongClickListener(BaseAdapter1.OnLongClickListener onLongClickListener) {

    }

}
