/*
 * Binds the footer under a reply list. It shows a count link built from the total given at
 * construction and reports taps on it to the child listener with the bound position.
 */
package com.cynerix.performance.holder.performance;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.utils.NoDoubleClickListener;

public class MyForeignWorkTwoFooterViewHolder extends BaseViewHolder {
    private Activity activity;
    private View itemView;
    private BaseAdapter.OnChildClickListener onChildClickListener;
    /**
     * Fixed when the holder is built; init does not read a new count, so a changed total needs a
     * new holder.
     */
    private int total;
    private TextView tvCount;

    public MyForeignWorkTwoFooterViewHolder(Activity activity, View itemView, BaseAdapter.OnChildClickListener onChildClickListener, int total) {
        super(itemView);
        this.activity = activity;
        this.itemView = itemView;
        this.onChildClickListener = onChildClickListener;
        this.total = total;
    }

    @Override
    public void init(int position) {
        tvCount = itemView.findViewById(R.id.tvCount);
        // The total sits between two fixed phrases and is followed by ">".
        tvCount.setText("共" + total + "条回复" + ">");
        // The tapped view is the count text, so the receiver can tell this footer tap from other
        // child clicks.
        tvCount.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                onChildClickListener.onChildClick(tvCount, position);
            }
        });
    }
}
