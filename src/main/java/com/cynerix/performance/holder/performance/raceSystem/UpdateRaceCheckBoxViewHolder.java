/*
 * Binds one multi-choice field of the UpdateRaceSingle form list. It shows the label and required
 * marker of the entry at the given position. It then builds a vertical nested RecyclerView whose
 * UpdateRaceCheckBoxAdapter gets that entry's option list together with the position. The holder
 * stores no choice itself; it only passes the options and position on.
 */
package com.cynerix.performance.holder.performance.raceSystem;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.adapter.info.UpdateRaceCheckBoxAdapter;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.view.single.UpdateRaceSingle;

/**
 * @Description: 多选
 */
public class UpdateRaceCheckBoxViewHolder extends BaseViewHolder {

    private Activity activity;
    private View itemView;
    //是否为必填
    private TextView tvXing;
    //key和value
    private TextView tvName;
    private RecyclerView rvCheckBox;

    private UpdateRaceCheckBoxAdapter updateRaceCheckBoxAdapter;

    private BaseAdapter.OnItemClickListener onItemClickListener;

    public UpdateRaceCheckBoxViewHolder(Activity activity, View itemView, BaseAdapter.OnItemClickListener onItemClickListener) {
        super(itemView);
        this.activity = activity;
        this.itemView = itemView;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void init(final int position) {
        rvCheckBox = itemView.findViewById(R.id.rvCheckBox);
        tvName = itemView.findViewById(R.id.tvName);
        tvXing = itemView.findViewById(R.id.tvXing);

        if (UpdateRaceSingle.getInstance().getUpdateRace().get(position).isIs_required()){
            tvXing.setVisibility(View.VISIBLE);
        }else {
            tvXing.setVisibility(View.GONE);
        }

        tvName.setText(UpdateRaceSingle.getInstance().getUpdateRace().get(position).getName());

        LinearLayoutManager layoutManager= new LinearLayoutManager(activity,RecyclerView.VERTICAL,false);
        rvCheckBox.setLayoutManager(layoutManager);

        // A fresh adapter is made on every bind, so a recycled row never keeps the previous
        // entry's options. The row position is handed to the adapter as well.
        updateRaceCheckBoxAdapter = new UpdateRaceCheckBoxAdapter(activity, UpdateRaceSingle.getInstance().getUpdateRace().get(position).getOptionsBeans(),position);
        rvCheckBox.setAdapter(updateRaceCheckBoxAdapter);
        // With nested scrolling off, the outer list scrolls as one unit while the inner list lays
        // out all its options inside the row.
        rvCheckBox.setNestedScrollingEnabled(false);

    }
}
