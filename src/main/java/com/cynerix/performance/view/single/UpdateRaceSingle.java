/*
 * Stores one shared in-memory list of sign-up items from a race's detail data, edited by index and
 * cleared through the instance getInstance creates on first use.
 */
package com.cynerix.performance.view.single;

import com.cynerix.performance.bean.me.MyRaceDetailBean;

import java.util.ArrayList;
import java.util.List;

public class UpdateRaceSingle {
    private static UpdateRaceSingle updateRaceSingle = null;
    private List<MyRaceDetailBean.DataBean.SignItemsBean> list = new ArrayList<>();

    public static UpdateRaceSingle getInstance() {
        if (updateRaceSingle == null) {
            // Locks on RaceSystemSingle.class rather than this class, so first creation here and
            // in RaceSystemSingle wait on the same monitor.
            synchronized (RaceSystemSingle.class) {
                if (updateRaceSingle == null) {
                    updateRaceSingle = new UpdateRaceSingle();
                }
            }
        }
        return updateRaceSingle;
    }

    public void delete(int position) {
        list.remove(position);
    }

    public void addUpdateRace(MyRaceDetailBean.DataBean.SignItemsBean signItem) {
        list.add(signItem);
    }

    public List<MyRaceDetailBean.DataBean.SignItemsBean> getUpdateRace() {
        return list;
    }

    public void clearList() {
        list.clear();
    }
}
