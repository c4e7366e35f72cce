/*
 * Shows the user's saved addresses, one MyAddressViewHolder per UserAddressListBean entry, or a
 * single NoDataEmpty row tagged "NO_DATA" if the list is null or empty. The count and holder
 * creation use the same emptiness test, so an empty list yields exactly one placeholder row.
 * Listeners set through the two setters reach a row only if they are set before that row's holder
 * is created.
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
import com.cynerix.performance.holder.memory.address.MyAddressViewHolder;

import java.util.List;

public class MyAddressAdapter extends BaseAdapter {

    private List<UserAddressListBean.DataBeanX.DataBean> list;
    private Activity activity;
    private MyAddressViewHolder myAddressViewHolder;
    private OnItemClickListener onItemClickListener;
    private OnChildClickListener onChildClickListener;

    public MyAddressAdapter(Activity activity, List<UserAddressListBean.DataBeanX.DataBean> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public BaseViewHolder createRelHolder(ViewGroup parent, int viewType) {
        if (list != null && list.size() != 0) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_my_address, parent, false);
            // Note the argument order here: the list comes before the item listener, unlike the
            // order used for GuanLiMyAddressViewHolder.
            myAddressViewHolder = new MyAddressViewHolder(activity, view, onChildClickListener, list, onItemClickListener);
            return myAddressViewHolder;
        } else {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_no_data, parent, false);
            return new NoDataEmpty(activity, view, "NO_DATA");
        }
    }

    @Override
    public int getRelItemCount() {
        // A null or empty list gives 1 row for the placeholder; 5 entries give 5 rows.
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
        // With one entry in mHeadViews, position 3 binds index 2 of the address list.
        holder.init(position - mHeadViews.size());
    }
}
