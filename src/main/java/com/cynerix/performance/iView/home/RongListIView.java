/*
 * Receives RongListBean.DataBean items through the method named shwoRongList; implementers must
 * use that exact spelling to override it.
 */
package com.cynerix.performance.iView.home;

import com.cynerix.performance.bean.home.RongListBean;
import com.cynerix.performance.iView.base.BaseIView;

import java.util.List;

/**
 * 类名: RongListIView
 * 包名：com.cynerix.performance.iView.home
 * 功能: 获取会话列表的接口的回调
 */
public interface RongListIView extends BaseIView {
    void shwoRongList(List<RongListBean.DataBean> data);
}
