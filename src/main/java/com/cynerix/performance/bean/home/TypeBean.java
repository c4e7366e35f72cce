/*
 * Mutable holder for three strings filled through setters; each is null until set, and proof is
 * reached through the lowercase-named getproof and setproof.
 */
package com.cynerix.performance.bean.home;

public class TypeBean {

    private String proof;
    private String title;
    private String name;

    public String getproof() {
        return proof;
    }

    public void setproof(String proof) {
        this.proof = proof;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setName(String name) {
        this.name = name;
    }
}
