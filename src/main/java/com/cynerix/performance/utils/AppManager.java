/*
 * Keeps a process-wide stack of open activities that can be unregistered singly, finished by exact
 * class, or finished all at once.
 */
package com.cynerix.performance.utils;

import android.app.Activity;

import java.util.Iterator;
import java.util.Stack;

/**
 * 功　能：Activity 管理，打开的页面在此登记，可按类或全部关闭
 */
public class AppManager {
    private static AppManager instance;
    private final Stack<Activity> activityStack = new Stack<>();

    public static synchronized AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    /**
     * Only unregisters the activity; unlike the two remove methods below, it does not call finish.
     */
    public void finishActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * 关闭指定类的页面
     */
    public void removeActivity(Class<?> cls) {
        // Removal goes through the iterator so deleting during the loop does not throw
        // ConcurrentModificationException.
        Iterator<Activity> iterator = activityStack.iterator();
        while (iterator.hasNext()) {
            Activity activity = iterator.next();
            // Matches the exact class only, so subclasses of cls stay open.
            if (activity.getClass().equals(cls)) {
                iterator.remove();
                activity.finish();
            }
        }
    }

    /**
     * 关闭全部页面
     */
    public void removeAllActivity() {
        for (Activity activity : activityStack) {
            activity.finish();
        }
        activityStack.clear();
    }
}
