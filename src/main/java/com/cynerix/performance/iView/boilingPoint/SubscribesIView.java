/*
 * Extends BaseIView: showSubscribesResult passes a raw String, and show401 carries no data.
 */
package com.cynerix.performance.iView.boilingPoint;

import com.cynerix.performance.iView.base.BaseIView;

public interface SubscribesIView extends BaseIView {

    void showSubscribesResult(String result);

    void show401();
}
