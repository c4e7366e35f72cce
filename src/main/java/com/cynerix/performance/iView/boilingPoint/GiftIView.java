/*
 * Extends BaseIView with one callback that receives the list of DataBean items from a GiftBean.
 */
package com.cynerix.performance.iView.boilingPoint;

import com.cynerix.performance.bean.boilingPoint.GiftBean;
import com.cynerix.performance.iView.base.BaseIView;

import java.util.List;

public interface GiftIView extends BaseIView {

    void showGift(List<GiftBean.DataBean> dataBeanList);
}
