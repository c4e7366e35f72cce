/*
 * Extends BaseIView with a method taking a list of MyWorkListBean items, plus notifyAdapter and
 * stopRefresh hooks.
 */
package com.cynerix.performance.iView.me;

import com.cynerix.performance.bean.me.MyWorkListBean;
import com.cynerix.performance.iView.base.BaseIView;

import java.util.List;

public interface MyWOrkListIView extends BaseIView {
    void showMyWorkList(List<MyWorkListBean.DataBeanX.DataBean> dataBeans);

    void notifyAdapter();

    void stopRefresh();
}
