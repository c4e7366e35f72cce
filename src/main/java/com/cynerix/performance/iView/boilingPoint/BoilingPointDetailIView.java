/*
 * Extends BaseIView with one callback that receives the nested DataBean of a
 * BoilingPointDetailBean.
 */
package com.cynerix.performance.iView.boilingPoint;

import com.cynerix.performance.bean.boilingPoint.BoilingPointDetailBean;
import com.cynerix.performance.iView.base.BaseIView;

public interface BoilingPointDetailIView extends BaseIView {

    void showBoilingPointDetail(BoilingPointDetailBean.DataBean dataBean);
}
