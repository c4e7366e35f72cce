/*
 * Centered, full-width action dialog whose four buttons each report a number to an IMemoryWork
 * listener: 3 for edit, 2 for open, 4 for delete and 5 for cancel. Only the (Context, boolean,
 * boolean) constructor builds the views. Its isEdit flag shows or hides the edit and delete rows
 * together, and isShow picks the open button's label. No button dismisses the dialog itself. The
 * listener must be set through setMemoryWorkListener before a tap.
 */
package com.cynerix.performance.view.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cynerix.performance.R;

public class MemoryRaceDialog extends BaseDialog implements View.OnClickListener {
    private TextView tvEdit, tvOpen, tvDelete, tvCancel;
    private LinearLayout llEdit, llDelete;
    private IMemoryWork iMemoryWork;

    /**
     * Uses the default dialog theme, since no theme id is passed to super.
     */
    public MemoryRaceDialog(Context context, boolean isShow, boolean isEdit) {
        super(context);
        initView(isShow, isEdit);
    }

    /**
     * This and the protected constructor inflate nothing, so a dialog built with them has no
     * buttons.
     */
    public MemoryRaceDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected MemoryRaceDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }


    private void initView(boolean isShow, boolean isEdit) {
        Context context = getContext();
        getOwnerActivity();
        View inflate = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.memory_race_dialog, null);
        tvEdit = inflate.findViewById(R.id.tvEdit);
        tvOpen = inflate.findViewById(R.id.tvOpen);
        tvDelete = inflate.findViewById(R.id.tvDelete);
        tvCancel = inflate.findViewById(R.id.tvCancel);
        llEdit = inflate.findViewById(R.id.llEdit);
        llDelete = inflate.findViewById(R.id.llDelete);
        tvOpen.setOnClickListener(this);
        tvEdit.setOnClickListener(this);
        tvDelete.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        setContentView(inflate);
        // Centered, and with WRAP_CONTENT height the dialog is only as tall as its visible rows.
        getWindow().setGravity(Gravity.CENTER);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(layoutParams);
        // GONE removes the edit and delete rows from layout entirely, so with isEdit false the
        // dialog shrinks to the open and cancel buttons.
        if (isEdit) {
            llEdit.setVisibility(View.VISIBLE);
            llDelete.setVisibility(View.VISIBLE);
        } else {
            llEdit.setVisibility(View.GONE);
            llDelete.setVisibility(View.GONE);
        }

        // isShow true gives 隐藏 (hide) and false gives 公开 (make public), so the button offers the
        // opposite of the current state.
        if (isShow) {
            tvOpen.setText("隐藏");
        } else {
            tvOpen.setText("公开");
        }
    }

    public void setMemoryWorkListener(IMemoryWork iMemoryWork) {
        this.iMemoryWork = iMemoryWork;
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void onClick(View v) {
        // Each id maps to a fixed code. Unknown ids are ignored, and nothing here closes the
        // dialog.
        switch (v.getId()) {
            case R.id.tvEdit:
                iMemoryWork.getMemoryWorkMode(3);
                break;
            case R.id.tvOpen:
                iMemoryWork.getMemoryWorkMode(2);
                break;
            case R.id.tvDelete:
                iMemoryWork.getMemoryWorkMode(4);
                break;
            case R.id.tvCancel:
                iMemoryWork.getMemoryWorkMode(5);
                break;
            default:
                break;
        }
    }

    /**
     * type is one of 2, 3, 4 or 5, as set in onClick.
     */
    public interface IMemoryWork {
        void getMemoryWorkMode(int type);
    }
}
