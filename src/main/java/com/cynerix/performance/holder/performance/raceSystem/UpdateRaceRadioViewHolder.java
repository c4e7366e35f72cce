/*
 * Shows one single-choice field of the UpdateRaceSingle form list. init fills in the label, the
 * required marker, and either the chosen value or a prompt. It then copies the labels of the
 * entry's options into valueList. A tap on the row opens a RaceSystemRadioDialog over that list,
 * titled with the field name. The label picked there is shown in the row and stored as the entry's
 * value, so the value holds an option label rather than an option object.
 */
package com.cynerix.performance.holder.performance.raceSystem;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.view.single.UpdateRaceSingle;
import com.cynerix.performance.view.widget.dialog.RaceSystemRadioDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 单选
 */
public class UpdateRaceRadioViewHolder extends BaseViewHolder {

    private Activity activity;
    private View itemView;
    //是否为必填
    private TextView tvXing;
    //key和value
    private TextView tvKey;
    private TextView tvValue;
    private LinearLayout llRadio;

    private BaseAdapter.OnItemClickListener onItemClickListener;

    public UpdateRaceRadioViewHolder(Activity activity, View itemView, BaseAdapter.OnItemClickListener onItemClickListener) {
        super(itemView);
        this.activity = activity;
        this.itemView = itemView;
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Labels of the options for the entry currently bound. The list is rebuilt on every init, so a
     * recycled row never offers the previous entry's choices.
     */
    private List<String> valueList = new ArrayList<>();

    @Override
    public void init(final int position) {
        tvKey = itemView.findViewById(R.id.tvKey);
        tvValue = itemView.findViewById(R.id.tvValue);
        tvXing = itemView.findViewById(R.id.tvXing);

        if (UpdateRaceSingle.getInstance().getUpdateRace().get(position).isIs_required()){
            tvXing.setVisibility(View.VISIBLE);
        }else {
            tvXing.setVisibility(View.GONE);
        }

        llRadio = itemView.findViewById(R.id.llRadio);

        tvKey.setText(UpdateRaceSingle.getInstance().getUpdateRace().get(position).getName());
        // An empty value means no choice yet. The prompt is shown but not saved into the entry.
        if (UpdateRaceSingle.getInstance().getUpdateRace().get(position).getValue().equals("")) {
            tvValue.setText("请选择" + UpdateRaceSingle.getInstance().getUpdateRace().get(position).getName());
        } else {
            tvValue.setText(UpdateRaceSingle.getInstance().getUpdateRace().get(position).getValue());
        }

        valueList = new ArrayList<>();
        // valueList keeps the order of the entry's options. An empty option list gives an empty
        // valueList.
        for (int i = 0; i < UpdateRaceSingle.getInstance().getUpdateRace().get(position).getOptionsBeans().size(); i++) {
            valueList.add(UpdateRaceSingle.getInstance().getUpdateRace().get(position).getOptionsBeans().get(i).getLabel());
        }

        llRadio.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                //弹窗选择
                final RaceSystemRadioDialog dialog = new RaceSystemRadioDialog(activity, R.style.Dialog_NoTitle, valueList, UpdateRaceSingle.getInstance().getUpdateRace().get(position).getName());
                dialog.show();
                // The listener is set right after show, since show does not wait for a choice.
                // getMode then closes the dialog and updates both the row text and the entry.
                dialog.setModeListener(new RaceSystemRadioDialog.IModeSelection() {
                    @Override
                    public void getMode(String str) {
                        dialog.dismiss();
                        tvValue.setText(str);
                        //保存数据
                        UpdateRaceSingle.getInstance().getUpdateRace().get(position).setValue(str);
                    }
                });
            }
        });

    }
}
