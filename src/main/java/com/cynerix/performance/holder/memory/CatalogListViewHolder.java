/*
 * Binds one catalog row: the title comes from the entry at the same position in the DataBean's
 * list, and the index label shows that position counted from one. A tap on the row reports the row
 * view and its zero-based position to the adapter's listener.
 */
package com.cynerix.performance.holder.memory;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.bean.memory.CatalogBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.utils.NoDoubleClickListener;

public class CatalogListViewHolder  extends BaseViewHolder {

    private View itemView;
    private Activity activity;
    private CatalogBean.DataBean bean;
    private TextView tvTitle,tvIndex;
    private BaseAdapter.OnItemClickListener onItemClickListener;

    /**
     * A single DataBean is shared by every row, and each bound position must be a valid index into
     * its list.
     */
    public CatalogListViewHolder(Activity activity, View itemView, BaseAdapter.OnItemClickListener onItemClickListener, CatalogBean.DataBean bean) {
        super(itemView);
        this.itemView = itemView;
        this.activity = activity;
        this.bean = bean;
        this.onItemClickListener=onItemClickListener;
    }

    @Override
    public void init(int position) {

        tvIndex=itemView.findViewById(R.id.tvIndex);
        tvTitle=itemView.findViewById(R.id.tvTitle);

        // Numbering is one-based for display: position 0 shows "1", position 4 shows "5".
        tvIndex.setText((position+1)+"");
        // Every element of bean.getList() at a bound position must be a ListBean, or reading it
        // throws ClassCastException.
        tvTitle.setText(bean.getList().get(position).getName());
        itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onItemClickListener.onItemClick(itemView,position);
            }
        });
    }
}
