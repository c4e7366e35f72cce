package com.cynerix.performance.iView.device;

import com.cynerix.performance.iView.base.BaseIView;

/**
 * 类名: ImageRotateIView
 * 包名：com.cynerix.performance.iView.device
 * 功能: 图片旋转切换的接口
 */
public interface ImageRotateIView extends BaseIView {
    /**
     * Called after the image rotation switch completes; carries no data.
     */
    void showImageRotate();
}
