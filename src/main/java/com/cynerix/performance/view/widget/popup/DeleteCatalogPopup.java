/*
 * Confirms deleting a catalog. Submit reports type 1 to the listener and leaves the popup open.
 * Cancel dismisses the popup itself and does not notify the listener, so the caller hears only
 * about the confirm choice.
 */
package com.cynerix.performance.view.widget.popup;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.cynerix.performance.R;

import razerdp.basepopup.BasePopupWindow;

public class DeleteCatalogPopup extends BasePopupWindow implements View.OnClickListener {

    private TextView tvSubmit;
    private TextView tvCancel;

    public DeleteCatalogPopup(Context context) {
        super(context);

        tvSubmit = findViewById(R.id.tvSubmit);
        tvCancel = findViewById(R.id.tvCancel);

        tvSubmit.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
    }

    @Override
    public View getClickToDismissView() {
        return getPopupWindowView();
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.popup_delete_catalog);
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
        if (view.getId() == R.id.tvSubmit) {
            // Requires setModeListener to have been called before submit is tapped.
            iMode.getMode(1);
        } else if (view.getId() == R.id.tvCancel) {
            dismiss();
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
