/*
 * Lists race comment entries on top of BaseAdapter1, using the same item_comment_list layout as
 * CommentListAdapter but with a RaceCommentViewHolder, or a single no-data row when the list is
 * null or empty. It forwards two separate child click listeners, set through
 * setOnChildClickListener and setOnChildClickTwoListener, while the item and long click setters do
 * nothing. Both listeners are handed to each holder at construction, so both setters must run
 * before rows are created.
 */
package com.cynerix.performance.adapter.performance;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter1;
import com.cynerix.performance.bean.home.RaceCommentListBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.holder.base.NoDataEmpty;
import com.cynerix.performance.holder.performance.RaceCommentViewHolder;

import java.util.List;

public class RaceCommentAdapter extends BaseAdapter1 {

    private RaceCommentViewHolder raceCommentViewHolder;
    private Activity activity;
    private List<RaceCommentListBean.DataBeanX.DataBean> list;
    private OnChildClickListener onChildClickListener;
    private OnTwoChildClickListener onTwoChildClickListener;

    public RaceCommentAdapter(Activity activity, List<RaceCommentListBean.DataBeanX.DataBean> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {

        if (list != null && list.size() != 0) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_comment_list, parent, false);
            // The argument order matters here: the first child listener comes before the second,
            // and the list comes last.
            raceCommentViewHolder = new RaceCommentViewHolder(activity, view, onChildClickListener,onTwoChildClickListener,list);
            return raceCommentViewHolder;
        } else {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_no_data, parent, false);
            return new NoDataEmpty(activity, view, "NO_DATA");
        }
    }

    @Override
    public int getRelItemCount() {
        return list != null && list.size() != 0 ? list.size() : 1;
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {

    }

    @Override
    public void setOnChildClickListener(OnChildClickListener onChildClickListener) {
        this.onChildClickListener = onChildClickListener;
    }

    @Override
    public void setOnLongClickListener(OnLongClickListener onLongClickListener) {

    }

    @Override
    public void setOnChildClickTwoListener(OnTwoChildClickListener onTwoChildClickListener) {
        // This overrides a method of BaseAdapter1 that the other adapters here do not have, and a
        // value set after rows exist does not reach those rows.
        this.onTwoChildClickListener =onTwoChildClickListener;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder viewHolder, int position) {
        // With two header views, position 2 binds data index 0.
        viewHolder.init(position - mHeadViews.size());
    }
}
