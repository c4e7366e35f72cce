/*
 * Shows more-race entries in two row layouts chosen per entry, or a single no-data row when the
 * list is null or empty. getItemViewType maps each entry's layout value to a view type,
 * createRelHolder turns that type into a holder and layout, and onBindViewHolder passes the row
 * position less the header count to the holder's init. Both holder types get the whole list and
 * the item click listener at construction, so the listener must be set first.
 */
package com.cynerix.performance.adapter.performance;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.bean.home.MoreRaceListBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.holder.base.NoDataEmpty;
import com.cynerix.performance.holder.performance.MorePerformanceOneViewHolder;
import com.cynerix.performance.holder.performance.MorePerformanceViewHolder;

import java.util.List;

public class MorePerformanceAdapter extends BaseAdapter {

    private MorePerformanceOneViewHolder morePerformanceOneViewHolder;
    private MorePerformanceViewHolder morePerformanceViewHolder;
    private List<MoreRaceListBean.DataBeanX.DataBean> list;
    private Activity activity;
    private OnItemClickListener onItemClickListener;

    /**
     * These codes are returned by getItemViewType and tested in createRelHolder, which compares
     * only against TYPE_ONE; any other type gets the second layout.
     */
    private int TYPE_ONE = 1001, TYPE_TWO = 1002;


    public MorePerformanceAdapter(Activity activity, List<MoreRaceListBean.DataBeanX.DataBean> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public int getItemViewType(int position) {

        // Layout 1 gives TYPE_ONE, layout 2 gives TYPE_TWO, and any other value, such as 0 or 3,
        // falls back to TYPE_ONE. With no data the type is 1, which createRelHolder ignores
        // because it checks the list first.
        if (list != null && list.size() != 0) {
            if (list.get(position).getLayout() == 1) {
                return TYPE_ONE;
            } else if (list.get(position).getLayout() == 2) {
                return TYPE_TWO;
            }
            return TYPE_ONE;
        }
        return 1;
    }

    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {

        if (list != null && list.size() != 0) {
            if (viewType == TYPE_ONE) {
                View view = LayoutInflater.from(activity).inflate(R.layout.item_more_performance, parent, false);
                morePerformanceViewHolder = new MorePerformanceViewHolder(activity, view, onItemClickListener,list);
                return morePerformanceViewHolder;
            }
            // This is reached for TYPE_TWO, which uses item_more_performance_one with
            // MorePerformanceOneViewHolder, while TYPE_ONE above uses item_more_performance.
            View view = LayoutInflater.from(activity).inflate(R.layout.item_more_performance_one, parent, false);
            morePerformanceOneViewHolder = new MorePerformanceOneViewHolder(activity, view, onItemClickListener, list);
            return morePerformanceOneViewHolder;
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
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void setOnChildClickListener(OnChildClickListener onChildClickListener) {

    }

    @Override
    public void setOnLongClickListener(OnLongClickListener onLongClickListener) {

    }

    @Override
    public void onBindViewHolder(BaseViewHolder viewHolder, int position) {

        viewHolder.init(position - mHeadViews.size());
    }
}
