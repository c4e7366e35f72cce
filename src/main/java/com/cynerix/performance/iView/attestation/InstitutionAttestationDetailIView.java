/*
 * Extends BaseIView with one callback that receives only the nested DataBean of an
 * InstitutionAttestationDetailBean, not the wrapping bean.
 */
package com.cynerix.performance.iView.attestation;

import com.cynerix.performance.bean.me.InstitutionAttestationDetailBean;
import com.cynerix.performance.iView.base.BaseIView;

public interface InstitutionAttestationDetailIView extends BaseIView {

    void showInstitutionAttestationDetail(InstitutionAttestationDetailBean.DataBean dataBean);
}
