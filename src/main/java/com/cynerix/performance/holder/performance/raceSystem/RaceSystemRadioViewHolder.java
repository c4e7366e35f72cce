/*
 * Builds one single-choice field of the race form. init shows the field name, the required marker
 * and either the stored value or a prompt, and collects the option labels into valueList. A tap on
 * the row opens a RaceSystemRadioDialog listing those labels. The chosen label closes the dialog,
 * replaces the row text and is written as the field's value in the shared RaceSystemSingle list.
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
import com.cynerix.performance.view.single.RaceSystemSingle;
import com.cynerix.performance.view.widget.dialog.RaceSystemRadioDialog;

import java.util.ArrayList;
import java.util.List;

public class RaceSystemRadioViewHolder extends BaseViewHolder {
    private View itemView;
    private Activity activity;
    private BaseAdapter.OnItemClickListener onItemClickListener;

    private LinearLayout llRadio;
    private TextView tvKey;
    private TextView tvValue;
    private TextView tvXing;

    /**
     * The same list object is kept across binds of this holder and is passed to each dialog it
     * opens.
     */
    private List<String> valueList=new ArrayList<>();

    public RaceSystemRadioViewHolder(Activity activity,View itemView,BaseAdapter.OnItemClickListener onItemClickListener) {
        super(itemView);
        this.activity=activity;
        this.itemView=itemView;
        this.onItemClickListener=onItemClickListener;
    }

    @Override
    public void init(final int position) {
        tvKey=(TextView)itemView.findViewById(R.id.tvKey);
        tvValue=(TextView)itemView.findViewById(R.id.tvValue);
        tvXing=(TextView)itemView.findViewById(R.id.tvXing);

        if (RaceSystemSingle.getInstance().getRaceSystem().get(position).isIs_required()){
            tvXing.setVisibility(View.VISIBLE);
        }else {
            tvXing.setVisibility(View.GONE);
        }
        llRadio=(LinearLayout)itemView.findViewById(R.id.llRadio);
        tvKey.setText(RaceSystemSingle.getInstance().getRaceSystem().get(position).getName());
        // An empty value shows a prompt made of a fixed prefix and the field name. The prompt is
        // only displayed and is never stored.
        if (RaceSystemSingle.getInstance().getRaceSystem().get(position).getValue().equals("")){
            tvValue.setText("请选择"+RaceSystemSingle.getInstance().getRaceSystem().get(position).getName());
        }else {
            tvValue.setText(RaceSystemSingle.getInstance().getRaceSystem().get(position).getValue());
        }


        // rebuild the option labels so a rebound holder does not keep stale entries
        valueList.clear();
        for (int i=0;i<RaceSystemSingle.getInstance().getRaceSystem().get(position).getOptions().size();i++){
            valueList.add(RaceSystemSingle.getInstance().getRaceSystem().get(position).getOptions().get(i).getLabel());
        }

        llRadio.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // A new dialog is created on each tap, titled with the field name. Its listener is
                // attached right after show, within the same click handler, so it is in place
                // before the user can pick anything.
                final RaceSystemRadioDialog dialog = new RaceSystemRadioDialog(activity, R.style.Dialog_NoTitle, valueList, RaceSystemSingle.getInstance().getRaceSystem().get(position).getName());
                dialog.show();
                dialog.setModeListener(new RaceSystemRadioDialog.IModeSelection() {
                    @Override
                    public void getMode(String mode) {
                        dialog.dismiss();
                        // The stored value is the option's label text. For example, choosing the
                        // entry built from index 1 stores the same string as
                        // getOptions().get(1).getLabel().
                        tvValue.setText(mode);
                        RaceSystemSingle.getInstance().getRaceSystem().get(position).setValue(mode);
                    }
                });
            }
        });
    }
}
