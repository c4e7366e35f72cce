/*
 * Lists NewGroupListBean entries as NewMyGrowthRecordViewHolder rows inflated from
 * item_new_my_growth_record, and shows a single NoDataEmpty row from item_no_data when the list is
 * null or empty. It refers to the inherited listener types without the BaseAdapter qualifier; they
 * are the same nested types. Listeners are handed over when each holder is created, so they take
 * effect only on holders built after the setter call. The list decides the row count, the holder
 * kind and, via bodyOrNoDataType, the view type.
 */
package com.cynerix.performance.adapter.memory.my;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.bean.memory.NewGroupListBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.holder.base.NoDataEmpty;
import com.cynerix.performance.holder.memory.my.NewMyGrowthRecordViewHolder;

import java.util.List;

public class NewMyGrowthRecordAdapter extends BaseAdapter {
    private Activity activity;
    private OnItemClickListener onItemClickListener;
    private OnChildClickListener onChildClickListener;
    private NewMyGrowthRecordViewHolder newMyGrowthRecordViewHolder;
    private List<NewGroupListBean.DataBeanX.DataBean> list;

    public NewMyGrowthRecordAdapter(Activity activity, List<NewGroupListBean.DataBeanX.DataBean> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {
        if(list!=null&&list.size()!=0){
            // Body holders are built only while the list has entries, regardless of viewType, and
            // each gets the shared list reference.
            return newMyGrowthRecordViewHolder = new NewMyGrowthRecordViewHolder(
                    activity,
                    LayoutInflater.from(activity).inflate(R.layout.item_new_my_growth_record,parent,false),
                    onItemClickListener,
                    onChildClickListener,
                    list);
        }else{
            final View view = LayoutInflater.from(activity).inflate(R.layout.item_no_data,parent,false);
            return new NoDataEmpty(activity, view, "NO_DATA");
        }

    }

    @Override
    public int getItemViewType(int position) {
        // The base type and the list go to bodyOrNoDataType, whose result is returned as this
        // position's type.
        return bodyOrNoDataType(super.getItemViewType(position), list);
    }

    @Override
    public int getRelItemCount() {
        // A null or empty list reports one row for the placeholder; two entries report two rows.
        if(list!=null&&list.size()!=0){
            return list.size();
        }else{
            return 1;
        }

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
        // init gets the position less mHeadViews.size(); with one entry there, position 2 maps to
        // list index 1.
        holder.init(position - mHeadViews.size());
    }
}
