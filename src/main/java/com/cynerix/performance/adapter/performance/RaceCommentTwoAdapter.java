/*
 * Shows a short preview of reply comments: at most two comment rows, then one footer row.
 * getItemViewType marks the last row as the footer, and createRelHolder inflates the comment
 * layout or the footer layout based on that type. Each holder gets the shared comment list and the
 * child listener held at that moment, so setOnChildClickListener must be called before rows are
 * created. onBindViewHolder only passes each holder its position minus mHeadViews.size(); the
 * holder reads its own data from the list.
 */
package com.cynerix.performance.adapter.performance;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter1;
import com.cynerix.performance.bean.home.RaceCommentListBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.holder.performance.CommentTwoFooterViewHolder;
import com.cynerix.performance.holder.performance.RaceCommentTwoViewHolder;

import java.util.List;

public class RaceCommentTwoAdapter extends BaseAdapter1 {
    private BaseAdapter1.OnItemClickListener onItemClickListener;
    private BaseAdapter1.OnTwoChildClickListener onTwoChildClickListener;
    static final int TYPE_ITEM = 0;
    static final int TYPE_FOOTER = 1;
    private Activity activity;
    private List<RaceCommentListBean.DataBeanX.DataBean.CommentsBean> list;
    private RaceCommentTwoViewHolder raceCommentTwoViewHolder;
    private CommentTwoFooterViewHolder commentTwoFooterViewHolder;
    private OnChildClickListener onChildClickListener;
    /**
     * Total comment count from the caller; only the footer holder receives it, separate from
     * list.size().
     */
    private int total;

    public RaceCommentTwoAdapter(Activity activity, List<RaceCommentListBean.DataBeanX.DataBean.CommentsBean> list,int total) {
        this.activity = activity;
        this.list = list;
        this.total = total;
    }

    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) {
            // View.inflate with a null parent does not apply the layout_ attributes of the root
            // view from the parent; the latest holder of each kind is kept in its field.
            return raceCommentTwoViewHolder = new RaceCommentTwoViewHolder(activity, View.inflate(activity, R.layout.item_comment_two, null), list, onChildClickListener);

        } else {
            //footer布局
            return commentTwoFooterViewHolder = new CommentTwoFooterViewHolder(activity, View.inflate(activity, R.layout.item_comment_footer, null), list, onChildClickListener, total);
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
        // Subtracting mHeadViews.size() makes the first row after any head views index 0 of the
        // list.
        holder.init(position - mHeadViews.size());
    }

    @Override
    public int getRelItemCount() {
        // 最多显示两条评论，外加footer
        if (list.size() > 2) {
            // Caps the preview: with 5 comments this gives 3 rows, comments 0 and 1 plus the
            // footer.
            return 3;
        }
        else{
            // With an empty list this is 1, so only the footer shows; with 2 comments it is 3.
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
