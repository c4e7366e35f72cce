/*
 * Shows a single action row whose label, and whose outcome on tap, both come from the name passed
 * in. A tap sends type 1 when name is "删除" and type 2 when it is "举报". Any other name shows its
 * text but sends nothing. The listener is required only when name is one of those two labels.
 */
package com.cynerix.performance.view.widget.popup;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cynerix.performance.R;

import razerdp.basepopup.BasePopupWindow;

public class CommentPopup extends BasePopupWindow implements View.OnClickListener {

    private LinearLayout llComment;

    private TextView tvComment;

    private Activity activity;

    private String name;

    public CommentPopup(Context context, String name) {
        super(context);
        this.name = name;

        llComment = findViewById(R.id.llComment);
        tvComment = findViewById(R.id.tvComment);

        // Only the row container gets the listener, so a tap anywhere on the row is handled under
        // llComment's id.
        llComment.setOnClickListener(this);

        tvComment.setText(name);
    }

    @Override
    public View getClickToDismissView() {
        return getPopupWindowView();
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.popup_comment);
    }

    @Override
    public View initAnimaView() {
        // The animated view is the same row that takes the taps.
        return findViewById(R.id.llComment);
    }

    @Override
    protected Animation initShowAnimation() {
        return null;
    }


    public interface IMode {
        void getMode(int type);
    }

    private IMode iMode;

    public void setModeListener(IMode iMode) {
        this.iMode = iMode;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.llComment) {
            // name must be non-null, because equals is called on it. The comparison is exact, so a
            // label with extra spaces matches neither branch.
            if (name.equals("删除")) {
                iMode.getMode(1);
            } else if (name.equals("举报")) {
                iMode.getMode(2);
            }
        }
    }
}
