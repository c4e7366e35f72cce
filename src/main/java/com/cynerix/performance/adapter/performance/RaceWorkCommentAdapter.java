/*
 * Gives the same two-comment preview as the race comment adapter, but for work comments and with
 * the work holder classes. The last row is always a footer, chosen in getItemViewType and built in
 * createRelHolder, and the footer alone receives total. The comment list and the child listener
 * are handed to each holder when it is built, so the listener has to be set before the list first
 * lays out rows. onBindViewHolder only sends the holder its position minus mHeadViews.size().
 */
package com.cynerix.performance.adapter.performance;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter1;
import com.cynerix.performance.bean.home.WorksCommentListBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.holder.info.RaceWorkCommentTwoFooterViewHolder;
import com.cynerix.performance.holder.info.RaceWorkCommentTwoViewHolder;

import java.util.List;

public class RaceWorkCommentAdapter extends BaseAdapter1 {
    private BaseAdapter1.OnItemClickListener onItemClickListener;
    private OnTwoChildClickListener onTwoChildClickListener;
    static final int TYPE_ITEM = 0;
    static final int TYPE_FOOTER = 1;
    private Activity activity;
    private List<WorksCommentListBean.DataBeanX.DataBean.CommentsBean> list;
    private RaceWorkCommentTwoViewHolder raceWorkCommentTwoViewHolder;
    private RaceWorkCommentTwoFooterViewHolder raceWorkCommentTwoFooterViewHolder;
    private OnChildClickListener onChildClickListener;
    /**
     * Total number of comments from the caller, passed only to the footer; it can exceed the rows
     * shown.
     */
    private int total;

    public RaceWorkCommentAdapter(Activity activity, List<WorksCommentListBean.DataBeanX.DataBean.CommentsBean> list,int total) {
        this.activity = activity;
        this.list = list;
        this.total = total;
    }

    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) {
            // Both layouts are inflated with a null parent, so their root layout_ attributes are
            // not resolved against the list.
            return raceWorkCommentTwoViewHolder = new RaceWorkCommentTwoViewHolder(activity, View.inflate(activity, R.layout.item_comment_two, null), list, onChildClickListener);

        } else {
            //footer布局
            return raceWorkCommentTwoFooterViewHolder = new RaceWorkCommentTwoFooterViewHolder(activity, View.inflate(activity, R.layout.item_comment_footer, null), list, onChildClickListener, total);
        }
    }


    @Override
    public void setOnChildClickListener(OnChildClickListener onChildClickListener) {
        this.onChildClickListener = onChildClickListener;
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {

    }

    @Override
    public void setOnChildClickTwoListener(OnTwoChildClickListener onChildClickListener) {
        this.onTwoChildClickListener = onChildClickListener;
    }

    @Override
    public void setOnLongClickListener(OnLongClickListener onLongClickListener) {

    }


    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Head views come first in positions, so their count is subtracted to get the list index.
        holder.init(position - mHeadViews.size());
    }

    @Override
    public int getRelItemCount() {
        // 最多显示两条评论，外加footer
        if (list.size() > 2) {
            // More than two comments still yields 3 rows: two comments and the footer, e.g. 7
            // comments give 3.
            return 3;
        }
        else{
            // Zero comments gives 1 row, just the footer; one comment gives 2.
            return  list.size() + 1;

        }

    }

    @Override
    public int getItemViewType(int position) {
        // 最后一个item设置为footerView
        if (position + 1 == getItemCount()) {
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }





}
