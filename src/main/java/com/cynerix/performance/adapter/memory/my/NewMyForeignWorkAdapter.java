/*
 * Displays NewTeacherStudentBean entries as NewMyForeignWorkViewHolder rows inflated from
 * item_new_my_foreign_work, or one NoDataEmpty placeholder from item_no_data when the list is null
 * or empty. The same null-or-empty test drives the row count and the holder choice, and the list
 * together with the base view type goes through bodyOrNoDataType. Item and child listeners are
 * captured by each holder at creation, so they must be set before the list builds its rows.
 */
package com.cynerix.performance.adapter.memory.my;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.bean.memory.NewTeacherStudentBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.holder.base.NoDataEmpty;
import com.cynerix.performance.holder.memory.NewMyForeignWorkViewHolder;

import java.util.List;

public class NewMyForeignWorkAdapter extends BaseAdapter {
    private Activity activity;
    private BaseAdapter.OnItemClickListener onItemClickListener;
    private OnChildClickListener onChildClickListener;
    /**
     * Overwritten with each new body holder, so it only ever points at the last one created.
     */
    private NewMyForeignWorkViewHolder newMyForeignWorkViewHolder;
    private List<NewTeacherStudentBean.DataBeanX.DataBean> list;

    public NewMyForeignWorkAdapter(Activity activity, List<NewTeacherStudentBean.DataBeanX.DataBean> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {
        // The holder type follows the list's contents at creation time; viewType plays no part in
        // the choice.
        if(list!=null&&list.size()!=0){
            return newMyForeignWorkViewHolder = new NewMyForeignWorkViewHolder(
                    activity,
                    LayoutInflater.from(activity).inflate(R.layout.item_new_my_foreign_work,parent,false),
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
        // bodyOrNoDataType receives the base class's type for this position along with the list
        // and supplies the value returned.
        return bodyOrNoDataType(super.getItemViewType(position), list);
    }

    @Override
    public int getRelItemCount() {
        // Reporting 1 for a null or empty list reserves the single row that becomes the
        // placeholder; a list of six reports six.
        if(list!=null&&list.size()!=0){
            return list.size();
        }else{
            return 1;
        }

    }

    @Override
    public void setOnItemClickListener(BaseAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void setOnChildClickListener(BaseAdapter.OnChildClickListener onChildClickListener) {
        this.onChildClickListener = onChildClickListener;
    }

    @Override
    public void setOnLongClickListener(BaseAdapter.OnLongClickListener onLongClickListener) {

    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Positions are shifted down by the number of mHeadViews entries; with three entries
        // there, position 3 maps to list index 0.
        holder.init(position - mHeadViews.size());
    }
}
