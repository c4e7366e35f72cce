/*
 * Extends BaseIView to deliver lists of MyCollectListBean items; notifyAdapter here also takes the
 * item list, unlike most sibling list views.
 */
package com.cynerix.performance.iView.me;

import com.cynerix.performance.bean.me.MyCollectListBean;
import com.cynerix.performance.iView.base.BaseIView;

import java.util.List;

public interface MyCollectListIView extends BaseIView {
    void showMyCollectResult(List<MyCollectListBean.DataBeanX.DataBean> dataBeans);

    void notifyAdapter(List<MyCollectListBean.DataBeanX.DataBean> dataBeans);

    void stopRefresh();
}
