/*
 * Looks up one system setting by key and hands it to the view as a SystemSettingBean.DataBean.
 * getSystemSetting adds keySign as the key_sign query parameter and sends a GET through GetModel
 * with no token. Code 200 shows the setting, other codes toast the server msg, and a transport
 * failure calls showErr.
 */
package com.cynerix.performance.presenter.me;

import com.cynerix.performance.bean.me.SystemSettingBean;
import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.me.SystemSettingIView;
import com.cynerix.performance.model.base.DataModel;
import com.cynerix.performance.presenter.base.BasePresenter;
import com.cynerix.performance.utils.JsonParseUtil;
import com.cynerix.performance.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 系统设置
 */
public class SystemSettingPresenter extends BasePresenter<SystemSettingIView> {

    /**
     * 系统设置
     *
     * @param keySign 系统设置key
     */
    public void getSystemSetting(String keySign) {
        // Nothing is sent without an attached view.
        if (isViewAttached()) {
            String getSystemSetting = UrlConfig.getSystemSetting;
            // keySign is joined into the query string directly; for example, "about" gives
            // "?key_sign=about".
            String url = getSystemSetting + "?key_sign=" + keySign;
            // No token is read from SpUtil or attached to this request, and the view's context is
            // never used.
            DataModel.request("com.cynerix.performance.model.base.GetModel")
                    .url(url)
                    .execute(new BaseCallback<String>() {
                        @Override
                        public void onBefore() {

                        }

                        @Override
                        public void onComplete() {

                        }

                        @Override
                        public void onSuccess(String data) {
                            JSONObject jsonObject;
                            try {
                                jsonObject = new JSONObject(data);
                                int code = jsonObject.getInt("code");
                                if (code == 200) {
                                    JSONObject dataJson = new JSONObject(jsonObject.getString("data"));
                                    // The five fields are read from data by name: id and attr as
                                    // ints, and name, key_sign and value as strings.
                                    SystemSettingBean.DataBean dataBean = new SystemSettingBean.DataBean(JsonParseUtil.getInt(dataJson, "id"), JsonParseUtil.getStr(dataJson, "name"), JsonParseUtil.getInt(dataJson, "attr"), JsonParseUtil.getStr(dataJson, "key_sign"), JsonParseUtil.getStr(dataJson, "value"));

                                    getView().showSystemSetting(dataBean);
                                } else {
                                    ToastUtils.show(jsonObject.getString("msg"));
                                }
                            } catch (JSONException e) {
                                // A parse error is only printed; the view gets neither the setting
                                // nor an error.
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String msg) {
                            // The failure text is dropped; showErr takes no argument.
                            getView().showErr();
                        }
                    });
        }
    }
}
