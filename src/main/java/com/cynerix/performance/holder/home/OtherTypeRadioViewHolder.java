/*
 * Binds one radio-style extra form field: the field title, the name of its checked option, and a
 * tap that opens a MingZuDialog listing every option name. Display reads from the `list` passed
 * in, but a choice in the dialog writes the checked flags into OtherInfoSingle's works list at the
 * same position, so both lists must line up index by index. A `flag` of 2 disables the row so the
 * dialog cannot be opened.
 */
package com.cynerix.performance.holder.home;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cynerix.performance.R;
import com.cynerix.performance.bean.home.CompetitionDetailBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.view.single.OtherInfoSingle;
import com.cynerix.performance.view.widget.dialog.GenderDialog;
import com.cynerix.performance.view.widget.dialog.MingZuDialog;

import java.util.ArrayList;
import java.util.List;

public class OtherTypeRadioViewHolder extends BaseViewHolder {

    private View itemView;
    private Activity activity;
    private LinearLayout llRadio;
    private TextView tvKey,tvValue;
    private List<CompetitionDetailBean.DataBean.ExtraFormsBean> list;
    /**
     * Option names of the most recently bound item; the dialog built on click reads this same
     * field.
     */
    private List<String> valueList = new ArrayList<>();
    /**
     * Display mode from the adapter; only the value 2 is checked, and it makes the row read-only.
     */
    private int flag;

    public OtherTypeRadioViewHolder(Activity activity, View itemView,
                                    List<CompetitionDetailBean.DataBean.ExtraFormsBean> list,int flag) {
        super(itemView);
        this.activity = activity;
        this.itemView = itemView;
        this.list = list;
        this.flag = flag;
    }

    @Override
    public void init(final int position) {
        llRadio = itemView.findViewById(R.id.llRadio);
        tvKey = itemView.findViewById(R.id.tvKey);
        tvValue = itemView.findViewById(R.id.tvValue);
        tvKey.setText(list.get(position).getTitle());
        // Cleared first because the holder is reused; without it, options from an earlier bind
        // would pile up in the dialog.
        valueList.clear();
        for (int i=0;i<list.get(position).getOptions().size();i++){
            valueList.add(list.get(position).getOptions().get(i).getOption_name());
            // If several options are checked, the last one wins; if none is, tvValue is not set
            // and keeps its previous text.
            if (list.get(position).getOptions().get(i).isChecked()){
                tvValue.setText(list.get(position).getOptions().get(i).getOption_name());
            }
        }
        // Enabled state is set on every bind so a recycled row never keeps the other mode; a
        // disabled view does not pass taps to its click listener.
        if (flag == 2){
            llRadio.setEnabled(false);
        }else {
            llRadio.setEnabled(true);
        }
        llRadio.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                MingZuDialog dialog = new MingZuDialog(activity, R.style.Dialog_NoTitle, valueList, list.get(position).getTitle());
                dialog.initView(valueList, new MingZuDialog.IModeSelection() {
                    @Override
                    public void getMode(String mode) {
                        tvValue.setText(mode);
                        // Each option whose name equals the chosen text is checked and every other
                        // option is unchecked, so two options with the same name would both end up
                        // checked.
                        for (int i=0;i<OtherInfoSingle.getInstance().getWorksList().get(position).getOptions().size();i++){
                            if (OtherInfoSingle.getInstance().getWorksList().get(position).getOptions().get(i).getOption_name().equals(mode)){
                                OtherInfoSingle.getInstance().getWorksList().get(position).getOptions().get(i).setChecked(true);
                            }else {
                                OtherInfoSingle.getInstance().getWorksList().get(position).getOptions().get(i).setChecked(false);
                            }
                        }

                    }
                });
                dialog.show();
            }
        });
    }

}
