/*
 * Binds one catalogue row from a shared list. It shows a 1-based index, the entry's name, and a
 * highlight color on both texts when the entry is checked. A tap is forwarded to the adapter's
 * OnItemClickListener with the row position.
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

import java.util.List;

public class SelectCatalogueViewHolder extends BaseViewHolder {

    private Activity activity;
    private BaseAdapter.OnItemClickListener onItemClickListener;
    private List<CatalogBean.DataBean.ListBean> list;
    private View itemView;
    private TextView tvIndex;
    private TextView tvTitle;

    public SelectCatalogueViewHolder(Activity activity, View itemView, BaseAdapter.OnItemClickListener onItemClickListener, List<CatalogBean.DataBean.ListBean> list) {
        super(itemView);
        this.activity = activity;
        this.itemView = itemView;
        this.onItemClickListener = onItemClickListener;
        this.list = list;
    }

    @Override
    public void init(int position) {
        tvIndex = (TextView) itemView.findViewById(R.id.tvIndex);
        tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);

        // The index is 1-based, so position 0 shows "1" and position 4 shows "5".
        tvIndex.setText((position + 1) + "");
        tvTitle.setText(list.get(position).getName());

        // Both branches set colors on both views, so a recycled row cannot keep the highlight of
        // an entry that was checked earlier.
        if (list.get(position).isCheck()) {
            tvTitle.setTextColor(activity.getResources().getColor(R.color.stage_main));
            tvIndex.setTextColor(activity.getResources().getColor(R.color.stage_main));
        } else {
            tvTitle.setTextColor(activity.getResources().getColor(R.color.color_66));
            tvIndex.setTextColor(activity.getResources().getColor(R.color.color_66));
        }

        itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The position passed on is the one captured at this bind, not recomputed at click
                // time.
                onItemClickListener.onItemClick(itemView, position);
            }
        });
    }
}
