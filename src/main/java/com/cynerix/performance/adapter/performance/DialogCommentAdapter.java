/*
 * Lists comment entries for a dialog, with one DialogCommentViewHolder per row and no empty-state
 * row. Each holder is built with the whole list and the current item and child click listeners, so
 * both setters should run before rows are created. Binding hands the holder the row position less
 * the number of header views.
 */
package com.cynerix.performance.adapter.performance;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.bean.home.RaceCommentTwoBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.holder.performance.DialogCommentViewHolder;

import java.util.List;

public class DialogCommentAdapter extends BaseAdapter {

    private List<RaceCommentTwoBean.DataBeanX.DataBean> list;
    private Activity activity;
    private DialogCommentViewHolder dialogCommentViewHolder;
    private OnItemClickListener onItemClickListener;
    private OnChildClickListener onChildClickListener;

    public DialogCommentAdapter(Activity activity, List<RaceCommentTwoBean.DataBeanX.DataBean> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout and holder type, whatever the viewType is.
        View view = LayoutInflater.from(activity).inflate(R.layout.item_dialog_comment, parent, false);
        dialogCommentViewHolder = new DialogCommentViewHolder(activity, view, list, onItemClickListener, onChildClickListener);
        return dialogCommentViewHolder;
    }

    @Override
    public int getRelItemCount() {
        // The list must not be null, and an empty list gives zero rows, so no placeholder is shown
        // here.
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
    public void onBindViewHolder(BaseViewHolder viewHolder, int position) {
        viewHolder.init(position - mHeadViews.size());
    }

}
