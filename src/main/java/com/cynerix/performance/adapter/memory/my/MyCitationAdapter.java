/*
 * Feeds a list of NewPrizeListBean entries into a BaseAdapter-based list, creating a
 * MyCitationViewHolder from the item_my_citation layout for each body row, or a single NoDataEmpty
 * row from item_no_data when the list is null or empty. The click listeners set through the
 * setters are passed into each holder when it is created. They therefore need to be set before the
 * list first creates its rows, because holders built earlier keep whatever listener was set at
 * that time. Binding shifts each adapter position by the size of mHeadViews before calling init on
 * the holder.
 */
package com.cynerix.performance.adapter.memory.my;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.bean.memory.NewPrizeListBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.holder.base.NoDataEmpty;
import com.cynerix.performance.holder.memory.my.MyCitationViewHolder;

import java.util.List;

public class MyCitationAdapter extends BaseAdapter {
    private Activity activity;
    private BaseAdapter.OnItemClickListener onItemClickListener;
    private OnChildClickListener onChildClickListener;
    private MyCitationViewHolder myCitationViewHolder;
    private List<NewPrizeListBean.DataBeanX.DataBean> list;

    public MyCitationAdapter(Activity activity, List<NewPrizeListBean.DataBeanX.DataBean> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {
        // The holder kind depends only on the list's state when the row is created; viewType is
        // not consulted, so the same test in getRelItemCount decides whether the one reported row
        // is a placeholder.
        if(list!=null&&list.size()!=0){
            return myCitationViewHolder = new MyCitationViewHolder(
                    activity,
                    LayoutInflater.from(activity).inflate(R.layout.item_my_citation,parent,false),
                    onItemClickListener,
                    onChildClickListener,
                    list);
        }else{
            final View view = LayoutInflater.from(activity).inflate(R.layout.item_no_data,parent,false);
            return new NoDataEmpty(activity, view, "NO_DATA");
        }

    }

    @Override
    public int getRelItemCount() {
        // A null or empty list still reports one row so the no-data placeholder appears; an empty
        // list gives 1, a list of three gives 3.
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
        // With two entries in mHeadViews, adapter position 2 becomes index 0, the first list
        // entry.
        holder.init(position - mHeadViews.size());
    }
}
