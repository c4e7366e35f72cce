/*
 * Paged artist list: showMoreArtist hands over MoreArtistBean.DataBeanX.DataBean items, while
 * notifyAdapter and stopRefresh separately update the list and end refreshing.
 */
package com.cynerix.performance.iView.device;

import com.cynerix.performance.bean.device.MoreArtistBean;
import com.cynerix.performance.iView.base.BaseIView;

import java.util.List;

/**
 * 类名: MoreArtistIView
 * 包名：com.cynerix.performance.iView.device
 * 功能: 获取推荐的艺人
 */
public interface MoreArtistIView extends BaseIView {
    void stopRefresh();

    void notifyAdapter();

    void showMoreArtist(List<MoreArtistBean.DataBeanX.DataBean> list);
}
