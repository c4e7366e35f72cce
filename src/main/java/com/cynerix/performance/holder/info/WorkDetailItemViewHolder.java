/*
 * Shows one sign item of a work detail as a single text row: the row is visible and reads name,
 * colon, value only when the item's show-in-list flag is set, and is collapsed otherwise.
 */
package com.cynerix.performance.holder.info;

import android.view.View;
import android.widget.TextView;

import com.cynerix.performance.R;
import com.cynerix.performance.bean.home.WorkShowDetailBean;
import com.cynerix.performance.holder.base.BaseViewHolder;

import java.util.List;

public class WorkDetailItemViewHolder extends BaseViewHolder {

    public View itemView;
    private TextView tvText;
    private List<WorkShowDetailBean.DataBean.SignItemsBean> list;

    public WorkDetailItemViewHolder(View itemView,
                                    List<WorkShowDetailBean.DataBean.SignItemsBean> list) {
        super(itemView);
        this.itemView = itemView;
        this.list = list;
    }

    @Override
    public void init(final int position) {
        // The view is looked up again on every bind, and position must be a valid index into the
        // shared list given to the constructor.
        tvText = itemView.findViewById(R.id.tvText);
        if (list.get(position).isIs_show_in_list()) {
            tvText.setVisibility(View.VISIBLE);
            // getValue() must not be null, since equals is called on it; an empty value still
            // shows the row, with the none marker after the colon instead of a blank.
            if (list.get(position).getValue().equals("")){
                tvText.setText(list.get(position).getName() + ":无");
            }else {
                tvText.setText(list.get(position).getName() + ":" + list.get(position).getValue());
            }
        } else {
            // GONE rather than INVISIBLE, so a hidden item takes no space in the list.
            tvText.setVisibility(View.GONE);
        }
    }
}
