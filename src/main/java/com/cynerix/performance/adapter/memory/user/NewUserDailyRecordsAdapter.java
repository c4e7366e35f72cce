/*
 * Builds the rows for a list of NewGroupListBean entries, one NewUserDailyRecordsViewHolder each,
 * or a single NoDataEmpty row when the list is null or empty. Row count and holder choice depend
 * on the same null-or-empty test, so they stay consistent. The list reference is shared with each
 * holder, together with the item and child listeners. Those listeners must be set before the
 * RecyclerView creates holders.
 */
package com.cynerix.performance.adapter.memory.user;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.bean.memory.NewGroupListBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.holder.base.NoDataEmpty;
import com.cynerix.performance.holder.memory.user.NewUserDailyRecordsViewHolder;

import java.util.List;

public class NewUserDailyRecordsAdapter extends BaseAdapter {
    private Activity activity;
    private List<NewGroupListBean.DataBeanX.DataBean> list;
    /**
     * Overwritten on every creation, so it refers only to the last holder made.
     */
    private NewUserDailyRecordsViewHolder newUserDailyRecordsViewHolder;
    private OnItemClickListener onItemClickListener;
    private OnChildClickListener onChildClickListener;

    public NewUserDailyRecordsAdapter(Activity activity, List<NewGroupListBean.DataBeanX.DataBean> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {
        if (list != null && list.size() != 0) {
            // The viewType argument is not consulted; the data holder is chosen whenever the list
            // has entries at this moment.
            newUserDailyRecordsViewHolder = new NewUserDailyRecordsViewHolder(activity, LayoutInflater.from(activity).inflate(R.layout.item_new_user_daily_records, parent, false), onItemClickListener, onChildClickListener, list);
            return newUserDailyRecordsViewHolder;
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
            // Returns 1 rather than 0 so the no-data row still occupies a position.
            return 1;
        }
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        // Takes effect only for holders created after this call, because the value is copied into
        // each holder's constructor.
        this.onItemClickListener = onItemClickListener;

    }

    @Override
    public void setOnLongClickListener(OnLongClickListener onLongClickListener) {

    }

    @Override
    public void setOnChildClickListener(OnChildClickListener onChildClickListener) {
        this.onChildClickListener = onChildClickListener;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Binds with an index into the list, e.g. two head views turn adapter position 2 into
        // index 0.
        holder.init(position - mHeadViews.size());
    }
}
