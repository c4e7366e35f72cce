/*
 * Extends BaseIView with one no-argument callback, so no result payload is passed.
 */
package com.cynerix.performance.iView.memory.catalog;

import com.cynerix.performance.iView.base.BaseIView;

/**
 * 功　能：从回收站彻底删除作品
 */

public interface DeleteRecycleBinWorkIView extends BaseIView {

    void showDeleteRecycleBinWork();
}
