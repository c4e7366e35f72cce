/*
 * Plain holder for one day's entry: a day number and two flags, each with a getter and setter; the
 * no-argument constructor leaves day 0 and both flags false.
 */
package com.cynerix.performance.bean.home;

public class ClockInBean {
   private int day;
   private boolean isClock;
   private boolean isDian;

    public ClockInBean( ) {

    }

    public ClockInBean(int day, boolean isClock, boolean isDian) {
        this.day = day;
        this.isClock = isClock;
        this.isDian = isDian;
    }

    public boolean isDian() {
        return isDian;
    }

    public void setDian(boolean dian) {
        isDian = dian;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public boolean isClock() {
        return isClock;
    }

    public void setClock(boolean clock) {
        isClock = clock;
    }
}
