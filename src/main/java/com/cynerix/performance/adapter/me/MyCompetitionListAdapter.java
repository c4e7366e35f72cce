/*
 * Lists MyMatchBean match entries in a RecyclerView on the item_my_competition_list layout,
 * falling back to a single no-data placeholder row when the list is null or empty. getRelItemCount
 * and createRelHolder test the same emptiness condition, so the one counted row for an empty list
 * is the placeholder holder. Each MyCompetitionListViewHolder shares the full list and the item
 * click listener set before it was built.
 */
package com.cynerix.performance.adapter.me;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.bean.me.MyMatchBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.holder.base.NoDataEmpty;
import com.cynerix.performance.holder.me.MyCompetitionListViewHolder;

import java.util.List;

public class MyCompetitionListAdapter extends BaseAdapter {


    private Activity activity;

    private OnItemClickListener onItemClickListener;

    private List<MyMatchBean.DataBeanX.DataBean> list;


    private MyCompetitionListViewHolder myCompetitionListViewHolder;

    public MyCompetitionListAdapter(Activity activity, List<MyMatchBean.DataBeanX.DataBean> list) {

        this.activity = activity;
        this.list = list;
    }

    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {

        if (list == null || list.size() == 0) {


            View empty = LayoutInflater.from(activity).inflate(R.layout.item_no_data, parent, false);
            return new NoDataEmpty(activity, empty, "NO_DATA");


        }

        // onBindViewHolder later passes the position minus the header count, so position 2 with
        // one header gives index 1.
        myCompetitionListViewHolder = new MyCompetitionListViewHolder(activity, LayoutInflater.from(activity).inflate(R.layout.item_my_competition_list, parent, false), onItemClickListener, list);

        return myCompetitionListViewHolder;

    }


    @Override
    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    @Override
    public void setOnLongClickListener(OnLongClickListener listener) {

    }

    @Override
    public void setOnChildClickListener(OnChildClickListener listener) {
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {

        holder.init(position - mHeadViews.size());
    }

    @Override
    public int getRelItemCount() {

        // Otherwise there is one row per entry, so 6 matches give 6 rows.
        if (list == null || list.size() == 0) {
            return 1;
        }

        return list.size();

    }
}
