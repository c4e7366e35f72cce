/*
 * Builds one CollectionRaceWorkViewHolder per entry of the collect-list data, inflating
 * item_collection_race_work and giving each holder the shared list and the item click listener.
 * Positions are shifted by the header count before init, so holder indexes start at 0 after the
 * headers.
 */
package com.cynerix.performance.adapter.me;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.bean.me.MyCollectListBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.holder.me.CollectionRaceWorkViewHolder;

import java.util.List;

/**
 * 我收藏的比赛作品列表
 */
public class CollectionRaceWorkAdapter extends BaseAdapter {

    /**
     * Overwritten on every createRelHolder call, so it keeps only the last holder made.
     */
    private CollectionRaceWorkViewHolder collectionRaceWorkViewHolder;

    private Activity activity;
    private List<MyCollectListBean.DataBeanX.DataBean> list;


    public CollectionRaceWorkAdapter(Activity activity, List<MyCollectListBean.DataBeanX.DataBean> list) {
        this.activity = activity;
        this.list = list;
    }



    /**
     * Passed into each holder at creation, so setting it after rows exist does not reach those
     * holders.
     */
    private BaseAdapter.OnItemClickListener onItemClickListener;

    @Override
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {
        collectionRaceWorkViewHolder = new CollectionRaceWorkViewHolder(activity, LayoutInflater.from(activity).inflate(R.layout.item_collection_race_work, parent, false), onItemClickListener, list);
        return collectionRaceWorkViewHolder;
    }

    @Override
    public int getRelItemCount() {
        // There is no placeholder row: an empty list gives zero rows, and a null list fails here
        // on size().
        return list.size();
    }

    @Override
    public void setOnChildClickListener(OnChildClickListener onChildClickListener) {

    }

    @Override
    public void setOnLongClickListener(OnLongClickListener onLongClickListener) {

    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.init(position - mHeadViews.size());
    }
}
