/*
 * Lists works, one row per element of the list, each inflated from item_rong_detail. Every row
 * also gets the same avatar and name given once to the constructor, so all rows share them and
 * changing them needs a new adapter. The listener setters ignore their argument; rows get no
 * callbacks from here.
 */
package com.cynerix.performance.adapter.performance;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.bean.home.RongDetailBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.holder.info.RongDetailViewHolder;

import java.util.List;

public class RongDetailAdapter extends BaseAdapter {
    private  Activity activity;
    private List<RongDetailBean.DataBean.WorksBean> list;
    private RongDetailViewHolder rongDetailViewHolder;
    private String avatar;
    /**
     * Passed unchanged to every holder alongside avatar.
     */
    private String name;

    public RongDetailAdapter(Activity activity,List<RongDetailBean.DataBean.WorksBean> list, String avatar,String name ){
        this.activity = activity;
        this.list = list;
        this.avatar = avatar;
        this.name = name;
    }

    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {
        // Each holder gets the full list plus the shared avatar and name, and finds its work from
        // the index given to init.
        return rongDetailViewHolder = new RongDetailViewHolder(activity, LayoutInflater.from(activity).inflate(R.layout.item_rong_detail, parent, false),list,avatar,name);
    }

    @Override
    public int getRelItemCount() {
        // The count follows the current list size; an empty list shows no rows.
        return list.size();
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {

    }

    @Override
    public void setOnChildClickListener(OnChildClickListener onChildClickListener) {


    }

    @Override
    public void setOnLongClickListener(OnLongClickListener onLongClickListener) {

    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Head views are subtracted so index 0 is the first work.
        holder.init(position - mHeadViews.size());
    }
}
