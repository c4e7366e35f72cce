/*
 * Extends BaseIView: showSupport pairs a String result with an int position, and show401 carries
 * none.
 */
package com.cynerix.performance.iView.circle;

import com.cynerix.performance.iView.base.BaseIView;

public interface SupportCircleIView extends BaseIView {

    void showSupport(String result, int position);

    void show401();
}
