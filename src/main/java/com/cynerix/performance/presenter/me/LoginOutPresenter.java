/*
 * Tells the server the user is logging out and then lets an AttetationIView finish the logout.
 * showResult is called when the response parses as JSON, whatever its code, and also when the
 * request fails. The view therefore proceeds in both cases.
 */
package com.cynerix.performance.presenter.me;

import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.me.AttetationIView;
import com.cynerix.performance.model.base.DataModel;
import com.cynerix.performance.presenter.base.BasePresenter;
import com.cynerix.performance.utils.SpUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginOutPresenter extends BasePresenter<AttetationIView> {
    public void loginOut() {
        if (isViewAttached()) {
            String url = UrlConfig.loginOut;
            String token = SpUtil.getInstance(getView().getContext()).getString("token", "");
            DataModel.request("com.cynerix.performance.model.base.GetHeadModel")
                    .url(url)
                    .token(token)
                    .execute(new BaseCallback<String>() {
                        @Override
                        public void onBefore() {

                        }

                        @Override
                        public void onSuccess(String data) {
                            try {
                                // only checks that the response is valid JSON
                                new JSONObject(data);
                                // The code field is never checked, so an error code still reaches
                                // showResult. Only a JSONException skips it.
                                getView().showResult();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String msg) {
                            // A failed request also calls showResult, so the view goes on with
                            // logging out even without a server answer.
                            getView().showResult();
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }
}
