/*
 * Holds one shared in-memory list of race sign-up items that screens add to, read, remove from by
 * position and clear through the instance getInstance returns.
 */
package com.cynerix.performance.view.single;

import com.cynerix.performance.bean.home.RaceSystemBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 赛制管理
 */
public class RaceSystemSingle {
    private static RaceSystemSingle raceSystemSingle = null;
    private List<RaceSystemBean.DataBean.SignItemsBean> list = new ArrayList<>();

    /**
     * The check inside the lock stops two threads that both saw null from each creating an
     * instance.
     */
    public static RaceSystemSingle getInstance() {
        if (raceSystemSingle == null) {
            synchronized (RaceSystemSingle.class) {
                if (raceSystemSingle == null) {
                    raceSystemSingle = new RaceSystemSingle();
                }
            }
        }
        return raceSystemSingle;
    }

    public void delete(int position) {
        list.remove(position);
    }

    public void addRaceSystems(RaceSystemBean.DataBean.SignItemsBean signItem) {
        list.add(signItem);
    }

    /**
     * Hands out the live list, not a copy, so changes made through it change the shared one.
     */
    public List<RaceSystemBean.DataBean.SignItemsBean> getRaceSystem() {
        return list;
    }

    public void clearList() {
        list.clear();
    }
}
