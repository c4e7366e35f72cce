/*
 * Extends BaseIView with one argument-free callback for the race sign update result.
 */
package com.cynerix.performance.iView.home.race;

import com.cynerix.performance.iView.base.BaseIView;

public interface UpdateRaceSignIView extends BaseIView {
    void showUpdateRaceSign();
}
