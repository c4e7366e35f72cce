/*
 * Binds one saved address into a list row with a default marker and an edit icon. The adapter
 * passes the row view, a child-click callback, the address list and an item-click callback, then
 * calls init with an index; init reads that element, fills the texts and wires clicks back to the
 * callbacks with the same index.
 */
package com.cynerix.performance.holder.memory.address;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.bean.me.UserAddressListBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.utils.NoDoubleClickListener;

import java.util.List;

/*
 * 我的地址
 * */
public class MyAddressViewHolder extends BaseViewHolder {

    private TextView tvName ;
    private TextView tvPhone ;
    private TextView tvMoRen ;
    private TextView tvAddress ;
    private ImageView ivEdit ;

    private View itemView ;
    private Activity activity ;
    private BaseAdapter.OnChildClickListener onChildClickListener ;
    private BaseAdapter.OnItemClickListener onItemClickListener ;
    private List<UserAddressListBean.DataBeanX.DataBean> list ;

    /**
     * Argument order differs from GuanLiMyAddressViewHolder: here the list comes before the
     * item-click callback, so callers must pass them in this order.
     */
    public MyAddressViewHolder(Activity activity, View itemView, BaseAdapter.OnChildClickListener onChildClickListener, List<UserAddressListBean.DataBeanX.DataBean> list, BaseAdapter.OnItemClickListener onItemClickListener) {
        super(itemView);

        this.activity = activity ;
        this.itemView = itemView ;
        this.onChildClickListener = onChildClickListener ;
        this.list = list ;
        this.onItemClickListener = onItemClickListener ;
    }

    @Override
    public void init(final int position) {

        tvName = itemView.findViewById(R.id.tvName) ;
        tvPhone = itemView.findViewById(R.id.tvPhone) ;
        tvMoRen = itemView.findViewById(R.id.tvMoRen) ;
        tvAddress = itemView.findViewById(R.id.tvAddress) ;
        ivEdit = itemView.findViewById(R.id.ivEdit) ;

        tvName.setText(list.get(position).getName());
        tvPhone.setText(list.get(position).getPhone());

        // GONE rather than INVISIBLE lets the row close up the space of tvMoRen for addresses that
        // are not the default.
        if (list.get(position).isIs_default()){
            tvMoRen.setVisibility(View.VISIBLE);
        }else{
            tvMoRen.setVisibility(View.GONE);
        }

        // Area and address are concatenated directly, with no space between them.
        tvAddress.setText(list.get(position).getArea() + list.get(position).getAddress());

        ivEdit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // position is the final parameter captured at bind time, so a click reports the
                // index this row was last bound to.
                onChildClickListener.onChildClick(ivEdit, position);
            }
        }) ;

        itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                onItemClickListener.onItemClick(itemView, position);
            }
        });
    }
}
