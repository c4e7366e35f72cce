/*
 * Binds one short free-text form field in the same way as the large variant. init sets the title,
 * detaches the previous watcher, loads the stored value into the EditText, and disables it when
 * flag is 2. It then attaches a new watcher that stores the trimmed text into OtherInfoSingle's
 * works list at this position after each change.
 */
package com.cynerix.performance.holder.home;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cynerix.performance.R;
import com.cynerix.performance.bean.home.CompetitionDetailBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.view.single.OtherInfoSingle;

import java.util.List;

public class OtherTypeEditSmallViewHolder extends BaseViewHolder {
    private View itemView ;
    private TextView tvKey ;
    private EditText tvValue ;
    private List<CompetitionDetailBean.DataBean.ExtraFormsBean> list ;
    private int flag ;
    /**
     * Watcher from the previous bind; it is null until init first runs.
     */
    private TextWatcher watcher ;
    public OtherTypeEditSmallViewHolder(View itemView, List<CompetitionDetailBean.DataBean.ExtraFormsBean> list, int flag) {
        super(itemView);
        this.itemView = itemView;
        this.list = list ;
        this.flag = flag;
    }

    @Override
    public void init(final int position) {
        tvKey = itemView.findViewById(R.id.tvKey);
        tvValue = itemView.findViewById(R.id.tvValue);
        tvKey.setText(list.get(position).getTitle());
        // The old watcher must be removed before setText. Otherwise loading this row's value would
        // fire it and overwrite the entry of the position this holder showed before.
        if (watcher != null) {
            tvValue.removeTextChangedListener(watcher);
        }
        tvValue.setText(list.get(position).getValue());
        if (flag == 2) {
            tvValue.setEnabled(false);
        } else {
            tvValue.setEnabled(true);
        }
        // The watcher is attached only after setText, so loading the stored value does not itself
        // trigger a write.
        watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Trimmed text goes to the works list entry at position, not to list. For example,
                // typing "ab " stores "ab".
                OtherInfoSingle.getInstance().getWorksList().get(position)
                        .setValue(tvValue.getText().toString().trim());
            }
        };
        tvValue.addTextChangedListener(watcher);
    }
}
