/*
 * Turns a list of FindBean entries into collected-race rows, or into a single placeholder row when
 * the list is null or empty. getRelItemCount and createRelHolder apply the same null-or-empty
 * test, so the one counted row is built as a NoDataEmpty tagged NO_DATA. Otherwise each row is a
 * CollectionRaceViewHolder given the shared list and the item click listener. onBindViewHolder
 * turns the adapter position into a data index by removing the header count.
 */
package com.cynerix.performance.adapter.me;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.bean.home.FindBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.holder.base.NoDataEmpty;
import com.cynerix.performance.holder.me.CollectionRaceViewHolder;

import java.util.List;

/**
 * 我收藏的赛事
 */
public class CollectionRaceAdapter extends BaseAdapter {

    private CollectionRaceViewHolder collectionRaceViewHolder;

    private Activity activity;
    private List<FindBean.DataBeanX.DataBean> list;


    public CollectionRaceAdapter(Activity activity, List<FindBean.DataBeanX.DataBean> list) {
        this.activity = activity;
        this.list = list;
    }



    /**
     * Read when a holder is created, so setOnItemClickListener has to run before the rows are
     * built; holders made earlier keep the listener they were given.
     */
    private BaseAdapter.OnItemClickListener onItemClickListener;

    @Override
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {
        if (list == null || list.size() == 0) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_no_data, parent, false);
            return new NoDataEmpty(activity,view, "NO_DATA");


        } else {
            collectionRaceViewHolder = new CollectionRaceViewHolder(activity, LayoutInflater.from(activity).inflate(R.layout.item_collection_race, parent, false), onItemClickListener, list);
            return collectionRaceViewHolder;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The base type and the list go to bodyOrNoDataType, which picks the type used for this
        // row.
        return bodyOrNoDataType(super.getItemViewType(position), list);
    }

    @Override
    public int getRelItemCount() {
        if (list == null || list.size() == 0) {
            return 1;
        } else {
            return list.size();
        }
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
