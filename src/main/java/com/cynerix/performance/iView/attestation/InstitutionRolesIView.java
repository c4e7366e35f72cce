/*
 * Extends BaseIView with one callback that receives only the nested DataBean of an
 * InstitutionRolesBean.
 */
package com.cynerix.performance.iView.attestation;

import com.cynerix.performance.bean.me.InstitutionRolesBean;
import com.cynerix.performance.iView.base.BaseIView;

public interface InstitutionRolesIView extends BaseIView {

    void showInstitutionRoles(InstitutionRolesBean.DataBean dataBean);
}
