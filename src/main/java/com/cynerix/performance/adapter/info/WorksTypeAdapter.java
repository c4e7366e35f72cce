/*
 * Lists RaceSystemBean work attributes as rows inflated from item_works_type, each built by
 * WorksTypeViewHolder with the activity, the item-click listener and the full list. The row count
 * follows the list size, and each bind passes the holder a zero-based data index counted after the
 * header rows. Because holders take the listener at construction, setOnItemClickListener has to
 * run before the list first creates rows.
 */
package com.cynerix.performance.adapter.info;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.bean.home.RaceSystemBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.holder.info.WorksTypeViewHolder;

import java.util.List;

public class WorksTypeAdapter extends BaseAdapter {

    private Activity activity;
    private List<RaceSystemBean.DataBean.WorkAttrsBean> list;
    private WorksTypeViewHolder worksTypeViewHolder;
    private OnItemClickListener onItemClickListener;

    public WorksTypeAdapter(Activity activity, List<RaceSystemBean.DataBean.WorkAttrsBean> list) {
        this.activity = activity;
        // The caller's list is stored by reference, not copied, so later additions or removals
        // change getRelItemCount; a null list makes size() throw NullPointerException.
        this.list = list;
    }

    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {
        worksTypeViewHolder = new WorksTypeViewHolder(activity,
                LayoutInflater.from(activity).inflate(R.layout.item_works_type, parent, false)
                , onItemClickListener,
                list);
        return worksTypeViewHolder;
    }

    @Override
    public int getRelItemCount() {
        return list.size();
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
    public void onBindViewHolder(BaseViewHolder holder, int realPosition) {
        // Adapter position minus header count: with 2 headers, position 5 binds data index 3.
        holder.init(realPosition - mHeadViews.size());
    }
}
