/*
 * Extends BaseIView with a single callback that takes no arguments.
 */
package com.cynerix.performance.iView.memory.catalog;

import com.cynerix.performance.iView.base.BaseIView;

/**
 * 功　能：删除用户目录
 */

public interface DeleteUserCatalogIView extends BaseIView {

    void showDeleteResult();

}
