/*
 * Shows the third MajorBean level (ChildBeanX) as rows inflated from item_group_three, the layout
 * ThreeGroupAdapter also uses, each built by ThreeMajorViewHolder. Holders receive the activity,
 * the child-click listener and the full list; the row count is the list size, and binding passes a
 * header-adjusted index. The child-click listener is read inside createRelHolder, so
 * setOnChildClickListener must run before rows are built.
 */
package com.cynerix.performance.adapter.info.groupMajor;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.bean.home.MajorBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.holder.info.groupMajor.ThreeMajorViewHolder;

import java.util.List;

public class ThreeMajorAdapter extends BaseAdapter {

    private Activity activity;
    private List<MajorBean.DataBean.ChildBeanXX.ChildBeanX> list;
    private ThreeMajorViewHolder threeMajorViewHolder;
    private OnItemClickListener onItemClickListener;
    private OnChildClickListener onChildClickListener;

    public ThreeMajorAdapter(Activity activity, List<MajorBean.DataBean.ChildBeanXX.ChildBeanX> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {
        // Receives onChildClickListener rather than onItemClickListener, unlike ThreeGroupAdapter
        // on the same layout.
        threeMajorViewHolder = new ThreeMajorViewHolder(activity,
                LayoutInflater.from(activity).inflate(R.layout.item_group_three, parent, false)
                , onChildClickListener, list);
        return threeMajorViewHolder;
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
        this.onChildClickListener = onChildClickListener;
    }

    @Override
    public void setOnLongClickListener(OnLongClickListener onLongClickListener) {

    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int realPosition) {
        // With 2 headers, position 4 binds data index 2.
        holder.init(realPosition - mHeadViews.size());
    }
}
