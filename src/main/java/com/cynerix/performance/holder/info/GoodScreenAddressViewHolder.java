/*
 * Binds one distance choice in a list of address filters, showing the distance followed directly
 * by its unit and reporting taps to the adapter's item listener.
 */
package com.cynerix.performance.holder.info;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.bean.memory.SbAddressBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.utils.NoDoubleClickListener;

import java.util.List;

/**
 * 作品筛选之添加地址
 */

public class GoodScreenAddressViewHolder extends BaseViewHolder {
    private View itemView;
    private TextView tvAll;
    private Activity activity;
    private BaseAdapter.OnItemClickListener onItemClickListener;
    private List<SbAddressBean> list;

    public GoodScreenAddressViewHolder(Activity activity,View itemView, BaseAdapter.OnItemClickListener onItemClickListener, List<SbAddressBean> list) {
        super(itemView);
        this.itemView=itemView;
        this.activity=activity;
        this.onItemClickListener = onItemClickListener;
        this.list = list;
    }

    @Override
    public void init(final int position) {
        tvAll = itemView.findViewById(R.id.tvAll);
        // The two values are joined with no separator, so a distance of 5 with unit km reads 5km.
        tvAll.setText(list.get(position).getDistance()+list.get(position).getUnit());
        // Only the text view is clickable; the listener gets tvAll and the position captured at
        // this bind.
        tvAll.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onItemClickListener.onItemClick(tvAll,position);
            }
        });
    }
}
