/*
 * Binds one multi-line text field of the UpdateRaceSingle form list to a recycled row. The label,
 * required marker and stored value come from the entry at the given position. A TextWatcher added
 * after the value is filled in writes each change, trimmed, back into that entry. The watcher is
 * kept in a field across binds, so this holder has at most one watcher attached, and it targets
 * the latest position.
 */
package com.cynerix.performance.holder.performance.raceSystem;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cynerix.performance.R;
import com.cynerix.performance.adapter.base.BaseAdapter;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.view.single.UpdateRaceSingle;

/**
 * @Description: 多行输入
 */
public class UpdateRaceTextAreaViewHolder extends BaseViewHolder {

    private Activity activity;
    private View itemView;
    //是否为必填
    private TextView tvXing;
    //key和value
    private TextView tvKey;
    private EditText tvValue;
    private TextWatcher textWatcher;

    private BaseAdapter.OnItemClickListener onItemClickListener;

    public UpdateRaceTextAreaViewHolder(Activity activity, View itemView, BaseAdapter.OnItemClickListener onItemClickListener) {
        super(itemView);
        this.activity = activity;
        this.itemView = itemView;
        this.onItemClickListener = onItemClickListener;
    }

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

        tvKey.setText(UpdateRaceSingle.getInstance().getUpdateRace().get(position).getName());
        // The old watcher comes off before setText. If it stayed on, filling in the field would
        // save this entry's text into the previously bound entry.
        if (textWatcher != null) {
            tvValue.removeTextChangedListener(textWatcher);
        }
        tvValue.setText(UpdateRaceSingle.getInstance().getUpdateRace().get(position).getValue());

        // Assigning inside the call keeps the field pointing at the watcher now on the EditText,
        // which the next bind removes.
        tvValue.addTextChangedListener(textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the stored copy is trimmed; the EditText keeps exactly what the user typed.
                UpdateRaceSingle.getInstance().getUpdateRace().get(position).setValue(tvValue.getText().toString().trim());
            }
        });
    }
}
