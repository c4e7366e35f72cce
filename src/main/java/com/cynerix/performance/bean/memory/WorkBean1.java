/*
 * Has no constructor or setter, so a new instance reports check as false and name as null.
 */
package com.cynerix.performance.bean.memory;

public class WorkBean1 {

    private boolean check;
    private String name;

    public boolean isCheck() {
        return check;
    }

    public String getName() {
        return name;
    }
}
