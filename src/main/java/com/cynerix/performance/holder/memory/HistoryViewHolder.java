/*
 * Binds a row showing one plain string from a shared list, and forwards taps on the row to the
 * adapter's OnItemClickListener with the row view and its position.
 */
package com.cynerix.performance.holder.memory;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.holder.base.BaseViewHolder;

import java.util.List;

public class HistoryViewHolder extends BaseViewHolder {

    private Activity activity;
    private View itemView;
    private BaseAdapter.OnItemClickListener onItemClickListener;
    private List<String> list;
    private TextView tv;

    public HistoryViewHolder(Activity activity, View itemView, BaseAdapter.OnItemClickListener onItemClickListener, List<String>list) {
        super(itemView);
        this.activity = activity;
        this.itemView = itemView;
        this.onItemClickListener = onItemClickListener;
        this.list=list;
    }

    @Override
    public void init(final int position) {
        tv = itemView.findViewById(R.id.tv);
        tv.setText(list.get(position));
        // Unlike the other holders here, a plain View.OnClickListener is used, so every tap is
        // forwarded, rapid repeats included.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClick(itemView, position);
            }
        });

    }
}
