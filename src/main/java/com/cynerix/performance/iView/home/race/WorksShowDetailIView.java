/*
 * Extends BaseIView with one method receiving a single WorkShowDetailBean.DataBean for a work's
 * detail.
 */
package com.cynerix.performance.iView.home.race;

import com.cynerix.performance.bean.home.WorkShowDetailBean;
import com.cynerix.performance.iView.base.BaseIView;

public interface WorksShowDetailIView extends BaseIView {
    void showWorkDetail(WorkShowDetailBean.DataBean dataBeans);
}
