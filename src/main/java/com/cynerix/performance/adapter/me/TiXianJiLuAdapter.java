/*
 * Shows a list of WithdrawListBean entries, one TiXianJiLuViewHolder each, or a single NoDataEmpty
 * placeholder row tagged "NO_CERTIFIER" when the list is null or empty. getRelItemCount and
 * createRelHolder test the list the same way, so an empty list yields one row and that row gets
 * the placeholder holder. The view type comes from bodyOrNoDataType, which is given the base type
 * and the list.
 */
package com.cynerix.performance.adapter.me;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.bean.me.WithdrawListBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.holder.base.NoDataEmpty;
import com.cynerix.performance.holder.me.TiXianJiLuViewHolder;

import java.util.List;

public class TiXianJiLuAdapter extends BaseAdapter {

    private List<WithdrawListBean.DataBeanX.DataBean> list;
    private TiXianJiLuViewHolder tiXianJiLuViewHolder;

    private Activity activity;

    public TiXianJiLuAdapter(Activity activity, List<WithdrawListBean.DataBeanX.DataBean> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {
        // The holder kind is chosen from the state of the list at the moment this runs, not from
        // viewType.
        if (list != null && list.size() != 0) {
            View view = LayoutInflater.from(activity).inflate(R.layout.itme_tixian_jilu, parent, false);
            tiXianJiLuViewHolder = new TiXianJiLuViewHolder(activity, view, list);
            return tiXianJiLuViewHolder;
        } else {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_no_data, parent, false);
            return new NoDataEmpty(activity, view, "NO_CERTIFIER");
        }
    }

    @Override
    public int getItemViewType(int position) {
        return bodyOrNoDataType(super.getItemViewType(position), list);
    }

    @Override
    public int getRelItemCount() {
        // A null or empty list counts as 1 so the placeholder has a slot; e.g. 0 entries give 1
        // row, and 3 entries give 3 rows.
        return list != null && list.size() != 0 ? list.size() : 1;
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
        holder.init(position - mHeadViews.size());
    }
}
