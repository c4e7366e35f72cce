/*
 * Holds one shared in-memory list of teams on a lazily created instance; addWorks appends,
 * getWorksList returns that same list, delete drops by index and clearList empties it.
 */
package com.cynerix.performance.view.single;

import com.cynerix.performance.bean.home.TeamBean;

import java.util.ArrayList;
import java.util.List;

public class TeamSingle {
    private static TeamSingle teamSingle = null;
    private List<TeamBean> list = new ArrayList<>();

    public static TeamSingle getInstance() {
        if (teamSingle == null) {
            synchronized (TeamSingle.class) {
                if (teamSingle == null) {
                    teamSingle = new TeamSingle();
                }
            }
        }
        return teamSingle;
    }

    public void delete(int position) {
        list.remove(position);
    }

    public void addWorks(TeamBean team) {
        list.add(team);
    }

    /**
     * Changes made through the returned list change the shared one.
     */
    public List<TeamBean> getWorksList() {
        return list;
    }

    public void clearList() {
        list.clear();
    }
}
