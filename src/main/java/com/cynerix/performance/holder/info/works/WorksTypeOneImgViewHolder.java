/*
 * Binds a single-image work entry row. init looks up the name, description, intro, image and
 * container views, then shows the upload intro from the work attribute bean. It also creates a
 * SubmitWorkBean tagged with that bean's work attribute. Text watchers on the two edit fields copy
 * their trimmed text into that same bean after each edit. The bean is registered with the
 * SubmitWorkSingle instance during init, so the shared collector holds the object that the
 * watchers keep updating.
 */
package com.cynerix.performance.holder.info.works;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cynerix.performance.R;
import com.cynerix.performance.bean.home.RaceSystemBean;
import com.cynerix.performance.bean.home.SubmitWorkBean;
import com.cynerix.performance.holder.base.BaseViewHolder;
import com.cynerix.performance.utils.NoDoubleClickListener;
import com.cynerix.performance.view.single.SubmitWorkSingle;
import com.cynerix.performance.view.widget.XCRoundRectImageView;

public class WorksTypeOneImgViewHolder extends BaseViewHolder {

    private Activity activity;
    private View itemView;
    private TextView tvDesc;
    private EditText etWorksName;
    private EditText etWorksDesc;
    private RaceSystemBean.DataBean.WorkAttrsBean workAttrsBean;
    private XCRoundRectImageView ivImage;
    private LinearLayout ll;

    public WorksTypeOneImgViewHolder(Activity activity, View itemView, RaceSystemBean.DataBean.WorkAttrsBean workAttrsBean) {
        super(itemView);
        this.activity = activity;
        this.itemView = itemView;
        this.workAttrsBean = workAttrsBean;
    }

    @Override
    public void init(int position) {
        etWorksName = itemView.findViewById(R.id.etWorksName);
        tvDesc = itemView.findViewById(R.id.tvDesc);
        etWorksDesc = itemView.findViewById(R.id.etWorksDesc);
        ivImage = itemView.findViewById(R.id.ivImage);
        ll = itemView.findViewById(R.id.ll);
        tvDesc.setText(workAttrsBean.getWork_upload_intro());
        // One SubmitWorkBean is created for each init call. It carries the work attribute so the
        // collected entry can be matched to this form row.
        SubmitWorkBean submitWorkBean = new SubmitWorkBean();
        submitWorkBean.setWork_attr(workAttrsBean.getWork_attr());
        etWorksName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The stored title is trimmed, so typing "  My Song  " stores "My Song". The field
                // is read again instead of using s, though both hold the same text at this point.
                submitWorkBean.setTitle(etWorksName.getText().toString().trim());
            }
        });
        etWorksDesc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Works like the title watcher: each completed edit replaces the stored
                // description with the field's current text, trimmed of leading and trailing
                // spaces.
                submitWorkBean.setDescription(etWorksDesc.getText().toString().trim());
            }
        });
        // Registration happens before the user types anything. Title and description therefore
        // start as whatever a new SubmitWorkBean holds, and fill in only as the watchers fire.
        SubmitWorkSingle.getInstance().addSubmitWork(submitWorkBean);

        ll.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
            }
        });
    }
}
