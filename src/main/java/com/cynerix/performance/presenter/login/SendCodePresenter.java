/*
 * Asks the server to send a verification code to a phone number by posting it to the send-code
 * endpoint without a token. A JSON reply with code 200 calls the view's showSendCodeResult with no
 * data, other codes show the reply's msg as a toast, and a request failure calls showErr.
 */
package com.cynerix.performance.presenter.login;

import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.login.SendCodeIView;
import com.cynerix.performance.model.base.DataModel;
import com.cynerix.performance.presenter.base.BasePresenter;
import com.cynerix.performance.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class SendCodePresenter extends BasePresenter<SendCodeIView> {

    /**
     * Does nothing when no view is attached.
     */
    public void sendCode(String phone) {
        if (!isViewAttached()) return;
        String url = UrlConfig.sendCode;
        DataModel.request("com.cynerix.performance.model.base.PostHeadModel")
                .url(url)
                .paramKey("phone")
                .paramValue(phone)
                .execute(new BaseCallback<String>() {
                    @Override
                    public void onBefore() {

                    }

                    @Override
                    public void onSuccess(String s) {

                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // Only code 200 counts as success; a missing code field or unparseable
                            // reply throws, is printed, and leaves the view without a call, so any
                            // waiting state it shows stays as is.
                            int code = jsonObject.getInt("code");
                            if (code == 200) {
                                getView().showSendCodeResult();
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
