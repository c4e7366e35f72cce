/*
 * Binds one option row of a multi-select field. The row shows the option's label, and ticking or
 * unticking it adds or removes that label in a set shared by every row of the same race-system
 * entry. After each change the whole set goes through Mutils.getString and is stored as that
 * entry's value.
 */
package com.cynerix.performance.holder.info;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cynerix.performance.R;
import com.cynerix.performance.bean.home.RaceSystemBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.view.single.RaceSystemSingle;

import java.util.HashSet;
import java.util.List;
import java.util.WeakHashMap;

public class CheckBoxViewHolder extends BaseViewHolder {
    private View itemView;
    private List<RaceSystemBean.DataBean.SignItemsBean.OptionsBean>list;
    private TextView tvText;
    private CheckBox tbCheck;
    /**
     * Which entry of RaceSystemSingle's race-system list this option belongs to; init reads that
     * entry and writes to it.
     */
    private int index;
    private LinearLayout llCheck;

    public CheckBoxViewHolder(View itemView, List<RaceSystemBean.DataBean.SignItemsBean.OptionsBean>list, int index) {
        super(itemView);
        this.itemView=itemView;
        this.list=list;
        this.index=index;
    }

    /**
     * Labels ticked for this item. All holders of the same item share one set, which starts
     * empty.
     */
    private static final WeakHashMap<Object,HashSet<String>>CHECKS=new WeakHashMap<>();
    private HashSet<String>check=new HashSet<>();

    @Override
    public void init(final int position) {
        tvText=itemView.findViewById(R.id.tvText);
        tbCheck=itemView.findViewById(R.id.tbCheck);
        llCheck=itemView.findViewById(R.id.llCheck);
        Object item=RaceSystemSingle.getInstance().getRaceSystem().get(index);
        check=CHECKS.get(item);
        if (check==null){
            check=new HashSet<>();
            CHECKS.put(item,check);
        }
        tbCheck.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // A CheckBox flips its own checked state before the click listener runs, so
                // isChecked already gives the new state here.
                if (tbCheck.isChecked()){
                    check.add(list.get(position).getLabel());
                }else {
                    check.remove(list.get(position).getLabel());
                }
                RaceSystemSingle.getInstance().getRaceSystem().get(index).setValue(Mutils.getString(check));
            }
        });
        // Tapping the surrounding row toggles the box by hand and then updates the set the same
        // way. Labels are kept in a HashSet, so two options with the same label share one entry.
        llCheck.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (tbCheck.isChecked()){
                    tbCheck.setChecked(false);
                    check.remove(list.get(position).getLabel());
                }else {
                    tbCheck.setChecked(true);
                    check.add(list.get(position).getLabel());
                }
                RaceSystemSingle.getInstance().getRaceSystem().get(index).setValue(Mutils.getString(check));
            }
        });
        tvText.setText(list.get(position).getLabel());
    }
}
