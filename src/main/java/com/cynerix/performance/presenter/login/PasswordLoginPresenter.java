/*
 * Submits a phone number and password as a POST login and hands the returned token, user id and
 * auth flag to the attached PasswordLoginIView. Nothing is sent unless a view is attached. Loading
 * is shown before the request and hidden on completion or failure. Any code other than 200 shows
 * the server's msg as a toast.
 */
package com.cynerix.performance.presenter.login;

import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.login.PasswordLoginIView;
import com.cynerix.performance.model.base.DataModel;
import com.cynerix.performance.presenter.base.BasePresenter;
import com.cynerix.performance.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 密码登录页展示接口
 */
public class PasswordLoginPresenter extends BasePresenter<PasswordLoginIView> {
    public void login(String phone, String pwd) {
        if (isViewAttached()) {
            String login = UrlConfig.loginPwd;
            DataModel.request("com.cynerix.performance.model.base.PostModel")
                    .paramKey("phone", "password")
                    .paramValue(phone, pwd)
                    .url(login)
                    .execute(new BaseCallback<String>() {
                        @Override
                        public void onBefore() {
                            getView().showLoading();
                        }

                        @Override
                        public void onSuccess(String t) {
                            try {
                                JSONObject loginObject = new JSONObject(t);
                                if (200 == loginObject.getInt("code")) {
                                    // getString returns the nested value's text, which is parsed
                                    // again, so data works whether the server sends an object or a
                                    // JSON string.
                                    JSONObject data = new JSONObject(loginObject.getString("data"));
                                    String token = data.getString("token");
                                    int userId = data.getInt("user_id");
                                    // Each of token, user_id and is_auth is required: if one is
                                    // missing, a JSONException is thrown and showLogin is skipped.
                                    int isAuth = data.getInt("is_auth");
                                    getView().showLogin(token, userId, isAuth);
                                } else {
                                    // Any reply code other than 200 ends here, and the server's
                                    // msg is shown as the only feedback.
                                    ToastUtils.show(loginObject.getString("msg"));
                                }
                            } catch (JSONException jsonException) {
                                jsonException.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String error) {
                            // Loading is hidden here as well as in onComplete, so the indicator is
                            // cleared on this path whether or not onComplete follows.
                            getView().hideLoading();
                            getView().showErr();
                        }

                        @Override
                        public void onComplete() {
                            getView().hideLoading();
                        }
                    });
        }
    }
}
