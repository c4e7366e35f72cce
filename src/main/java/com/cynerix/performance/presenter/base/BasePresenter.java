package com.cynerix.performance.presenter.base;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;

/**
 * Base of all presenters: holds the view it serves through a weak reference, so a finished
 * activity or fragment can still be collected while a request is running.
 */
public class BasePresenter<V> {

    private WeakReference<V> viewRef;

    /**
     * 绑定view
     */
    public void attachView(V view) {
        viewRef = new WeakReference<>(view);
    }

    /**
     * 解绑view
     */
    public void detachView() {
        if (viewRef != null) {
            viewRef.clear();
            viewRef = null;
        }
    }

    /**
     * True while a view is attached and not yet collected; presenters send no request otherwise.
     */
    public boolean isViewAttached() {
        return viewRef != null && viewRef.get() != null;
    }

    /**
     * The attached view, or null after detachView.
     */
    public V getView() {
        return viewRef == null ? null : viewRef.get();
    }

    /**
     * value as UTF-8 for a query string, e.g. "A&B" -> "A%26B"
     */
    protected static String encode(String value) {
        try {
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return String.valueOf(value);
        }
    }
}
