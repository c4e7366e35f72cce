/*
 * Shared view contract: toast, Context access, loading show/hide, and an error state.
 */
package com.cynerix.performance.iView.base;

import android.content.Context;

public interface BaseIView {
    void showToast(String msg);

    Context getContext();

    void showLoading();

    void hideLoading();

    void showErr();
}
