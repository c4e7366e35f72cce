/*
 * Shows one option row of a multi-select field and keeps the field's selected labels in sync. The
 * field is the object at index in the UpdateRaceSingle list. Its label set is looked up in CHECKS,
 * or created there, on each bind. Tapping the checkbox or the row adds or removes this option's
 * label. The whole set is then joined by Mutils.getString and written back with setValue on that
 * field.
 */
package com.cynerix.performance.holder.info;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cynerix.performance.R;
import com.cynerix.performance.bean.me.MyRaceDetailBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.utils.Mutils;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.view.single.UpdateRaceSingle;

import java.util.HashSet;
import java.util.List;
import java.util.WeakHashMap;

/**
 * 竖排复选框
 */
public class UpdateCheckBoxViewHolder extends BaseViewHolder {
    /**
     * Holds the labels selected for this item. All holders of the same item share one set, which
     * keeps each label only once and has no fixed order.
     */
    private static final WeakHashMap<Object, HashSet<String>> CHECKS = new WeakHashMap<>();
    /**
     * Replaced in init by the shared set for the field, so this initial set is not kept once a row
     * is bound.
     */
    private HashSet<String> check = new HashSet<>();

    private View itemView;
    private List<MyRaceDetailBean.DataBean.SignItemsBean.OptionsBean> list;
    /**
     * Position of the field in the UpdateRaceSingle list; all rows of one field share it.
     */
    private int index;

    private TextView tvText;
    private CheckBox tbCheck;
    private LinearLayout llCheck;

    public UpdateCheckBoxViewHolder(View itemView, List<MyRaceDetailBean.DataBean.SignItemsBean.OptionsBean> list, int index) {
        super(itemView);
        this.itemView = itemView;
        this.list = list;
        this.index = index;
    }

    @Override
    public void init(final int position) {
        tvText = itemView.findViewById(R.id.tvText);
        tbCheck = itemView.findViewById(R.id.tbCheck);
        llCheck = itemView.findViewById(R.id.llCheck);
        // index must be in range for that list, or get throws.
        Object item = UpdateRaceSingle.getInstance().getUpdateRace().get(index);
        // Lookup uses the field object's equals and hashCode. The entry can vanish once nothing
        // else holds the field strongly, and a new empty set is made then.
        check = CHECKS.get(item);
        if (check == null) {
            check = new HashSet<>();
            CHECKS.put(item, check);
        }

        tbCheck.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The checkbox toggles itself before its click listener runs, so isChecked is
                // already the new state.
                if (tbCheck.isChecked()) {
                    check.add(list.get(position).getLabel());
                } else {
                    check.remove(list.get(position).getLabel());
                }

                // The value is rebuilt from the full set each time, not appended, so removals are
                // reflected.
                UpdateRaceSingle.getInstance().getUpdateRace()
                        .get(index)
                        .setValue(Mutils.getString(check));
            }
        });

        llCheck.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // A row tap does not toggle the checkbox by itself, so it is flipped here by hand
                // and the set updated to match.
                if (tbCheck.isChecked()) {
                    tbCheck.setChecked(false);
                    check.remove(list.get(position).getLabel());
                } else {
                    tbCheck.setChecked(true);
                    check.add(list.get(position).getLabel());
                }

                UpdateRaceSingle.getInstance().getUpdateRace()
                        .get(index)
                        .setValue(Mutils.getString(check));
            }
        });

        // The label shown is the same one stored in the set, so two options with equal labels
        // count as one entry.
        tvText.setText(list.get(position).getLabel());
    }

}
