/*
 * Adapts a list of SignItemsBean entries from the collect-list data into rows, one
 * CollectionItemViewHolder per entry, inflated from item_collection_item. Every holder gets the
 * same shared list, and onBindViewHolder gives it a data index with the header rows taken off.
 */
package com.cynerix.performance.adapter.me;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.bean.me.MyCollectListBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.holder.me.CollectionItemViewHolder;

import java.util.List;

/**
 * 我收藏的参赛作品列表
 */
public class CollectionItemAdapter extends BaseAdapter {

    /**
     * Keeps only the most recently created holder, because each createRelHolder call overwrites
     * it.
     */
    private CollectionItemViewHolder collectionItemViewHolder;

    private Activity activity;
    private List<MyCollectListBean.DataBeanX.DataBean.SignItemsBean> list;

    public CollectionItemAdapter(Activity activity, List<MyCollectListBean.DataBeanX.DataBean.SignItemsBean> list) {
        this.activity = activity;
        this.list = list;
    }


    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {
        collectionItemViewHolder = new CollectionItemViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_collection_item, parent, false), list);
        return collectionItemViewHolder;
    }

    @Override
    public int getRelItemCount() {
        // The list must not be null here, because size() is called on it directly and no
        // placeholder row is added for an empty list.
        return list.size();
    }

    @Override
    public void setOnChildClickListener(OnChildClickListener onChildClickListener) {

    }

    @Override
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {

    }

    @Override
    public void setOnLongClickListener(OnLongClickListener onLongClickListener) {

    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Subtracts the header count, so with two headers position 2 binds index 0.
        holder.init(position - mHeadViews.size());
    }
}
