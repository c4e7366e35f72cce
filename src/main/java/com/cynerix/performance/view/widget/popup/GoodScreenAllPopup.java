/*
 * Offers three filter choices and reports them as numbers: all sends 0, teacher sends 1 and
 * student sends 2. No choice dismisses the popup, so closing it after a pick is left to the
 * listener. The listener must be set before any option is tapped, since onClick uses it without a
 * check.
 */
package com.cynerix.performance.view.widget.popup;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.cynerix.performance.R;

import razerdp.basepopup.BasePopupWindow;

public class GoodScreenAllPopup extends BasePopupWindow implements View.OnClickListener {

    private TextView tvAll;
    private TextView tvTeacher;
    private TextView tvStudent;

    public GoodScreenAllPopup(Activity activity) {
        super(activity);
        tvAll = findViewById(R.id.tvAll);
        tvTeacher = findViewById(R.id.tvTeacher);
        tvStudent = findViewById(R.id.tvStudent);

        tvAll.setOnClickListener(this);
        tvTeacher.setOnClickListener(this);
        tvStudent.setOnClickListener(this);
    }

    @Override
    public View getClickToDismissView() {
        return getPopupWindowView();
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.popup_good_screen_all);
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
    public void onClick(View view) {
        // Each branch compares the tapped view's id, and an id that matches none of the three is
        // ignored.
        if (view.getId() == R.id.tvAll) {
            iMode.getMode(0);
        } else if (view.getId() == R.id.tvTeacher) {
            iMode.getMode(1);
        } else if (view.getId() == R.id.tvStudent) {
            iMode.getMode(2);
        }
    }

    public interface IMode {
        void getMode(int type);
    }

    private IMode iMode;

    public void setModeListener(IMode iMode) {
        this.iMode = iMode;
    }
}
