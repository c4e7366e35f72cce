/*
 * Extends BaseIView with a sign-result callback taking an int signId and a boolean needPay.
 */
package com.cynerix.performance.iView.home.race;

import com.cynerix.performance.iView.base.BaseIView;

public interface RaceSignIView extends BaseIView {
    void showRaceSignResult(int signId, boolean needPay);
}
