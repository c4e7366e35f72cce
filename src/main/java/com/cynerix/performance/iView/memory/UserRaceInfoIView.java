/*
 * View contract that adds to BaseIView one callback taking the UserRaceInfoBean.DataBean result.
 */
package com.cynerix.performance.iView.memory;

import com.cynerix.performance.bean.memory.UserRaceInfoBean;
import com.cynerix.performance.iView.base.BaseIView;

/**
 * 功　能：获取用户赛事及赛事项目个人信息
 */

public interface UserRaceInfoIView extends BaseIView {

    void showUserRaceInfo(UserRaceInfoBean.DataBean data);

}
