/*
 * Backs the address-management list. Each UserAddressListBean entry gets a
 * GuanLiMyAddressViewHolder built from item_guanli_my_address, and a null or empty list produces
 * one NoDataEmpty row tagged "NO_DATA". The item and child click listeners are kept in fields and
 * handed to each holder when it is created, together with the activity and the whole list. Binding
 * gives every holder the adapter position minus the size of mHeadViews.
 */
package com.cynerix.performance.adapter.me.address;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.bean.me.UserAddressListBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.holder.base.NoDataEmpty;
import com.cynerix.performance.holder.memory.address.GuanLiMyAddressViewHolder;

import java.util.List;

public class GuanLiMyAddressAdapter extends BaseAdapter {
    private Activity activity;

    private List<UserAddressListBean.DataBeanX.DataBean> list;
    private OnItemClickListener onItemClickListener;
    private OnChildClickListener onChildClickListener;
    private GuanLiMyAddressViewHolder guanLiMyAddressViewHolder;

    public GuanLiMyAddressAdapter(Activity activity, List<UserAddressListBean.DataBeanX.DataBean> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {
        // Picks the holder from the list's contents at creation time. viewType is not consulted,
        // and no getItemViewType override here separates the two kinds.
        if (list != null && list.size() != 0) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_guanli_my_address, parent, false);
            // Setting a listener after this point does not change holders that were already built,
            // since they received the value current at construction.
            guanLiMyAddressViewHolder = new GuanLiMyAddressViewHolder(activity, view, onChildClickListener, onItemClickListener, list);
            return guanLiMyAddressViewHolder;
        } else {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_no_data, parent, false);
            return new NoDataEmpty(activity, view, "NO_DATA");
        }
    }

    @Override
    public int getRelItemCount() {
        // Same emptiness test as createRelHolder, so 0 entries give the single placeholder row and
        // 4 entries give 4 address rows.
        return list != null && list.size() != 0 ? list.size() : 1;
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
        holder.init(position - mHeadViews.size());
    }
}
