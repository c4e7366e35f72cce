/*
 * Pairs an int distance with its unit String, both fixed at construction; the number cannot be
 * read correctly without the unit.
 */
package com.cynerix.performance.bean.memory;

public class SbAddressBean {

    private int distance;
    private String unit;

    public SbAddressBean(int distance, String unit) {
        this.distance = distance;
        this.unit = unit;
    }

    public int getDistance() {
        return distance;
    }

    public String getUnit() {
        return unit;
    }
}
