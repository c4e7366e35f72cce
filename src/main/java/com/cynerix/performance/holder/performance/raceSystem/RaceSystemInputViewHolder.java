/*
 * Builds one free-text field of the race form. init shows the field name and required marker,
 * loads the stored value into the EditText, and attaches a TextWatcher. The watcher copies every
 * edit, trimmed, back into the same field of the shared RaceSystemSingle list. One watcher is kept
 * per holder and replaced on each bind.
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
import com.cynerix.performance.view.single.RaceSystemSingle;

public class RaceSystemInputViewHolder extends BaseViewHolder {
    private View itemView;
    private Activity activity;
    private BaseAdapter.OnItemClickListener onItemClickListener;

    private TextView tvKey;
    private EditText tvValue;
    private TextView tvXing;
    private TextWatcher textWatcher;

    public RaceSystemInputViewHolder(Activity activity, View itemView, BaseAdapter.OnItemClickListener onItemClickListener) {
        super(itemView);
        this.activity=activity;
        this.itemView=itemView;
        this.onItemClickListener=onItemClickListener;
    }

    @Override
    public void init(final int position) {
        tvKey=(TextView)itemView.findViewById(R.id.tvKey);
        tvValue=(EditText)itemView.findViewById(R.id.tvValue);
        tvXing=(TextView)itemView.findViewById(R.id.tvXing);

        if (RaceSystemSingle.getInstance().getRaceSystem().get(position).isIs_required()){
            tvXing.setVisibility(View.VISIBLE);
        }else {
            tvXing.setVisibility(View.GONE);
        }
        tvKey.setText(RaceSystemSingle.getInstance().getRaceSystem().get(position).getName());
        // The old watcher must be detached before setText, because setText fires it. If this
        // holder was last bound to field 2 and is now bound to field 5, field 5's text would
        // otherwise be written into field 2.
        if (textWatcher != null) {
            tvValue.removeTextChangedListener(textWatcher);
        }
        tvValue.setText(RaceSystemSingle.getInstance().getRaceSystem().get(position).getValue());

        textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the stored copy is trimmed; the EditText keeps any leading or trailing
                // spaces the user typed.
                RaceSystemSingle.getInstance().getRaceSystem().get(position).setValue(tvValue.getText().toString().trim());
            }
        };
        tvValue.addTextChangedListener(textWatcher);
    }
}
