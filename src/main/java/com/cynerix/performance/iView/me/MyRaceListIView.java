package com.cynerix.performance.iView.me;

import com.cynerix.performance.bean.me.MyRaceListBean;
import com.cynerix.performance.iView.base.BaseIView;

import java.util.List;

public interface MyRaceListIView extends BaseIView {
    /**
     * Also passes the int total alongside the item list, unlike sibling list views.
     */
    void showMyRaceList(int total, List<MyRaceListBean.DataBeanX.DataBean> dataBeans);

    void notifyAdapter();

    void stopRefresh();
}
