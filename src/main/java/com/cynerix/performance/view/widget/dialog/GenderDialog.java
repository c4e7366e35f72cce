/*
 * A full-width bottom dialog with three options that forwards the user's choice to the IGender
 * listener: 1 for the man option, 2 for the woman option and 3 for cancel. It never dismisses
 * itself, so closing it after a choice or a cancel is up to the listener. Only the constructor
 * taking a theme builds and wires the views; the others just call super. setGenderListener must be
 * called before any option is tapped.
 */
package com.cynerix.performance.view.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cynerix.performance.R;

/**
 * 描述：编辑信息性别弹框
 */
public class GenderDialog extends BaseDialog implements View.OnClickListener {

    private IGender iGender;//性别接口回调
    private TextView tvMan;//男
    private TextView tvWoMan;//女
    private TextView tv_cancel_share;//取消

    public GenderDialog(@NonNull Context context) {
        super(context);
    }

    public GenderDialog(Context context, int themeResId) {
        super(context, themeResId);
        initView();
    }

    protected GenderDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * All three options share this dialog as their click listener. The window is then pinned to
     * the bottom at full width with its height following the content.
     */
    private void initView() {
        Context context = getContext();
        getOwnerActivity();
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.gender_dialog, null);
        tvMan = dialogView.findViewById(R.id.tvMan);
        tvWoMan = dialogView.findViewById(R.id.tvWoMan);
        tv_cancel_share = dialogView.findViewById(R.id.tv_cancel_share);
        tvMan.setOnClickListener(this);
        tvWoMan.setOnClickListener(this);
        tv_cancel_share.setOnClickListener(this);
        setContentView(dialogView);
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
    }

    public void setGenderListener(IGender iGender) {
        this.iGender = iGender;
    }

    /**
     * Only delegates to the base dialog.
     */
    @Override
    public void show() {
        super.show();
    }

    @Override
    public void onClick(View view) {
        // Clicks on any other id do nothing.
        switch (view.getId()) {
            case R.id.tvMan:
                iGender.getGenderMode(1);
                break;
            case R.id.tvWoMan:
                iGender.getGenderMode(2);
                break;
            case R.id.tv_cancel_share:
                // Cancel reports 3 instead of dismissing the dialog.
                iGender.getGenderMode(3);
                break;
        }
    }

    /**
     * Receives 1, 2 or 3 as described for the options above.
     */
    public interface IGender {
        void getGenderMode(int genderMode);
    }
}
