/*
 * Builds one date field of the race form from the shared RaceSystemSingle list. init shows the
 * field name, a required marker and either the stored value or a prompt, and a tap on the row
 * opens a year-month-day picker through showTime. A picked date is formatted, written back into
 * the same field of the singleton and shown in the row. The singleton list is therefore where the
 * chosen value lives between binds. The FragmentManager passed in is used only to show that picker
 * dialog.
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
import com.cynerix.performance.view.single.RaceSystemSingle;

public class RaceSystemDateViewHolder extends BaseViewHolder {
    private View itemView;
    private Activity activity;
    private BaseAdapter.OnItemClickListener onItemClickListener;
    private FragmentManager fragmentManager;

    private LinearLayout llDate;
    private TextView tvKey;
    private TextView tvValue;
    private TextView tvXing;

    public RaceSystemDateViewHolder(Activity activity, View itemView, BaseAdapter.OnItemClickListener onItemClickListener,FragmentManager fragmentManager) {
        super(itemView);
        this.activity=activity;
        this.itemView=itemView;
        this.onItemClickListener=onItemClickListener;
        this.fragmentManager=fragmentManager;
    }

    @Override
    public void init(final int position) {
        llDate=(LinearLayout)itemView.findViewById(R.id.llDate);
        tvKey=(TextView)itemView.findViewById(R.id.tvKey);
        tvValue=(TextView)itemView.findViewById(R.id.tvValue);
        tvXing=(TextView)itemView.findViewById(R.id.tvXing);

        if (RaceSystemSingle.getInstance().getRaceSystem().get(position).isIs_required()){
            tvXing.setVisibility(View.VISIBLE);
        }else {
            tvXing.setVisibility(View.GONE);
        }
        tvKey.setText(RaceSystemSingle.getInstance().getRaceSystem().get(position).getName());
        // An empty stored value shows a prompt made of a fixed prefix plus the field name; for
        // example, a field named "Birthday" shows the prefix followed by "Birthday". The prompt is
        // only displayed and is never written to the singleton.
        if (RaceSystemSingle.getInstance().getRaceSystem().get(position).getValue().equals("")){
            tvValue.setText("请选择"+RaceSystemSingle.getInstance().getRaceSystem().get(position).getName());
        }else {
            tvValue.setText(RaceSystemSingle.getInstance().getRaceSystem().get(position).getValue());
        }

        llDate.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The field name is read at tap time and used as the picker title. The position
                // captured at bind is passed on so the picker callback writes to the same field.
                showTime(RaceSystemSingle.getInstance().getRaceSystem().get(position).getName(),position);
            }
        });

    }

    /**
     * Builds and shows the picker with the field name as its title and wheels that don't wrap. Its
     * range runs from 1940-1-1 to the moment of the tap, and that moment is also the initial
     * selection, so dates after the tap can't be picked.
     */
    private void showTime(String txt,final int position) {
        TimePickerDialog mDialogYearMonthDay = new TimePickerDialog.Builder()
                .setType(Type.YEAR_MONTH_DAY)
                .setCallBack(new OnDateSetListener() {
                    @Override
                    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
                        // Mutils.getDate turns the picked millisecond timestamp into the text that
                        // is both stored and displayed, so the row and the singleton hold the same
                        // string.
                        String text = Mutils.getDate(millseconds);
                        RaceSystemSingle.getInstance().getRaceSystem().get(position).setValue(text);
                        tvValue.setText(text);
                    }
                })
                .setThemeColor(activity.getResources().getColor(R.color.color_66))
                .setWheelItemTextNormalColor(activity.getResources().getColor(R.color.color_66))
                .setWheelItemTextSelectorColor(activity.getResources().getColor(R.color.black))
                .setWheelItemTextSize(13)
                .setTitleStringId(txt)
                .setCyclic(false)
                .setMinMillseconds(DateUtils.convertDateToLong("1940-1-1"))
                .setCurrentMillseconds(System.currentTimeMillis())
                .setMaxMillseconds( System.currentTimeMillis())
                .build();
        mDialogYearMonthDay.show(fragmentManager, "hours_mins");

    }

}
