/*
 * Callback hooks around a request, which reports either a result or an error as a plain string.
 */
package com.cynerix.performance.callback;

public interface BaseCallback<T> {
    void onBefore();

    void onSuccess(String result);

    void onComplete();

    void onFailure(String errorInfo);

}
