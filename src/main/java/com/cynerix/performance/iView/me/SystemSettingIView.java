/*
 * Extends BaseIView with one method receiving a single SystemSettingBean.DataBean for system
 * settings.
 */
package com.cynerix.performance.iView.me;

import com.cynerix.performance.bean.me.SystemSettingBean;
import com.cynerix.performance.iView.base.BaseIView;

public interface SystemSettingIView extends BaseIView {
    void showSystemSetting(SystemSettingBean.DataBean dataBeans);
}
