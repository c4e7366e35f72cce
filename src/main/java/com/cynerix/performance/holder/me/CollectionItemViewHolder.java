/*
 * Shows one sign item in a single text view as "name:value", or hides the view entirely when the
 * item is not meant to appear in the list.
 */
package com.cynerix.performance.holder.me;

import android.view.View;
import android.widget.TextView;

import com.cynerix.performance.R;
import com.cynerix.performance.bean.me.MyCollectListBean;
import com.cynerix.performance.holder.base.BaseViewHolder;

import java.util.List;

public class CollectionItemViewHolder extends BaseViewHolder {

    public View itemView;
    private TextView tvText;
    private List<MyCollectListBean.DataBeanX.DataBean.SignItemsBean> list;
    public CollectionItemViewHolder(View itemView,List<MyCollectListBean.DataBeanX.DataBean.SignItemsBean> list) {
        super(itemView);
        this.itemView = itemView;
        this.list = list;
    }

    @Override
    public void init(final int position) {
        tvText = itemView.findViewById(R.id.tvText);
        // Hidden items are set to GONE rather than INVISIBLE, so they take up no space in the
        // surrounding list.
        if (list.get(position).isIs_show_in_list()){
            tvText.setVisibility(View.VISIBLE);
            // With name "Age", an empty value shows "Age:" followed by a fixed placeholder, while
            // value "12" shows "Age:12". A null value would throw on equals.
            if (list.get(position).getValue().equals("")){
                tvText.setText(list.get(position).getName()+":无");
            }else {
                tvText.setText(list.get(position).getName()+":"+list.get(position).getValue());
            }
        }else {
            tvText.setVisibility(View.GONE);
        }
    }
}
