/*
 * Shows a popup with title and description fields and hands their trimmed text to a listener when
 * the OK view is tapped. The constructor looks the views up straight after super(context), so it
 * relies on BasePopupWindow having already built the view from onCreatePopupView. The popup does
 * not dismiss itself on OK; that is left to the listener or to the tap handling set through
 * getClickToDismissView.
 */
package com.cynerix.performance.view.widget.popup;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.TextView;

import com.cynerix.performance.R;

import razerdp.basepopup.BasePopupWindow;

public class AddCatalogPopup extends BasePopupWindow implements View.OnClickListener {

    private EditText etCatalogTitle;
    private EditText etCatalogDesc;
    private TextView tvOk;

    public AddCatalogPopup(Context context) {
        super(context);

        etCatalogTitle = findViewById(R.id.etCatalogTitle);
        etCatalogDesc = findViewById(R.id.etCatalogDesc);
        tvOk = findViewById(R.id.tvOk);

        tvOk.setOnClickListener(this);
    }

    @Override
    public View getClickToDismissView() {
        return getPopupWindowView();
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.popup_add_catalog);
    }

    @Override
    public View initAnimaView() {
        return findViewById(R.id.rlStart);
    }

    @Override
    protected Animation initShowAnimation() {
        // Returning null means this class supplies no show animation of its own.
        return null;
    }

    @Override
    public void onClick(View view) {
        // Type 1 is the only value sent. Both strings are trimmed, so input made only of spaces
        // arrives as an empty string.
        if (view.getId() == R.id.tvOk) {
            //创建
            iMode.getMode(1,
                    etCatalogTitle.getText().toString().trim(),
                    etCatalogDesc.getText().toString().trim());
        }
    }

    public interface IMode {
        void getMode(int type, String title, String desc);
    }

    /**
     * Stays null until setModeListener is called, and onClick uses it without a check, so the
     * listener must be set before OK can be tapped.
     */
    private IMode iMode;

    public void setModeListener(IMode iMode) {
        this.iMode = iMode;
    }
}
