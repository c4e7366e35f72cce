/*
 * Builds one multiple-choice field of the race form from the shared RaceSystemSingle field list.
 * init reads the field at the given position, shows its name and required marker, and hands its
 * options to a CheckBoxAdapter in a vertical inner list. This holder attaches no click listener of
 * its own. Any selection handling belongs to the inner adapter, which is given the field position
 * along with the options.
 */
package com.cynerix.performance.holder.performance.raceSystem;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.adapter.info.CheckBoxAdapter;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.view.single.RaceSystemSingle;

public class RaceSystemCheckBoxViewHolder extends BaseViewHolder {
    private View itemView;
    private Activity activity;
    private BaseAdapter.OnItemClickListener onItemClickListener;


    private RecyclerView rvCheckBox;
    private TextView tvName;
    private CheckBoxAdapter checkBoxAdapter;
    private TextView tvXing;

    public RaceSystemCheckBoxViewHolder(Activity activity, View itemView, BaseAdapter.OnItemClickListener onItemClickListener) {
        super(itemView);
        this.activity=activity;
        this.itemView=itemView;
        this.onItemClickListener=onItemClickListener;
    }

    @Override
    public void init(final int position) {
        rvCheckBox=(RecyclerView)itemView.findViewById(R.id.rvCheckBox);
        tvName=(TextView)itemView.findViewById(R.id.tvName);
        tvXing=(TextView)itemView.findViewById(R.id.tvXing);

        // The tvXing marker is visible only for fields flagged as required and is hidden
        // otherwise.
        if (RaceSystemSingle.getInstance().getRaceSystem().get(position).isIs_required()){
            tvXing.setVisibility(View.VISIBLE);
        }else {
            tvXing.setVisibility(View.GONE);
        }
        tvName.setText(RaceSystemSingle.getInstance().getRaceSystem().get(position).getName());

        LinearLayoutManager manager = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
        rvCheckBox.setLayoutManager(manager);
        // A fresh adapter is created on every bind, so a recycled row never shows a previous
        // field's options.
        checkBoxAdapter=new CheckBoxAdapter(activity,RaceSystemSingle.getInstance().getRaceSystem().get(position).getOptions(),position);
        rvCheckBox.setAdapter(checkBoxAdapter);
        rvCheckBox.setNestedScrollingEnabled(false);

    }
}
