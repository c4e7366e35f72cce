package com.cynerix.performance.bean.memory;

public class SbAddressBean {

    private int a;
    private String b;

    public SbAddressBean(int a, String b) {
        this.a = a;
        this.b = b;
    }

    public int getA() {
        return a;
    }

    public String getB() {
        return b;
    }
}
