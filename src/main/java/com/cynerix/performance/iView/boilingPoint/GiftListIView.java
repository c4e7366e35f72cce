/*
 * Extends BaseIView: showList passes the DataBeanX.DataBean items of a GiftListBean, while
 * notifyAdapter and stopRefresh pass no data.
 */
package com.cynerix.performance.iView.boilingPoint;

import com.cynerix.performance.bean.boilingPoint.GiftListBean;
import com.cynerix.performance.iView.base.BaseIView;

import java.util.List;

public interface GiftListIView extends BaseIView {

    void showList(List<GiftListBean.DataBeanX.DataBean> giftListBeanList);

    void notifyAdapter();

    void stopRefresh();
}
