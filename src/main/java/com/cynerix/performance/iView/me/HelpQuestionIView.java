/*
 * Extends BaseIView with one argument-free callback for the help question result.
 */
package com.cynerix.performance.iView.me;

import com.cynerix.performance.iView.base.BaseIView;

public interface HelpQuestionIView extends BaseIView {
    void showHelpQuestion();
}
