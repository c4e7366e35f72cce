/*
 * Logs in with phone and password, posting them with the stored latitude and longitude to the
 * login endpoint without a token. A JSON reply with code 200 carries a data object whose token is
 * passed to the view's showLoginResult; other codes toast the reply's msg, and a request failure
 * calls showErr. The call returns as soon as the request is handed to DataModel, and results
 * arrive through the callback.
 */
package com.cynerix.performance.presenter.login;

import com.cynerix.performance.app.MyApplication;
import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.login.LoginIView;
import com.cynerix.performance.model.base.DataModel;
import com.cynerix.performance.presenter.base.BasePresenter;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginPresenter extends BasePresenter<LoginIView> {

    /**
     * No request is made when no view is attached.
     */
    public void login(String phone, String password) {
        if (!isViewAttached()) return;
        String url = UrlConfig.login;
        // Latitude and longitude are read separately from preferences and default to empty
        // strings.
        String lat = SpUtil.getInstance(MyApplication.getInstance().getApplicationContext()).getString("lat", "");
        String lng = SpUtil.getInstance(MyApplication.getInstance().getApplicationContext()).getString("lng", "");
        DataModel.request("com.cynerix.performance.model.base.PostHeadModel")
                .url(url)
                .paramKey("phone", "password", "lat", "lng")
                .paramValue(phone, password, lat, lng)
                .execute(new BaseCallback<String>() {
                    @Override
                    public void onBefore() {

                    }

                    @Override
                    public void onSuccess(String s) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            int code = jsonObject.getInt("code");
                            if (code == 200) {
                                // For example a reply of code 200 with data {"token":"t"} yields
                                // the string t for showLoginResult; a data value without token
                                // throws into the catch.
                                String data = jsonObject.getString("data");
                                JSONObject jsonObject1 = new JSONObject(data);
                                getView().showLoginResult(jsonObject1.getString("token"));
                            } else {
                                ToastUtils.show(jsonObject.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(String errMessage) {
                        getView().showErr();
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }
}
