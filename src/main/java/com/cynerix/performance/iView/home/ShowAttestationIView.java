/*
 * Extends BaseIView: showAttestation receives the nested DataBean of an AttestationBean, and
 * goLogin is a separate no-argument callback.
 */
package com.cynerix.performance.iView.home;

import com.cynerix.performance.bean.home.AttestationBean;
import com.cynerix.performance.iView.base.BaseIView;

public interface ShowAttestationIView extends BaseIView {

    void showAttestation(AttestationBean.DataBean dataBean);

    void goLogin();
}
