/*
 * Lists RechargeMoneyBean amounts in a RecyclerView using item_recharge_money, one row per entry.
 * createRelHolder builds a RechargeMoneyViewHolder with the full list and the item click listener
 * current at creation. onBindViewHolder passes the position minus the header count as the list
 * index.
 */
package com.cynerix.performance.adapter.me;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.bean.me.RechargeMoneyBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.holder.me.RechargeMoneyViewHolder;

import java.util.List;

public class RechargeMoneyAdapter  extends BaseAdapter {


    private Activity activity;

    private OnItemClickListener onItemClickListener;

    private List<RechargeMoneyBean> list;

    private RechargeMoneyViewHolder rechargeMoneyViewHolder;

    public RechargeMoneyAdapter(Activity activity, List<RechargeMoneyBean> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {



        // setOnItemClickListener must run before rows are created, since the listener value is
        // read only here.
        rechargeMoneyViewHolder=new RechargeMoneyViewHolder(activity,LayoutInflater.from(activity).inflate(R.layout.item_recharge_money,parent,false),onItemClickListener,list);

        return rechargeMoneyViewHolder;
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener listener) {

        onItemClickListener=listener;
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

        // Requires a non-null list, and with no entries zero rows are shown and there is no
        // placeholder.
        return list.size();
    }
}
