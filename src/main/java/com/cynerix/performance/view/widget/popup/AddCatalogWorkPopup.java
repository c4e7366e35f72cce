package com.cynerix.performance.view.widget.popup;

import android.content.Context;
import android.view.View;

import com.cynerix.performance.R;

/**
 * Shown after a catalog is added: submit reports 1 (add works now), cancel closes it; the listener closes it.
 */
public class AddCatalogWorkPopup extends ConfirmPopup {

    public AddCatalogWorkPopup(Context context) {
        super(context, "目录添加成功，是否立即添加作品？", false);
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.popup_add_catalog_work);
    }
}
