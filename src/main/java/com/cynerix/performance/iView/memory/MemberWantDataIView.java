/*
 * View contract extending BaseIView whose one callback delivers the request sheet as a single
 * MemberWantDataBean.DataBean.
 */
package com.cynerix.performance.iView.memory;

import com.cynerix.performance.bean.memory.MemberWantDataBean;
import com.cynerix.performance.iView.base.BaseIView;

public interface MemberWantDataIView extends BaseIView {
    /**
     * 展示需求表
     * @param data
     */
    void showMemberWantData(MemberWantDataBean.DataBean data);

}
