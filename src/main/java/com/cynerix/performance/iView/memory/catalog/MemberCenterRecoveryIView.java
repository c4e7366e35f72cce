/*
 * Adds one argument-free callback to BaseIView; no result object is passed.
 */
package com.cynerix.performance.iView.memory.catalog;

import com.cynerix.performance.iView.base.BaseIView;

/**
 * 功　能：记忆中心恢复作品接口
 */

public interface MemberCenterRecoveryIView extends BaseIView {

    void showMemberCenterRecoveryResult();
}
