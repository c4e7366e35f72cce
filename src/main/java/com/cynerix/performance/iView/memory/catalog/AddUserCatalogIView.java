/*
 * Adds to BaseIView one callback that receives an int result value.
 */
package com.cynerix.performance.iView.memory.catalog;

import com.cynerix.performance.iView.base.BaseIView;

/**
 * 功　能：添加用户目录
 */

public interface AddUserCatalogIView extends BaseIView {

    void showResult(int data);

}
