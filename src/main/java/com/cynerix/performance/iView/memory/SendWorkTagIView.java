/*
 * View contract extending BaseIView whose one callback supplies the selectable work types as a
 * flat list of SendWorkTagBean.DataBean.
 */
package com.cynerix.performance.iView.memory;

import com.cynerix.performance.bean.memory.SendWorkTagBean;
import com.cynerix.performance.iView.base.BaseIView;

import java.util.List;

public interface SendWorkTagIView extends BaseIView {

    /**
     * 显示上传作品中的类型
     * @param data
     */
    void showTag(List<SendWorkTagBean.DataBean> data);
}
