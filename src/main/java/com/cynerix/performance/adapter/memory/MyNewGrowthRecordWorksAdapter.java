/*
 * Adapts NewGroupBean.DataBean.ArtWorksBean entries into MyNewGrowthRecordWorksViewHolder rows, or
 * into a single NoDataEmpty row tagged "N0_CATALOG_DATA" when the list is null or empty. The row
 * count and the holder choice share one null-or-empty test. The item and child listeners, together
 * with the list, are passed into each holder when it is built, and bind only forwards an index.
 */
package com.cynerix.performance.adapter.memory;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.bean.memory.NewGroupBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.holder.base.NoDataEmpty;
import com.cynerix.performance.holder.memory.my.MyNewGrowthRecordWorksViewHolder;

import java.util.List;

public class MyNewGrowthRecordWorksAdapter extends BaseAdapter {
    /**
     * Overwritten by every createRelHolder call, so it refers only to the last holder built.
     */
    private MyNewGrowthRecordWorksViewHolder myNewGrowthRecordWorksViewHolder;
    private Activity activity;
    private List<NewGroupBean.DataBean.ArtWorksBean> list;

    public MyNewGrowthRecordWorksAdapter(Activity activity, List<NewGroupBean.DataBean.ArtWorksBean> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public BaseViewHolder createRelHolder(ViewGroup viewGroup, int viewType) {
        // The branch is chosen from the list's current state, not from viewType. An empty list
        // here pairs with the count of 1 from getRelItemCount.
        if (list == null || list.size() == 0) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_no_data, viewGroup, false);
            return new NoDataEmpty(activity, view, "N0_CATALOG_DATA");
        }
        // Both listener fields are read at this moment, so set them before the first rows are
        // created.
        myNewGrowthRecordWorksViewHolder = new MyNewGrowthRecordWorksViewHolder(activity, LayoutInflater.from(activity).inflate(R.layout.item_new_my_growth_record, viewGroup, false), onItemClickListener, onChildClickListener, list);
        return myNewGrowthRecordWorksViewHolder;
    }

    @Override
    public int getRelItemCount() {
        // Returns 1 for a null or empty list so the placeholder row exists. Otherwise it returns
        // the list size, for example 4 for 4 works.
        return list == null || list.size() == 0 ? 1 : list.size();
    }

    private OnItemClickListener onItemClickListener;

    @Override
    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    private OnChildClickListener onChildClickListener;

    @Override
    public void setOnChildClickListener(OnChildClickListener listener) {
        onChildClickListener = listener;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The index excludes head views. With two of them, position 5 becomes list index 3.
        holder.init(position - mHeadViews.size());
    }

    /**
     * Long presses are not forwarded to these rows.
     */
    @Override
    public void setOnLongClickListener(OnLongClickListener listener) {

    }
}
