/*
 * Builds the rows for a list of NewPrizeListBean entries, with one UserCitationViewHolder each. A
 * null or empty list is replaced by a single NoDataEmpty row. Only the item-click listener is
 * passed on to holders; child and long-click setters store nothing. The holders read from the same
 * list reference the adapter was given.
 */
package com.cynerix.performance.adapter.memory.user;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.bean.memory.NewPrizeListBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.holder.base.NoDataEmpty;
import com.cynerix.performance.holder.memory.user.UserCitationViewHolder;

import java.util.List;

public class UserCitationAdapter extends BaseAdapter {
    private Activity activity;
    private List<NewPrizeListBean.DataBeanX.DataBean> list;
    /**
     * Reassigned for each created holder, so only the latest one is reachable.
     */
    private UserCitationViewHolder userCitationViewHolder;
    private OnItemClickListener onItemClickListener;

    public UserCitationAdapter(Activity activity,List<NewPrizeListBean.DataBeanX.DataBean> list){
        this.activity=activity;
        this.list=list;
    }
    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {
        if (list != null && list.size() != 0) {
            // The listener is captured at construction, so setOnItemClickListener must run before
            // the list is laid out.
            userCitationViewHolder = new UserCitationViewHolder(activity, LayoutInflater.from(activity).inflate(R.layout.item_user_citation, parent, false),onItemClickListener,list);
            return userCitationViewHolder;
        } else {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_no_data, parent, false);
            return new NoDataEmpty(activity, view, "NO_DATA");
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
            // One row is reported for a null or empty list, matching the NoDataEmpty branch of
            // createRelHolder.
            return 1;
        }
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener=onItemClickListener;
    }

    @Override
    public void setOnLongClickListener(OnLongClickListener onLongClickListener) {

    }

    @Override
    public void setOnChildClickListener(OnChildClickListener onChildClickListener) {

    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Converts the adapter position to a list index, e.g. position 4 with one head view binds
        // index 3.
        holder.init(position - mHeadViews.size());
    }
}
