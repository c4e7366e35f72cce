/*
 * Logs in with WeChat profile data, posting nickname, avatar, openid and unionid plus the stored
 * latitude and longitude to the WeChat login endpoint. Code 200 hands the token from the reply's
 * data object to showLoginByWeChatResult, other codes toast the reply's msg, and request failures
 * call showErr. No token is attached to this request.
 */
package com.cynerix.performance.presenter.login;

import com.cynerix.performance.app.MyApplication;
import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.login.LoginByWeChatIView;
import com.cynerix.performance.model.base.DataModel;
import com.cynerix.performance.presenter.base.BasePresenter;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginByWeChatPresenter extends BasePresenter<LoginByWeChatIView> {

    /**
     * Skips the request entirely when no view is attached.
     */
    public void loginByWeChat(String nickname, String avatar, String openid, String unionid) {
        if (!isViewAttached()) return;
        String url = UrlConfig.loginByWeChat;
        String lat = SpUtil.getInstance(MyApplication.getInstance().getApplicationContext()).getString("lat", "");
        String lng = SpUtil.getInstance(MyApplication.getInstance().getApplicationContext()).getString("lng", "");
        // Keys and values are listed in the same order, six of each; adding a field means
        // extending both lists at the same position.
        DataModel.request("com.cynerix.performance.model.base.PostHeadModel")
                .url(url)
                .paramKey("nickname", "avatar", "openid", "unionid", "lat", "lng")
                .paramValue(nickname, avatar, openid, unionid, lat, lng)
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
                                // The data field is read as a string and parsed again, so it must
                                // hold a JSON object with a token field or the catch block runs.
                                String data = jsonObject.getString("data");
                                JSONObject jsonObject1 = new JSONObject(data);
                                getView().showLoginByWeChatResult(jsonObject1.getString("token"));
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
