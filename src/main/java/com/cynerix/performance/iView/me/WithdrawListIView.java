/*
 * Extends BaseIView with a method taking a list of WithdrawListBean items, plus argument-free
 * notifyAdapter and stopRefresh hooks.
 */
package com.cynerix.performance.iView.me;

import com.cynerix.performance.bean.me.WithdrawListBean;
import com.cynerix.performance.iView.base.BaseIView;

import java.util.List;

public interface WithdrawListIView extends BaseIView {
    void showWithdrawList(List<WithdrawListBean.DataBeanX.DataBean> dataBeans);

    void notifyAdapter();

    void stopRefresh();
}
