/*
 * Extends BaseIView with one capitalised callback, SubscribesExpertResult, that passes a raw
 * String.
 */
package com.cynerix.performance.iView.expert;

import com.cynerix.performance.iView.base.BaseIView;

public interface SubscribesExpertIView extends BaseIView {

    void SubscribesExpertResult(String result);
}
