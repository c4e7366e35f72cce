/*
 * View contract extending BaseIView whose single added callback receives the
 * UserMemoryStateBean.DataBean result.
 */
package com.cynerix.performance.iView.memory;

import com.cynerix.performance.bean.memory.UserMemoryStateBean;
import com.cynerix.performance.iView.base.BaseIView;

/**
 * 功　能：获取用户有无记忆及会员状态
 */

public interface UserMemoryStateIView extends BaseIView {

    void showUserMemoryState(UserMemoryStateBean.DataBean data);

}
