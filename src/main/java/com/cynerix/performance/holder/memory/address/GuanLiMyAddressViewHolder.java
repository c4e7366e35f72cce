/*
 * Binds one saved address from a shared list into a row that also has a default marker, a check
 * image, an edit icon and a delete text. The adapter builds the holder with the row view, two
 * click callbacks and the backing list, then calls init with a row index. init looks up the child
 * views, fills them from list.get(position) and attaches click handlers that report that same
 * index back through the callbacks.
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
public class GuanLiMyAddressViewHolder extends BaseViewHolder {

    private TextView tvName ;
    private TextView tvPhone ;
    private TextView tvMoRen ;
    private TextView tvAddress ;
    private ImageView ivEdit ;
    private ImageView ivCheck ;
    private TextView tvDelete ;

    private View itemView ;
    private Activity activity ;
    private BaseAdapter.OnChildClickListener onChildClickListener ;
    private BaseAdapter.OnItemClickListener onItemClickListener ;
    private List<UserAddressListBean.DataBeanX.DataBean> list ;

    public GuanLiMyAddressViewHolder(Activity activity, View itemView, BaseAdapter.OnChildClickListener onChildClickListener, BaseAdapter.OnItemClickListener onItemClickListener, List<UserAddressListBean.DataBeanX.DataBean> list) {
        super(itemView);

        this.activity = activity ;
        this.itemView = itemView ;
        this.onChildClickListener = onChildClickListener ;
        this.onItemClickListener = onItemClickListener ;
        this.list = list ;
    }

    @Override
    public void init(final int position) {

        // Views are looked up again on every init call, so binding holds even when the holder is
        // reused for another position.
        tvName = itemView.findViewById(R.id.tvName) ;
        tvPhone = itemView.findViewById(R.id.tvPhone) ;
        tvMoRen = itemView.findViewById(R.id.tvMoRen) ;
        tvAddress = itemView.findViewById(R.id.tvAddress) ;
        ivEdit = itemView.findViewById(R.id.ivEdit) ;
        ivCheck = itemView.findViewById(R.id.ivCheck) ;
        tvDelete = itemView.findViewById(R.id.tvDelete) ;

        tvName.setText(list.get(position).getName());
        tvPhone.setText(list.get(position).getPhone());
        // Area and address are joined with no separator, e.g. "North District" and "5 Lake Road"
        // show as "North District5 Lake Road".
        tvAddress.setText(list.get(position).getArea() + list.get(position).getAddress());

        // The default flag drives two views together: tvMoRen is shown and ivCheck gets the
        // checked image, otherwise tvMoRen is GONE and ivCheck gets the unchecked image.
        if (list.get(position).isIs_default()){
            tvMoRen.setVisibility(View.VISIBLE);
            ivCheck.setImageResource(R.mipmap.check_icon);
        }else{
            tvMoRen.setVisibility(View.GONE);
            ivCheck.setImageResource(R.mipmap.cz_uncheck_icon);
        }

        ivEdit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // Edit and delete share one child callback; the receiver tells them apart by the
                // view passed in, ivEdit or tvDelete.
                onChildClickListener.onChildClick(ivEdit, position);
            }
        }) ;

        tvDelete.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                onChildClickListener.onChildClick(tvDelete, position);
            }
        });

        itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                onItemClickListener.onItemClick(itemView, position);
            }
        });
    }
}
