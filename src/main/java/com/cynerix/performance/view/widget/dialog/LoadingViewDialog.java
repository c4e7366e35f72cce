/*
 * Shows a loading overlay: a dialog with an animated indicator and a message line, set up through
 * chainable setters. The overridden show and dismiss tie the indicator's smooth show and hide to
 * the dialog's own visibility.
 */
package com.cynerix.performance.view.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cynerix.performance.R;
import com.wang.avi.AVLoadingIndicatorView;

public class LoadingViewDialog extends Dialog {
    private RelativeLayout loadingbg;
    private AVLoadingIndicatorView avi;
    private TextView messagetv;

    public LoadingViewDialog(Context context, int themeResId) {
        super(context, themeResId);
        // A ColorDrawable of 0 is fully transparent, so only the layout's own background, which
        // setLoadingBg can change, shows behind the indicator.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        setContentView(R.layout.dialog_loading_view);
        loadingbg = (RelativeLayout) findViewById(R.id.loadingbg);
        avi = (AVLoadingIndicatorView) findViewById(R.id.avi);
        messagetv = (TextView) findViewById(R.id.message);
    }

    public LoadingViewDialog setMessage(String message) {
        messagetv.setText(message);
        return this;
    }

    @Override
    public void show() {
        super.show();
        // The indicator is animated only after super.show has put the window on screen.
        avi.smoothToShow();

    }

    public LoadingViewDialog setLoadingBg(int color) {
        loadingbg.setBackgroundColor(color);
        return this;
    }

    @Override
    public void dismiss() {
        avi.smoothToHide();
        super.dismiss();
    }


}
