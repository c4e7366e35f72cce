/*
 * Holds the process-wide application instance, sets up helper singletons at startup, and
 * configures the update library with a check URL and a parser that turns the server's JSON reply
 * into an Update record kept in a static field.
 */
package com.cynerix.performance.app;

import android.app.Application;
import android.content.Context;

import com.cynerix.performance.utils.AppManager;
import com.cynerix.performance.utils.ToastUtils;

import org.json.JSONObject;
import org.lzh.framework.updatepluginlib.UpdateConfig;
import org.lzh.framework.updatepluginlib.base.UpdateParser;
import org.lzh.framework.updatepluginlib.model.Update;

public class MyApplication extends Application {
    /**
     * Null until onCreate runs, then assigned the live instance.
     */
    public static MyApplication app;
    public AppManager finishManager;
    public static MyApplication getInstance() {
        return app;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;

        finishManager=AppManager.getAppManager();
        ToastUtils.init(this);
        updateApp();
    }

    public static Update update = new Update();
    private void updateApp() {
        UpdateConfig.getConfig()
                .setUrl("https://update.example/api/app_version")
                .setUpdateParser(new UpdateParser() {
                    @Override
                    public Update parse(String check) throws Exception {
                        JSONObject object = new JSONObject(check);
                        if (object.isNull("data")){
                            return null;
                        }
                        // getString yields the value's text whether data is a nested object or a
                        // JSON-encoded string, so both parse here.
                        JSONObject data = new JSONObject(object.getString("data"));
                        update = new Update();
                        update.setUpdateUrl(data.optString("app_link"));
                        // A missing code throws JSONException and non-numeric text throws
                        // NumberFormatException; both leave parse through its throws clause, while
                        // the optString fields fall back to an empty string.
                        update.setVersionCode(Integer.parseInt(data.getString("code")));
                        update.setVersionName(data.optString("version"));
                        update.setUpdateContent(data.optString("desc"));
                        update.setForced(true);
                        update.setIgnore(true);
                        return update;
                    }
                });

    }
        /**
         * 获取全局context对象
         */
    public Context getAppContext() {
        return this;
    }
}
