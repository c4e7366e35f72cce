/*
 * Collects four values through setters; no constructor sets them, so work_attr stays 0 and the
 * three strings stay null until a setter runs.
 */
package com.cynerix.performance.bean.home;

public class SubmitWorkBean {

    private int work_attr;
    private String title;
    private String description;
    private String content;

    public void setWork_attr(int work_attr) {
        this.work_attr = work_attr;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
