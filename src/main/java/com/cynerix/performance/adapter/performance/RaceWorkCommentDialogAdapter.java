/*
 * Lists the replies shown in a comment dialog, one row per element, each inflated from
 * item_dialog_comment. The item and child listeners are stored by their setters and passed into
 * each holder's constructor, so they must be set before the first rows are created; later calls
 * reach only holders built afterwards. Long-click registration is ignored.
 */
package com.cynerix.performance.adapter.performance;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.bean.home.WorksCommentTwoBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.holder.performance.RaceWorkCommentDialogViewHolder;

import java.util.List;

public class RaceWorkCommentDialogAdapter extends BaseAdapter {
    private Activity activity;
    private List<WorksCommentTwoBean.DataBeanX.DataBean>list;
    private RaceWorkCommentDialogViewHolder raceWorkCommentDialogViewHolder;
    private OnItemClickListener onItemClickListener;
    private OnChildClickListener onChildClickListener;

    public RaceWorkCommentDialogAdapter(Activity activity, List<WorksCommentTwoBean.DataBeanX.DataBean>list){
        this.activity = activity;
        this.list = list;
    }
    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {
        // Holders get the whole list plus both listeners as they stand now; a listener still null
        // here stays null in that holder.
        return raceWorkCommentDialogViewHolder = new RaceWorkCommentDialogViewHolder(activity, LayoutInflater.from(activity).inflate(R.layout.item_dialog_comment, parent, false),list,onItemClickListener,onChildClickListener);
        }

    @Override
    public int getRelItemCount() {
        // One row per reply; an empty list shows nothing, with no placeholder row.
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
        // Removes the head view count so init receives a list index.
        holder.init(position - mHeadViews.size());
    }
}
