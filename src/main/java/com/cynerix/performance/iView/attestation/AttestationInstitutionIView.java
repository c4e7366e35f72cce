/*
 * Extends BaseIView with one no-argument callback that delivers no data.
 */
package com.cynerix.performance.iView.attestation;

import com.cynerix.performance.iView.base.BaseIView;

public interface AttestationInstitutionIView extends BaseIView {

    void showAttestationInstitution();
}
