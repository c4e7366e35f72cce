/*
 * Extends BaseIView with one callback receiving the send-delivery result as a String.
 */
package com.cynerix.performance.iView.me;

import com.cynerix.performance.iView.base.BaseIView;

public interface SendDeliveryIView extends BaseIView {
    void showSendDeliveryResult(String result);
}
