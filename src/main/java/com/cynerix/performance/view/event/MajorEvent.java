package com.cynerix.performance.view.event;

/**
 * Posted when a leaf of the major tree is picked: its id and name.
 */
public class MajorEvent {
    private int majorId;
    private String name;

    public MajorEvent(int majorId, String name) {
        this.majorId = majorId;
        this.name = name;
    }

    public int getMajorId() {
        return majorId;
    }

    public String getName() {
        return name;
    }
}
