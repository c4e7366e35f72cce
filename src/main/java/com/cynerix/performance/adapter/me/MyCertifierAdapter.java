/*
 * Lists certificate entries from the prize data as MyCertifierViewHolder rows from
 * item_my_certiffier, or one NoDataEmpty row tagged NO_CERTIFIER when the list is null or empty.
 * Row count and holder choice share that null-or-empty test, so the placeholder is the only row in
 * that case. Each real holder receives the shared list and the item click listener stored at the
 * time it is built. onBindViewHolder converts positions to data indexes by subtracting the header
 * count.
 */
package com.cynerix.performance.adapter.me;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.bean.me.MyPrizeBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.holder.base.NoDataEmpty;
import com.cynerix.performance.holder.me.MyCertifierViewHolder;

import java.util.List;

/**
 * 我的证书
 */
public class MyCertifierAdapter extends BaseAdapter {

    private MyCertifierViewHolder myCertifierViewHolder;

    private Activity activity;
    private List<MyPrizeBean.DataBeanX.DataBean> list;


    public MyCertifierAdapter(Activity activity, List<MyPrizeBean.DataBeanX.DataBean> list) {
        this.activity = activity;
        this.list = list;
    }


    /**
     * Captured when holders are created, so it must be set before the rows are laid out.
     */
    private BaseAdapter.OnItemClickListener onItemClickListener;

    @Override
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private BaseAdapter.OnChildClickListener onChildClickListener;

    @Override
    public void setOnChildClickListener(OnChildClickListener onChildClickListener) {
        this.onChildClickListener = onChildClickListener;
    }

    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {
        if (list == null || list.size() == 0) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_no_data, parent, false);
            return new NoDataEmpty(activity,view, "NO_CERTIFIER");


        } else {
            myCertifierViewHolder = new MyCertifierViewHolder(activity, LayoutInflater.from(activity).inflate(R.layout.item_my_certiffier, parent, false), onItemClickListener, list);
            return myCertifierViewHolder;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // bodyOrNoDataType gets the base type and the list and decides the type returned for this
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
    public void setOnLongClickListener(OnLongClickListener onLongClickListener) {

    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.init(position - mHeadViews.size());
    }
}
