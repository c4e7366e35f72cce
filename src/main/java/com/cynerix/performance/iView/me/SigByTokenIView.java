package com.cynerix.performance.iView.me;

import com.cynerix.performance.iView.base.BaseIView;

/**
 * The callback carries the user id, the avatar and the sig.
 */
public interface SigByTokenIView extends BaseIView {
    void showSigByToken(int userId, String avatar, String sig);
}
