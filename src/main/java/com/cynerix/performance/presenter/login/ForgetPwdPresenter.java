/*
 * Sends a password-reset request for a phone number, with the new password and a verification key
 * and code, and reports the outcome to the attached ForgetPwdIView. The request only goes out
 * while a view is attached. The callback shows loading before the request and hides it on
 * completion or failure. On success it routes by the response's code field: 200 goes to
 * showResult, and any other code goes to a toast.
 */
package com.cynerix.performance.presenter.login;

import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.login.ForgetPwdIView;
import com.cynerix.performance.model.base.DataModel;
import com.cynerix.performance.presenter.base.BasePresenter;
import com.cynerix.performance.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 忘记密码页面的P层接口
 */
public class ForgetPwdPresenter extends BasePresenter<ForgetPwdIView> {
    public void submit(String phone, String password, String vKey, String vCode) {
        if (isViewAttached()) {
            String verify = UrlConfig.findPwd;
            // The POST model is chosen by its class name. Keys are listed in the same order as the
            // values, so phone pairs with "phone" and vCode with "verification_code".
            DataModel.request("com.cynerix.performance.model.base.PostModel")
                    .url(verify)
                    .paramKey("phone", "password", "verification_key", "verification_code")
                    .paramValue(phone, password, vKey, vCode)
                    .execute(new BaseCallback<String>() {

                        @Override
                        public void onBefore() {
                            getView().showLoading();
                        }

                        @Override
                        public void onSuccess(String t) {
                            try {
                                JSONObject verifyObject = new JSONObject(t);
                                if (200 == verifyObject.getInt("code")) {
                                    getView().showResult(verifyObject.getString("msg"));
                                } else {
                                    ToastUtils.show(verifyObject.getString("msg"));
                                }
                            } catch (JSONException jsonException) {
                                // A body that is not JSON, or that lacks code or msg, ends here,
                                // so neither showResult nor a toast appears.
                                jsonException.printStackTrace();

                            }
                        }

                        @Override
                        public void onFailure(String error) {
                            // Loading is hidden here as well as in onComplete, so the indicator is
                            // cleared on this path whether or not onComplete follows.
                            getView().showErr();
                            getView().hideLoading();
                        }

                        @Override
                        public void onComplete() {
                            getView().hideLoading();
                        }
                    });
        }


    }
}
