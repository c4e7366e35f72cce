/*
 * Changes the account's phone number by posting the new number with a verification key and code,
 * then reports to an UpdatePhoneIView. It runs only while a view is attached. Loading is shown in
 * onBefore and hidden in both onFailure and onComplete. A 200 reply calls showResult, a 401 calls
 * goLogin, and any other code toasts the server's msg.
 */
package com.cynerix.performance.presenter.me;

import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.me.UpdatePhoneIView;
import com.cynerix.performance.model.base.DataModel;
import com.cynerix.performance.presenter.base.BasePresenter;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdatePhonePresenter extends BasePresenter<UpdatePhoneIView> {
    /**
     * The three values are posted unchecked under phone, verification_key and verification_code,
     * with the keys listed in the same order as the values.
     */
    public void updatePhone(String phone, String verificationKey, String verificationCode) {
        if (isViewAttached()) {
            String url = UrlConfig.updatePhone;
            String token = SpUtil.getInstance(getView().getContext()).getString("token", "");
            DataModel.request("com.cynerix.performance.model.base.PostHeadModel")
                    .url(url)
                    .token(token)
                    .paramKey("phone", "verification_key", "verification_code")
                    .paramValue(phone, verificationKey, verificationCode)
                    .execute(new BaseCallback<String>() {
                        @Override
                        public void onBefore() {
                            getView().showLoading();
                        }

                        @Override
                        public void onSuccess(String s) {
                            try {
                                JSONObject object = new JSONObject(s);
                                if (object.getInt("code") == 200) {
                                    getView().showResult();
                                } else if (object.getInt("code") == 401) {
                                    getView().goLogin();
                                } else {
                                    ToastUtils.show(object.getString("msg"));
                                }

                            } catch (JSONException e) {
                                // A parse failure is only printed, so the view gets neither a
                                // result nor a message.
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String e) {
                            getView().showErr();
                            // onComplete hides loading as well; whether both callbacks run depends
                            // on BaseCallback.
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
