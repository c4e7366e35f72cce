/*
 * Records one day's check-in state. The day number is fixed at construction, and setClock can flip
 * the clock flag later on the same instance.
 */
package com.cynerix.performance.bean.main;

public class ClockInBean {

    private int day;
    private boolean clock;

    public ClockInBean(int day, boolean clock) {
        this.day = day;
        this.clock = clock;
    }

    public int getDay() {
        return day;
    }

    public boolean isClock() {
        return clock;
    }

    public void setClock(boolean clock) {
        this.clock = clock;
    }
}
