/*
 * Shows recharge list entries through BaseAdapter, one row per entry in a single layout. Each
 * RechargeViewHolder gets the context, the click listener and the shared list. Any Context is
 * accepted rather than an Activity, and binding passes the header-adjusted index.
 */
package com.cynerix.performance.adapter.boilingPoint;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.bean.boilingPoint.RechargeListBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.holder.boilingPoint.RechargeViewHolder;

import java.util.List;

public class RechargeAdapter extends BaseAdapter {

    private OnItemClickListener onItemClickListener;
    private RechargeViewHolder rechargeViewHolder;
    /**
     * Despite the field name, any Context is accepted; it is used for inflation and handed to each
     * holder.
     */
    private Context activity;
    private List<RechargeListBean.DataBean.ListBean> list;

    public RechargeAdapter(Context activity, List<RechargeListBean.DataBean.ListBean> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(activity).inflate(R.layout.item_recharge, parent, false);
        // The listener is captured here, so setOnItemClickListener must be called before rows are
        // created for them to receive it.
        rechargeViewHolder = new RechargeViewHolder(activity, view, onItemClickListener,list);
        return rechargeViewHolder;
    }

    @Override
    public int getRelItemCount() {
        return list.size();
    }

    @Override
    public void setOnLongClickListener(OnLongClickListener onLongClickListener) {

    }

    @Override
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void setOnChildClickListener(OnChildClickListener onChildClickListener) {

    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.init(position - mHeadViews.size());
    }
}
