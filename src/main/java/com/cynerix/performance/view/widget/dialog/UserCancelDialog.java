/*
 * Shows a dialog anchored to the bottom of the screen, stretched to full width, whose only control
 * closes it. Only the two-argument constructor builds the content: it inflates the layout, wires
 * the close view to this class's click handler and sizes the window. The other two constructors
 * just pass their arguments to BaseDialog and never call initView.
 */
package com.cynerix.performance.view.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.cynerix.performance.R;

public class UserCancelDialog extends BaseDialog implements View.OnClickListener {

    private TextView tvClose;

    public UserCancelDialog(Context context) {
        super(context);
    }

    public UserCancelDialog(Context context, int style) {
        super(context, style);
        // initView runs after super so that getContext() and getWindow() already return the
        // dialog's context and window.
        initView();
    }


    protected UserCancelDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    private void initView() {
        // The layout is inflated with a null parent, so its root layout params are ignored; the
        // window attributes set below give the size instead.
        View view = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.user_cancel_dialog, null);

        tvClose = view.findViewById(R.id.tvClose);

        tvClose.setOnClickListener(this);
        setContentView(view);
        getWindow().setGravity(Gravity.BOTTOM);
        // The attributes are read, changed and written back, because changes to the copy have no
        // effect until setAttributes runs.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Only the close view has this listener, so any other id falls through and does nothing.
        if (id == R.id.tvClose) {
            dismiss();
        }
    }
}
