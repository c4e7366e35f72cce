/*
 * View contract extending BaseIView whose one callback receives the add-skill outcome as a string.
 */
package com.cynerix.performance.iView.memory;

import com.cynerix.performance.iView.base.BaseIView;

public interface AddMemberSkillIView extends BaseIView {
    /**
     * 展示添加技能结果
     * @param info
     */
    void showAddMemberSkillResult(String info);

}
