package com.cynerix.performance.iView.memory;

import com.cynerix.performance.iView.base.BaseIView;

/**
 * Reports the signature check as a boolean outcome, a message and an int.
 */
public interface IsSignIView extends BaseIView {

    /**
     * 显示用户签名校验结果
     *
     * @param falg
     * @param msg
     * @param jo
     */
    void showIsSign(boolean falg, String msg, int jo);
}
