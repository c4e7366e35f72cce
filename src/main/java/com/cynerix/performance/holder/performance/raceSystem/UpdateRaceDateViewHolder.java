/*
 * Shows one date field of the UpdateRaceSingle form list and lets the user pick its value. init
 * fills in the label, the required marker, and either the stored date or a prompt built from the
 * field name. Tapping the row opens a year-month-day TimePickerDialog through the FragmentManager
 * given to the constructor. The chosen time is turned into text by Mutils.getDate, stored as the
 * entry's value and shown in the row at once, so the entry and the screen match without a rebind.
 */
package com.cynerix.performance.holder.performance.raceSystem;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.utils.DateUtils;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.view.single.UpdateRaceSingle;

/**
 * @Description: 日期选择
 */
public class UpdateRaceDateViewHolder extends BaseViewHolder {

    private Activity activity;
    private View itemView;
    //是否为必填
    private TextView tvXing;
    //key和value
    private TextView tvKey;
    private TextView tvValue;
    //选择日期
    private LinearLayout llDate;

    private BaseAdapter.OnItemClickListener onItemClickListener;

    /**
     * Used only to show the picker dialog fragment.
     */
    private FragmentManager fragmentManager;

    public UpdateRaceDateViewHolder(Activity activity, View itemView, BaseAdapter.OnItemClickListener onItemClickListener, FragmentManager fragmentManager) {
        super(itemView);
        this.activity = activity;
        this.itemView = itemView;
        this.onItemClickListener = onItemClickListener;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public void init(final int position) {
        llDate = itemView.findViewById(R.id.llDate);
        tvKey = itemView.findViewById(R.id.tvKey);
        tvValue = itemView.findViewById(R.id.tvValue);
        tvXing = itemView.findViewById(R.id.tvXing);

        if (UpdateRaceSingle.getInstance().getUpdateRace().get(position).isIs_required()){
            tvXing.setVisibility(View.VISIBLE);
        }else {
            tvXing.setVisibility(View.GONE);
        }

        tvKey.setText(UpdateRaceSingle.getInstance().getUpdateRace().get(position).getName());
        // An empty value shows a prompt instead: a fixed prefix followed by the field name. The
        // prompt is display text only and is never written into the entry.
        if (UpdateRaceSingle.getInstance().getUpdateRace().get(position).getValue().equals("")) {
            tvValue.setText("请选择" + UpdateRaceSingle.getInstance().getUpdateRace().get(position).getName());
        } else {
            tvValue.setText(UpdateRaceSingle.getInstance().getUpdateRace().get(position).getValue());
        }

        llDate.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The field name becomes the picker title. The captured position makes the
                // callback write into the entry this row was bound to.
                showTime(UpdateRaceSingle.getInstance().getUpdateRace().get(position).getName(),position);
            }
        });

    }

    //时间选择器
    private void showTime(String str,final int position) {
        // The range runs from a fixed earliest date up to the current time, and the wheels start
        // at the current time, so no future date can be picked. With cyclic off, the wheels do not
        // wrap past their ends.
        TimePickerDialog mDialogAll = new TimePickerDialog.Builder()
                .setType(Type.YEAR_MONTH_DAY)
                .setCallBack(new OnDateSetListener() {
                    @Override
                    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                        // The picker reports milliseconds. The text that is saved and shown is
                        // whatever Mutils.getDate returns for them.
                        String date = Mutils.getDate(millseconds);
                        //保存
                        UpdateRaceSingle.getInstance().getUpdateRace().get(position).setValue(date);
                        tvValue.setText(date);
                    }
                })
                .setThemeColor(activity.getResources().getColor(R.color.color_66))
                .setWheelItemTextNormalColor(activity.getResources().getColor(R.color.color_66))
                .setWheelItemTextSelectorColor(activity.getResources().getColor(R.color.black))
                .setWheelItemTextSize(13)
                .setTitleStringId(str)
                .setCyclic(false)
                .setMinMillseconds(DateUtils.convertDateToLong("1940-1-1"))
                .setCurrentMillseconds(System.currentTimeMillis())
                .setMaxMillseconds(System.currentTimeMillis())
                .build();

        // The tag names the dialog fragment inside the FragmentManager.
        mDialogAll.show(fragmentManager, "hours_mins");
    }

}
