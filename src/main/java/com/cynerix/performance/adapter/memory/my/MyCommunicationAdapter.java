/*
 * Shows a list of TeacherStudentRelationBean entries as MyCommunicationViewHolder rows inflated
 * from the item_my_daily_record layout, falling back to one NoDataEmpty row from item_no_data when
 * the list is null or empty. getRelItemCount and createRelHolder test the list the same way, so
 * the single row reported for an empty list is the one that gets the placeholder holder. Item and
 * child click listeners are handed to each holder at creation, so the setters must run before the
 * first rows are created to reach them.
 */
package com.cynerix.performance.adapter.memory.my;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.bean.memory.TeacherStudentRelationBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.holder.base.NoDataEmpty;
import com.cynerix.performance.holder.memory.my.MyCommunicationViewHolder;

import java.util.List;

public class MyCommunicationAdapter extends BaseAdapter{
    private Activity activity;
    private BaseAdapter.OnItemClickListener onItemClickListener;
    private OnChildClickListener onChildClickListener;
    /**
     * Reassigned each time a body holder is created, so it refers to the latest one; the
     * placeholder holder is never stored here.
     */
    private MyCommunicationViewHolder myCommunicationViewHolder;
    private List<TeacherStudentRelationBean.DataBeanX.DataBean> list;

    public MyCommunicationAdapter(Activity activity, List<TeacherStudentRelationBean.DataBeanX.DataBean> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {
        if(list!=null&&list.size()!=0){
            return myCommunicationViewHolder = new MyCommunicationViewHolder(
                    activity,
                    LayoutInflater.from(activity).inflate(R.layout.item_my_daily_record,parent,false),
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
        // The base class's type for this position is passed, together with the list, to
        // bodyOrNoDataType, and its result is the type returned.
        return bodyOrNoDataType(super.getItemViewType(position), list);
    }

    @Override
    public int getRelItemCount() {
        // A null or empty list counts as one row, the placeholder; a list of four entries counts
        // as four.
        return list!=null&&list.size()!=0?list.size():1;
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
        // Subtracting the size of mHeadViews turns an adapter position into an index counted from
        // the first body row; with one entry there, position 1 becomes 0.
        holder.init(position - mHeadViews.size());
    }
}
