/*
 * Fills one help entry, showing a 1-based number before the title of the list element at position
 * and its description in a second text view. Views are looked up on each bind.
 */
package com.cynerix.performance.holder.me;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.cynerix.performance.R;
import com.cynerix.performance.bean.me.HelpListBean;
import com.cynerix.performance.holder.base.BaseViewHolder;

import java.util.List;

public class HelpListViewHolder extends BaseViewHolder {

    private List<HelpListBean.DataBeanX.DataBean> list;

    private Activity activity;
    private View itemView;

    private TextView tvTitle;
    private TextView tvDesc;

    public HelpListViewHolder(Activity activity, View itemView, List<HelpListBean.DataBeanX.DataBean> list) {
        super(itemView);
        this.itemView = itemView;
        this.activity = activity;
        this.list = list;

    }

    @Override
    public void init(int position) {
        tvTitle = itemView.findViewById(R.id.tvTitle);
        tvDesc = itemView.findViewById(R.id.tvDesc);

        // The + operators run left to right, so position+1 is added as an int before the separator
        // is joined. Position 0 therefore shows "1、" followed by the title.
        tvTitle.setText(position+1 + "、" + list.get(position).getTitle());
        tvDesc.setText(list.get(position).getDesc());
    }

}
