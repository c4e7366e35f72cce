/*
 * Binds one option row of a multiple-choice form field. init shows the option name and its checked
 * state from list, and disables the box when flag is 2. A tap on either the box or its surrounding
 * layout writes the new checked state into the options held by OtherInfoSingle. Those writes go to
 * OtherInfoSingle's works list at index rather than to list, so the shown and stored states match
 * only while both hold the same entries.
 */
package com.cynerix.performance.holder.home;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cynerix.performance.R;
import com.cynerix.performance.bean.home.CompetitionDetailBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.view.single.OtherInfoSingle;

import java.util.List;

public class CheckBoxViewHolder extends BaseViewHolder {
    private View itemView;
    private TextView tvText;
    private CheckBox tbCheck;
    private LinearLayout llCheck;
    private List<CompetitionDetailBean.DataBean.ExtraFormsBean.OptionsBean> list;
    /**
     * Position of the parent form field in OtherInfoSingle's works list. position then picks the
     * option within that field.
     */
    private int index ;
    /**
     * A value of 2 disables the check box; any other value leaves it enabled.
     */
    private int flag;
    public CheckBoxViewHolder(View itemView, List<CompetitionDetailBean.DataBean.ExtraFormsBean.OptionsBean> list,int index ,int flag) {
        super(itemView);
        this.itemView = itemView;
        this.list = list;
        this.index = index ;
        this.flag = flag;
    }

    @Override
    public void init(final int position) {
        tvText = itemView.findViewById(R.id.tvText);
        tbCheck = itemView.findViewById(R.id.tbCheck);
        llCheck = itemView.findViewById(R.id.llCheck);
        if (flag == 2) {
            tbCheck.setEnabled(false);
        } else {
            tbCheck.setEnabled(true);
        }
        if (list.get(position).isChecked()){
            tbCheck.setChecked(true);
        }else{
            tbCheck.setChecked(false);
        }
        // When a CheckBox click callback runs, the box has already toggled itself, so isChecked
        // returns the new state and that state is stored.
        tbCheck.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                OtherInfoSingle.getInstance().getWorksList().get(index)
                        .getOptions().get(position).setChecked(tbCheck.isChecked());
            }
        });
        llCheck.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // A tap on the row flips the box by hand and stores the same value. For example,
                // an unchecked option becomes checked and its entry is set to true.
                if (tbCheck.isChecked()){
                    tbCheck.setChecked(false);
                    OtherInfoSingle.getInstance().getWorksList().get(index)
                            .getOptions().get(position).setChecked(false);
                }else{
                    tbCheck.setChecked(true);
                    OtherInfoSingle.getInstance().getWorksList().get(index)
                            .getOptions().get(position).setChecked(true);
                }
            }
        });
        tvText.setText(list.get(position).getOption_name());
    }
}
