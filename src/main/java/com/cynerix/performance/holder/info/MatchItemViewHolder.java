/*
 * Shows one sign-up field of an entry as a single name:value line, and hides it when the field is
 * not marked for display in the list.
 */
package com.cynerix.performance.holder.info;

import android.view.View;
import android.widget.TextView;

import com.cynerix.performance.R;
import com.cynerix.performance.bean.home.RaceWorksShowBean;
import com.cynerix.performance.holder.base.BaseViewHolder;

import java.util.List;

/**
 * 参赛作品角标LIST
 */

public class MatchItemViewHolder extends BaseViewHolder {
     public View itemView;
    private TextView tvText;

    private List<RaceWorksShowBean.DataBeanX.DataBean.SignItemsBean> list;

    public MatchItemViewHolder(View itemView, List<RaceWorksShowBean.DataBeanX.DataBean.SignItemsBean> list) {
        super(itemView);
        this.itemView = itemView;
        this.list = list;
    }

    @Override
    public void init(final int i) {
        tvText=itemView.findViewById(R.id.tvText);

        if (list.get(i).isIs_show_in_list()){
            tvText.setVisibility(View.VISIBLE);
            // An empty value is shown as the placeholder 无, so the name Age with value "" reads
            // Age:无. The value must not be null, because equals is called on it.
            if (list.get(i).getValue().equals("")){
                tvText.setText(list.get(i).getName()+":"+"无");
            }else {
                tvText.setText(list.get(i).getName()+":"+list.get(i).getValue());
            }
        }else {
            tvText.setVisibility(View.GONE);
        }
    }
}
