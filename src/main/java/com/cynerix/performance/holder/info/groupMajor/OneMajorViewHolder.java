/*
 * Binds a top-level major row, showing its name and either making the title clickable as a leaf or
 * nesting a vertical list of its second-level children built by TwoMajorAdapter. Leaf taps reach
 * the OnChildClickListener with this row's position. This holder attaches no listener to the
 * nested adapter, so taps inside the nested list are handled by whatever TwoMajorAdapter's rows
 * do.
 */
package com.cynerix.performance.holder.info.groupMajor;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.adapter.info.groupMajor.TwoMajorAdapter;
import com.cynerix.performance.bean.home.MajorBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.utils.NoDoubleClickListener;

import java.util.List;

public class OneMajorViewHolder extends BaseViewHolder {

    private View itemView;
    private BaseAdapter.OnItemClickListener onItemClickListener;
    private BaseAdapter.OnChildClickListener onChildClickListener;
    private TextView tvOne;
    private RecyclerView rvOne;
    private List<MajorBean.DataBean> list;
    private Activity activity;
    private TwoMajorAdapter twoMajorAdapter;

    public OneMajorViewHolder(Activity activity, View itemView, BaseAdapter.OnItemClickListener onItemClickListener, BaseAdapter.OnChildClickListener onChildClickListener, List<MajorBean.DataBean> list) {
        super(itemView);
        this.itemView = itemView;
        this.list = list;
        this.activity = activity;
        this.onItemClickListener = onItemClickListener;
        this.onChildClickListener = onChildClickListener;
    }

    @Override
    public void init(final int position) {
        tvOne = itemView.findViewById(R.id.tvOne);
        rvOne = itemView.findViewById(R.id.rvOne);

        tvOne.setText(list.get(position).getName());

        // Only a null child list counts as a leaf; an empty list still shows an empty nested list.
        if(list.get(position).getChild() == null) {
            rvOne.setVisibility(View.GONE);
            tvOne.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    // tvOne is reported as the clicked view, and position is the index captured at
                    // bind time.
                    onChildClickListener.onChildClick(tvOne, position);
                }
            });
        } else {
            rvOne.setVisibility(View.VISIBLE);
            // Removes any listener left from a previous leaf binding of this recycled holder, so a
            // parent row does not report itself as clicked.
            tvOne.setOnClickListener(null);
            LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
            rvOne.setLayoutManager(layoutManager);
            // A fresh adapter is built from this item's children on every bind.
            twoMajorAdapter = new TwoMajorAdapter(activity, list.get(position).getChild());
            rvOne.setAdapter(twoMajorAdapter);
            // Disabling nested scrolling stops the inner list from passing nested scroll events to
            // its scrolling parent.
            rvOne.setNestedScrollingEnabled(false);
        }
    }
}
