/*
 * Extends BaseIView with a single showSendLetter callback that carries no data.
 */
package com.cynerix.performance.iView.circle;

import com.cynerix.performance.iView.base.BaseIView;

public interface SendLetterIView extends BaseIView {

    void showSendLetter();
}
