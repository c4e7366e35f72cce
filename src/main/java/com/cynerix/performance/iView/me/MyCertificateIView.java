/*
 * List view contract extending BaseIView: showMyCertificate hands over a list of MyCertificateBean
 * items, while notifyAdapter and stopRefresh take no arguments.
 */
package com.cynerix.performance.iView.me;

import com.cynerix.performance.bean.me.MyCertificateBean;
import com.cynerix.performance.iView.base.BaseIView;

import java.util.List;

public interface MyCertificateIView extends BaseIView {
    void showMyCertificate(List<MyCertificateBean.DataBeanX.DataBean> certificate);

    void notifyAdapter();

    void stopRefresh();
}
