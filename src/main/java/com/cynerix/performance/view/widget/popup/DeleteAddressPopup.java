/*
 * Asks the user to confirm deleting an address and passes the choice on. Delete sends type 1 and
 * cancel sends type 2. Neither choice dismisses the popup, so the caller has to close it. Only an
 * Activity is accepted as the host.
 */
package com.cynerix.performance.view.widget.popup;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.cynerix.performance.R;

import razerdp.basepopup.BasePopupWindow;

public class DeleteAddressPopup extends BasePopupWindow implements View.OnClickListener {

    private TextView tvDelete;
    private TextView tvCancel;

    public DeleteAddressPopup(Activity activity) {
        super(activity);
        tvDelete = findViewById(R.id.tvDelete);
        tvCancel = findViewById(R.id.tvCancel);

        tvDelete.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
    }

    @Override
    public View getClickToDismissView() {
        return getPopupWindowView();
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.pop_delete_address);
    }

    @Override
    public View initAnimaView() {
        return findViewById(R.id.rlDelete);
    }

    @Override
    protected Animation initShowAnimation() {
        return null;
    }

    @Override
    public void onClick(View view) {
        // A switch on R.id values compiles only where those ids are constants, as in an
        // application module.
        switch (view.getId()) {
            case R.id.tvDelete:
                iModeSelection.getMode(1);
                break;
            case R.id.tvCancel:
                iModeSelection.getMode(2);
                break;
        }
    }

    public interface IModeSelection {
        void getMode(int type);
    }

    /**
     * Stays null until setModeListener is called, and onClick uses it unchecked.
     */
    private IModeSelection iModeSelection;

    public void setModeListener(IModeSelection iModeListener) {
        this.iModeSelection = iModeListener;
    }
}
