/*
 * Extends BaseIView with one callback receiving a race comment result as a String.
 */
package com.cynerix.performance.iView.home.race;

import com.cynerix.performance.iView.base.BaseIView;

public interface RaceCommentIView extends BaseIView {
    void showRaceComment(String result);
}
