package com.cynerix.performance.iView.me;

import com.cynerix.performance.iView.base.BaseIView;

/**
 * The parameter Token is capitalised; the callback carries an int type, a token and a sig.
 */
public interface SigByTokenIView extends BaseIView {
    void getSigByToken(int type, String Token, String sig);
}
