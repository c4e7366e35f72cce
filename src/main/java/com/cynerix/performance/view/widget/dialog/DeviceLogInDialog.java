/*
 * A full-width bottom dialog with two buttons, login and cancel. Login passes mode 0 to the
 * listener given through setModeListener, and cancel dismisses the dialog. Only the constructor
 * taking an Activity and theme builds the view; the others just call super.
 */
package com.cynerix.performance.view.widget.dialog;

import android.app.Activity;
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
 * 描述：异地登录弹框
 */
public class DeviceLogInDialog extends BaseDialog implements View.OnClickListener {

    private Activity activity;//上下文
    private IMode iMode;//弹框点击事件
    private TextView tvLogin;//登录
    private TextView tvCancel;//取消

    public DeviceLogInDialog(@NonNull Context context) {
        super(context);
    }

    public DeviceLogInDialog(Activity context, int themeResId) {
        super(context, themeResId);
        this.activity = context;
        initView();
    }

    protected DeviceLogInDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * The buttons are found and wired on the inflated view before it becomes the content view. The
     * window is then pinned to the bottom at full width with its height following the content.
     */
    private void initView() {
        Context context = getContext();
        getOwnerActivity();
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.dialog_device_login, null);
        tvLogin = dialogView.findViewById(R.id.tvLogin);
        tvLogin.setOnClickListener(this);
        tvCancel = dialogView.findViewById(R.id.tvCancel);
        tvCancel.setOnClickListener(this);
        setContentView(dialogView);
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
    }

    public void setModeListener(IMode iMode) {
        this.iMode = iMode;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tvLogin) {
            // Does not dismiss the dialog itself, so the listener decides what happens next.
            // setModeListener must have been called before the button is tapped.
            iMode.getMode(0);
        } else if (view.getId() == R.id.tvCancel) {
            dismiss();
        }
    }

    public interface IMode {
        void getMode(int mode);
    }
}
