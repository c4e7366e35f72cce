/*
 * Exchanges a login code for an open id and access token by issuing a GET through DataModel and
 * passing the parsed pair to the attached IwxView. The request only starts while a view is
 * attached. A parsed reply goes to showOpenId, while a network failure or an unusable body ends in
 * showError.
 */
package com.cynerix.performance.presenter.weChat;

import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.weChat.IwxView;
import com.cynerix.performance.model.base.DataModel;
import com.cynerix.performance.presenter.base.BasePresenter;

import org.json.JSONException;
import org.json.JSONObject;

public class OpenIdPresenter extends BasePresenter<IwxView> {


    /**
     * 获取OpenId
     */
    public void getOpenId(String code) {

        // With no view attached nothing is requested, so a call made after the view detaches is
        // dropped without any callback.
        if (isViewAttached()) {
            // The code is appended straight after the configured prefix without URL encoding, so
            // the prefix must end exactly where the code value belongs.
            String openIDUrl = UrlConfig.getWXOpenId + code + "&grant_type=authorization_code";

            DataModel.request("com.cynerix.performance.model.base.GetModel")
                    .url(openIDUrl)
                    .execute(new BaseCallback<String>() {
                        @Override
                        public void onBefore() {

                        }

                        @Override
                        public void onSuccess(String response) {
                            JSONObject obj = null;
                            try {
                                obj = new JSONObject(response);
                                // getString throws if either field is absent, so a reply without
                                // them is reported through showError.
                                String openId = obj.getString("openid");
                                String access_token = obj.getString("access_token");

                                getView().showOpenId(openId, access_token);

                            } catch (JSONException e) {
                                e.printStackTrace();
                                // A body that is not a JSON object also lands here, so the view
                                // sees the same error as for a failed request.
                                getView().showError();
                            }

                        }

                        @Override
                        public void onFailure(String error) {
                            getView().showError();
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }
}
