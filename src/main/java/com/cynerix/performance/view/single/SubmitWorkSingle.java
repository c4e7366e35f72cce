/*
 * Keeps a shared in-memory list of submitted works on one lazily created instance: addSubmitWork
 * appends, getWorksList reads, delete trims by index and clearList empties it.
 */
package com.cynerix.performance.view.single;

import com.cynerix.performance.bean.home.SubmitWorkBean;

import java.util.ArrayList;
import java.util.List;

public class SubmitWorkSingle {
    private static SubmitWorkSingle submitWorkSingle = null;
    private List<SubmitWorkBean> list = new ArrayList<>();

    public static SubmitWorkSingle getInstance() {
        if (submitWorkSingle == null) {
            synchronized (SubmitWorkSingle.class) {
                if (submitWorkSingle == null) {
                    submitWorkSingle = new SubmitWorkSingle();
                }
            }
        }
        return submitWorkSingle;
    }

    /**
     * Removes by index, so an index below 0 or at least the list size throws
     * IndexOutOfBoundsException.
     */
    public void delete(int position) {
        list.remove(position);
    }

    public void addSubmitWork(SubmitWorkBean work) {
        list.add(work);
    }

    public List<SubmitWorkBean> getWorksList() {
        return list;
    }

    public void clearList() {
        list.clear();
    }
}
