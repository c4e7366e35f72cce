/*
 * Extends BaseIView with a single showResult callback that passes no data.
 */
package com.cynerix.performance.iView.attestation;

import com.cynerix.performance.iView.base.BaseIView;

public interface AttestationUserIView extends BaseIView {

    void showResult();
}
