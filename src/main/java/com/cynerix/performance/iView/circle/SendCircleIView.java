/*
 * Extends BaseIView with a single showSendCircle callback that carries no data.
 */
package com.cynerix.performance.iView.circle;

import com.cynerix.performance.iView.base.BaseIView;

public interface SendCircleIView extends BaseIView {

    void showSendCircle();
}
