/*
 * Lists MyMatchBean match entries in a RecyclerView using the item_my_competition layout, one row
 * per entry with no placeholder. Each MyCompetitionViewHolder is built with the full list and the
 * item click listener current at creation. onBindViewHolder gives each holder its list index, the
 * position minus the header count.
 */
package com.cynerix.performance.adapter.me;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.bean.me.MyMatchBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.holder.me.MyCompetitionViewHolder;

import java.util.List;

public class MyCompetitionAdapter extends BaseAdapter {


    private Activity activity;

    private OnItemClickListener onItemClickListener;

    private List<MyMatchBean.DataBeanX.DataBean> list;


    private MyCompetitionViewHolder myCompetitionViewHolder;

    public MyCompetitionAdapter(Activity activity, List<MyMatchBean.DataBeanX.DataBean> list) {

        this.activity = activity;
        this.list = list;
    }

    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {

        // Set the item listener before rows are created, because later changes do not reach
        // holders that already exist.
        myCompetitionViewHolder = new MyCompetitionViewHolder(activity, LayoutInflater.from(activity).inflate(R.layout.item_my_competition, parent, false), onItemClickListener, list);

        return myCompetitionViewHolder;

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



        // The list must be non-null, and an empty list shows no rows rather than a placeholder.
        return list.size();

    }
}
