/*
 * View contract extending BaseIView whose one callback receives a race list of NewUserRaceListBean
 * entries; it declares no refresh or adapter callbacks.
 */
package com.cynerix.performance.iView.memory;

import com.cynerix.performance.bean.memory.NewUserRaceListBean;
import com.cynerix.performance.iView.base.BaseIView;

import java.util.List;

public interface NewUserRaceListIView extends BaseIView {

    /**
     * 比赛列表
     */

    void showNewUserRaceList(List<NewUserRaceListBean.DataBeanX.DataBean> raceListNew);
}
