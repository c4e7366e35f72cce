/*
 * Extends BaseIView with one callback that is given no result data.
 */
package com.cynerix.performance.iView.memory.catalog;

import com.cynerix.performance.iView.base.BaseIView;

/**
 * 功　能：从目录中删除作品
 */

public interface DeleteWorkFromCatalogIView extends BaseIView {

    void showDeleteWorkFromCatalogResult();
}
