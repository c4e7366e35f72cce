/*
 * Lists RaceWorksShowBean.DataBeanX.DataBean entries, building every row as a
 * MemoryRecommendImgViewHolder from item_memory_recommend_img regardless of viewType. Item and
 * child click listeners set through the setters are passed into each holder when it is
 * constructed. onBindViewHolder gives the holder its position minus the size of mHeadViews. No
 * placeholder row exists, so an empty list gives zero rows.
 */
package com.cynerix.performance.adapter.memory;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.bean.home.RaceWorksShowBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.holder.memory.MemoryRecommendImgViewHolder;
import com.cynerix.performance.holder.memory.MemoryRecommendVideoViewHolder;

import java.util.List;

public class MemoryRecommendAdapter extends BaseAdapter {

    private int TYPE_TEXT_IMG=1001;
    private int TYPE_TEXT_VIDEO=1002;
    private Activity activity;
    private List<RaceWorksShowBean.DataBeanX.DataBean> list;
    private OnItemClickListener onItemClickListener;
    private OnChildClickListener onChildClickListener;
    /**
     * Overwritten by every createRelHolder call, so it refers only to the latest holder.
     */
    private MemoryRecommendImgViewHolder memoryRecommendImgViewHolder;
    private MemoryRecommendVideoViewHolder memoryRecommendVideoViewHolder;

    public MemoryRecommendAdapter(Activity activity, List<RaceWorksShowBean.DataBeanX.DataBean> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {
        // viewType is not read, so every row gets this holder; the listeners captured here must be
        // set beforehand to reach it.
        memoryRecommendImgViewHolder=new MemoryRecommendImgViewHolder(activity,LayoutInflater.from(activity).inflate(R.layout.item_memory_recommend_img,parent,false),onItemClickListener,onChildClickListener,list);
        return memoryRecommendImgViewHolder;
    }

    @Override
    public int getRelItemCount() {
        // A null list throws NullPointerException here.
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
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // For example, with one entry in mHeadViews, position 4 becomes index 3 of the list.
        holder.init(position-mHeadViews.size());
    }
}
