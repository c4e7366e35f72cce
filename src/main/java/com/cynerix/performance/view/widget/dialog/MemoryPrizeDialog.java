/*
 * Bottom-anchored, full-width dialog with two buttons that hands the user's choice to an
 * IMemoryOpen listener as a number: 1 from tvOpen, 2 from tvCancel. Only the themed constructor
 * inflates the layout. Its isOpen flag sets nothing but the tvOpen label. Neither button dismisses
 * the dialog, so the listener decides when to close it. setMemoryWorkListener must be called
 * before any tap.
 */
package com.cynerix.performance.view.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.cynerix.performance.R;

public class MemoryPrizeDialog extends BaseDialog implements View.OnClickListener {
    private TextView tvOpen, tvCancel;
    private IMemoryOpen iMemoryOpen;

    public MemoryPrizeDialog(Context context) {
        super(context);
    }

    /**
     * This is the only constructor that builds the views, and the other two leave the dialog
     * without content.
     */
    public MemoryPrizeDialog(Context context, int themeResId, boolean isOpen) {
        super(context, themeResId);
        initView(isOpen);
    }

    protected MemoryPrizeDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    private void initView(boolean isOpen) {
        Context context = getContext();
        getOwnerActivity();
        // With a null parent the root's layout_ attributes are dropped, so gravity and size are
        // applied to the window afterwards.
        View inflate = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.memory_prize_dialog, null);
        tvOpen = inflate.findViewById(R.id.tvOpen);
        tvCancel = inflate.findViewById(R.id.tvCancel);
        tvOpen.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        setContentView(inflate);
        getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(layoutParams);
        // When isOpen is true the button reads 隐藏 (hide); otherwise it reads 公开 (make public). The
        // label therefore offers the opposite of the current state.
        if (isOpen) {
            tvOpen.setText("隐藏");

        } else {
            tvOpen.setText("公开");

        }
    }

    public void setMemoryWorkListener(IMemoryOpen iMemoryOpen) {
        this.iMemoryOpen = iMemoryOpen;
    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * The codes say only which button was pressed; the dialog stays open in both cases.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvOpen:
                iMemoryOpen.getMemoryOpenMode(1);
                break;
            case R.id.tvCancel:
                iMemoryOpen.getMemoryOpenMode(2);
                break;
            default:
                break;
        }
    }

    public interface IMemoryOpen {
        /**
         * type is 1 for tvOpen and 2 for tvCancel.
         */
        void getMemoryOpenMode(int type);
    }
}
