/*
 * Shows one stored search term per row and reports taps on the row to the adapter's item listener,
 * together with the row position.
 */
package com.cynerix.performance.holder.memory;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.utils.NoDoubleClickListener;

import java.util.List;

public class MemorySearchHistoryViewHolder extends BaseViewHolder {

    private Activity activity;
    private View itemView;
    private BaseAdapter.OnItemClickListener onItemClickListener;
    private TextView tvHistory;


    /**
     * Shared with the adapter; each entry is shown exactly as stored, with no trimming or
     * formatting.
     */
    private List<String> list;

    public MemorySearchHistoryViewHolder(Activity activity, View itemView, BaseAdapter.OnItemClickListener onItemClickListener, List<String> list) {
        super(itemView);
        this.itemView = itemView;
        this.activity = activity;
        this.onItemClickListener = onItemClickListener;
        this.list = list;
    }

    @Override
    public void init(final int position) {
       tvHistory=itemView.findViewById(R.id.tvHistory);
       tvHistory.setText(list.get(position));

        // The listener receives the row view and the position rather than the term itself; the
        // tapped term is list.get(position).
        itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onItemClickListener.onItemClick(itemView,position);
            }
        });
    }
}
