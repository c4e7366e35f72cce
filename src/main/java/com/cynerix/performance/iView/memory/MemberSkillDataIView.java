/*
 * View contract extending BaseIView whose one callback delivers the skill sheet as a single
 * MemberSkillDataBean.DataBean.
 */
package com.cynerix.performance.iView.memory;

import com.cynerix.performance.bean.memory.MemberSkillDataBean;
import com.cynerix.performance.iView.base.BaseIView;

public interface MemberSkillDataIView extends BaseIView {
    /**
     * 展示技能表
     * @param data
     */
    void showMemberSkillData(MemberSkillDataBean.DataBean data);

}
