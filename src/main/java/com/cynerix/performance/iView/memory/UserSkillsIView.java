/*
 * Extends BaseIView with a single callback that is handed a UserSkillsBean.DataBean object.
 */
package com.cynerix.performance.iView.memory;

import com.cynerix.performance.bean.memory.UserSkillsBean;
import com.cynerix.performance.iView.base.BaseIView;

/**
 * 功　能：获取用户技能列表
 */

public interface UserSkillsIView extends BaseIView {

    void showUserSkills(UserSkillsBean.DataBean data);
}
