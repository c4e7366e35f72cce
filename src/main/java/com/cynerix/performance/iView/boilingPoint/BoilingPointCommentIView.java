/*
 * Extends BaseIView: showCommentResult passes the DataBeanX.DataBean items of a
 * BoilingPointCommentBean, while notifyAdapter and stopRefresh pass no data.
 */
package com.cynerix.performance.iView.boilingPoint;

import com.cynerix.performance.bean.boilingPoint.BoilingPointCommentBean;
import com.cynerix.performance.iView.base.BaseIView;

import java.util.List;

public interface BoilingPointCommentIView extends BaseIView {

    void showCommentResult(List<BoilingPointCommentBean.DataBeanX.DataBean> dataBeanList);

    void notifyAdapter();

    void stopRefresh();
}
