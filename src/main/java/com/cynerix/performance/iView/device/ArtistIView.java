/*
 * Receives the artist list as ArtistBean.DataBean items; loading, toast and error handling come
 * from BaseIView.
 */
package com.cynerix.performance.iView.device;

import com.cynerix.performance.bean.device.ArtistBean;
import com.cynerix.performance.iView.base.BaseIView;

import java.util.List;

/**
 * 类名: ArtistIView
 * 包名：com.cynerix.performance.iView.device
 * 功能: 获取所有艺人的接口的回调
 */
public interface ArtistIView extends BaseIView {
    void showArtist(List<ArtistBean.DataBean> data);
}
