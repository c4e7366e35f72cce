/*
 * Registers a phone account by posting phone, password and verification code to the register
 * endpoint, with neither a token nor stored coordinates. A JSON reply with code 200 hands its msg
 * to the view's showResult, other codes toast the msg, and a request failure calls showErr.
 */
package com.cynerix.performance.presenter.login;

import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.login.ResultIView;
import com.cynerix.performance.model.base.DataModel;
import com.cynerix.performance.presenter.base.BasePresenter;
import com.cynerix.performance.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterPresenter extends BasePresenter<ResultIView> {

    /**
     * Returns at once when no view is attached.
     */
    public void register(String phone,String password,String code) {
        if (!isViewAttached()) return;
        String url = UrlConfig.register;
        // The callback overrides all four BaseCallback methods, with onBefore and onComplete left
        // empty; their order in the source does not affect when they run.
        DataModel.request("com.cynerix.performance.model.base.PostModel")
                .url(url)
                .paramKey("phone", "password", "code")
                .paramValue(phone, password, code)
                .execute(new BaseCallback<String>() {

                    @Override
                    public void onSuccess(String s) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // The local code shadows the code parameter inside this method.
                            int code = jsonObject.getInt("code");
                            if (code == 200) {
                                getView().showResult(jsonObject.getString("msg"));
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
                    public void onBefore() {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
