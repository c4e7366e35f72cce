/*
 * Lists entries with JiangJunListViewHolder rows from item_jiangjun_work, or a single NO_DATA row
 * when the list is null or empty. The constructor also takes a decorate string and height, which
 * are passed unchanged to every holder together with both click listeners and the whole list. Both
 * listeners are read when a holder is created, so their setters must run first. getItemViewType
 * delegates to bodyOrNoDataType, while createRelHolder and getRelItemCount decide the empty case
 * from the list itself.
 */
package com.cynerix.performance.adapter.memory;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.bean.memory.JiangJunDetailListBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.holder.base.NoDataEmpty;
import com.cynerix.performance.holder.memory.JiangJunListViewHolder;

import java.util.List;

public class JiangJunListAdapter extends BaseAdapter {
    private Activity activity;
    private List<JiangJunDetailListBean.DataBeanX.DataBean> list;
    private OnItemClickListener onItemClickListener;
    private OnChildClickListener onChildClickListener;
    private JiangJunListViewHolder jiangJunDetailViewHolder;
    /**
     * Set once in the constructor and read only when passing them to each holder.
     */
    private String decorate;
    private int decorate_height;


    public JiangJunListAdapter(Activity activity, List<JiangJunDetailListBean.DataBeanX.DataBean> list, String decorate, int decorate_height) {
        this.activity = activity;
        this.list = list;
        this.decorate = decorate;
        this.decorate_height = decorate_height;
    }

    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {
        // Null and empty lists take the no-data branch, in step with getRelItemCount returning 1
        // for them.
        if (list != null && list.size() != 0) {
            View inflate = LayoutInflater.from(activity).inflate(R.layout.item_jiangjun_work, parent, false);
            // The holder gets the whole list and finds its own item from the index passed to init.
            jiangJunDetailViewHolder = new JiangJunListViewHolder(activity, inflate, onItemClickListener, onChildClickListener, list, decorate, decorate_height);
            return jiangJunDetailViewHolder;
        } else {
            View inflate = LayoutInflater.from(activity).inflate(R.layout.item_no_data, parent, false);
            return new NoDataEmpty(activity, inflate, "NO_DATA");
        }
    }

    @Override
    public int getItemViewType(int position) {
        return bodyOrNoDataType(super.getItemViewType(position), list);
    }

    @Override
    public int getRelItemCount() {

        // Example: five entries give five rows; none give one no-data row.
        return (list != null && list.size() != 0 ? list.size() : 1);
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
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Subtracts the size of mHeadViews so the first body row gets index 0.
        holder.init(position - mHeadViews.size());
    }


}
