/*
 * Extends BaseIView with one callback that passes back a raw String result.
 */
package com.cynerix.performance.iView.circle;

import com.cynerix.performance.iView.base.BaseIView;

public interface CircleCollectionIView extends BaseIView {

    void showCircleCollectionResult(String result);
}
