/*
 * Wraps an empty DataBean that declares no fields or methods.
 */
package com.cynerix.performance.bean.login;

public class RegisterBean {

    public static class DataBean {
    }
}
