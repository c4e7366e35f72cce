/*
 * Collects a name and an ID card number in a popup and hands both, trimmed, to a listener the
 * caller registers. The base class inflates the layout from onCreatePopupView during
 * super(context), so the constructor can find the fields right after it. Submit checks the name
 * first, then the card, and shows a toast for the first blank one. Only when both are filled does
 * it call the listener. Submit never dismisses the popup; only cancel does so here.
 */
package com.cynerix.performance.view.widget.popup;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.TextView;

import com.cynerix.performance.R;
import com.cynerix.performance.utils.ToastUtils;

import razerdp.basepopup.BasePopupWindow;

/**
 * 团队成员法人身份证弹框
 */

public class TeamPopup extends BasePopupWindow implements View.OnClickListener {

    private TextView tvCancel,tvSubmit;

    private EditText etName,etCard;

    private IMode iMode;

    public TeamPopup(Context context) {
        super(context);

        tvCancel=findViewById(R.id.tvCancel);
        etName=findViewById(R.id.etName);
        etCard=findViewById(R.id.etCard);
        tvSubmit=findViewById(R.id.tvSubmit);

        tvCancel.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);

    }


    @Override
    public View getClickToDismissView() {
        return getPopupWindowView();
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.popup_team);
    }

    @Override
    public View initAnimaView() {
        return findViewById(R.id.rlStart);
    }

    @Override
    protected Animation initShowAnimation() {
        return null;
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tvCancel:
                dismiss();
                break;
            case R.id.tvSubmit:
                // Both fields are trimmed, so a field of only spaces counts as empty. For example,
                // a name of "  " shows the name prompt and the card is never checked.
                if (etName.getText().toString().trim().equals("")){
                    ToastUtils.show("请输入姓名");
                }else if (etCard.getText().toString().trim().equals("")){
                    ToastUtils.show("请输入身份证号");
                }else {
                    // iMode is called with no null check, so setModeListener must run before the
                    // user can submit.
                    iMode.getMode(etName.getText().toString().trim(),etCard.getText().toString().trim());
                }
                break;
        }
    }

    public interface IMode{
        void getMode(String name,String card);
    }

    /**
     * This replaces any earlier listener, because only one is kept.
     */
    public void setModeListener(IMode iMode){
        this.iMode=iMode;
    }
}
