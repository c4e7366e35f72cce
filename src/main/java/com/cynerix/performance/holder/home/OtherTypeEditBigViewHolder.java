/*
 * Binds one free-text form field. init shows the field title, fills the EditText with the stored
 * value, and disables it when flag is 2. It then attaches a TextWatcher that writes the trimmed
 * text into the entry at the same position in OtherInfoSingle's works list after every edit. The
 * watcher is kept in a field so the next bind can detach it first.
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

public class OtherTypeEditBigViewHolder extends BaseViewHolder {
    private View itemView ;
    private TextView tvKey ;
    private EditText tvValue ;
    private List<CompetitionDetailBean.DataBean.ExtraFormsBean> list ;
    private int flag ;
    /**
     * Watcher attached by the latest init. It is held so that a later bind of this recycled holder
     * can remove it before changing the text.
     */
    private TextWatcher watcher ;
    public OtherTypeEditBigViewHolder(View itemView, List<CompetitionDetailBean.DataBean.ExtraFormsBean> list,int flag) {
        super(itemView);
        this.itemView = itemView;
        this.list = list ;
        this.flag = flag;
    }

    @Override
    public void init(final int position) {
        tvKey = itemView.findViewById(R.id.tvKey);
        tvValue = itemView.findViewById(R.id.tvValue);
        // Detaching before setText stops the old watcher from firing on the new text and writing
        // it into the previously bound position's entry.
        if (watcher != null) {
            tvValue.removeTextChangedListener(watcher);
        }
        tvKey.setText(list.get(position).getTitle());
        tvValue.setText(list.get(position).getValue());
        if (flag == 2) {
            tvValue.setEnabled(false);
        } else {
            tvValue.setEnabled(true);
        }
        // The watcher is created after setText, so loading the stored value does not trigger a
        // write back.
        watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // position is fixed when the watcher is created. Because of trim, a typed "  abc "
                // is stored as "abc" while the field keeps showing the spaces.
                OtherInfoSingle.getInstance().getWorksList().get(position)
                        .setValue(tvValue.getText().toString().trim());
            }
        };
        tvValue.addTextChangedListener(watcher);
    }
}
