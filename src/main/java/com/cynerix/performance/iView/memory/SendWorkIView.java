/*
 * View contract extending BaseIView with one no-argument callback signalling that a work upload
 * finished.
 */
package com.cynerix.performance.iView.memory;

import com.cynerix.performance.iView.base.BaseIView;

public interface SendWorkIView extends BaseIView {

    /**
     * 展示上传作品
     */
    void showSendWorkResult();
}
