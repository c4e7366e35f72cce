/*
 * Extends BaseIView to deliver lists of RaceWorksShowBean items; unlike most sibling list views,
 * notifyAdapter here also takes the item list.
 */
package com.cynerix.performance.iView.home.race;

import com.cynerix.performance.bean.home.RaceWorksShowBean;
import com.cynerix.performance.iView.base.BaseIView;

import java.util.List;

public interface RaceWorksShowIView extends BaseIView {
    void showRaceWorksShow(List<RaceWorksShowBean.DataBeanX.DataBean> dataBeans);

    void notifyAdapter(List<RaceWorksShowBean.DataBeanX.DataBean> dataBeans);

    void stopRefresh();
}
