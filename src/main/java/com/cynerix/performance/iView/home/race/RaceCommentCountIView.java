/*
 * Extends BaseIView with one callback receiving a race comment count as an int.
 */
package com.cynerix.performance.iView.home.race;

import com.cynerix.performance.iView.base.BaseIView;

public interface RaceCommentCountIView extends BaseIView {
    void showResult(int commentCount);
}
