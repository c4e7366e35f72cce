/*
 * Extends BaseIView with a method taking MyFollowBean items from the home bean package, plus
 * notifyAdapter and stopRefresh hooks.
 */
package com.cynerix.performance.iView.me;

import com.cynerix.performance.bean.home.MyFollowBean;
import com.cynerix.performance.iView.base.BaseIView;

import java.util.List;

public interface MyFollowListIView extends BaseIView {
    void showMyFollowResult(List<MyFollowBean.DataBeanX.DataBean> dataBeans);

    void notifyAdapter();

    void stopRefresh();
}
