/*
 * Submits the user's real-name details for verification through DataModel, using the model named
 * by the PostHeadModel string, with the stored token. userAuth sends five fields and returns
 * before the reply. The view is called later: showUseAuth on code 200, a toast for any other code,
 * or showErr on failure.
 */
package com.cynerix.performance.presenter.me;

import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.me.UserAuthIView;
import com.cynerix.performance.model.base.DataModel;
import com.cynerix.performance.presenter.base.BasePresenter;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 实名认证
 */
public class UserAuthPresenter extends BasePresenter<UserAuthIView> {

    public void userAuth(String name, String idCard, String cardFont, String cardBack, int gender) {
        // Nothing is sent when no view is attached, because the token lookup needs the view's
        // context.
        if (isViewAttached()) {
            String url = UrlConfig.userAuth;
            String token = SpUtil.getInstance(getView().getContext()).getString("token", "");
            DataModel
                    .request("com.cynerix.performance.model.base.PostHeadModel")
                    .url(url)
                    .token(token)
                    .paramKey("name", "id_card", "card_front", "card_back", "gender")
                    .paramValue(name, idCard, cardFont, cardBack, gender + "")
                    .execute(new BaseCallback<String>() {
                        @Override
                        public void onBefore() {

                        }

                        @Override
                        public void onSuccess(String response) {
                            try {
                                JSONObject JSONObject = new JSONObject(response);
                                if (JSONObject.getInt("code") == 200) {
                                    // Only success is signalled. The server's msg and any data in
                                    // the reply are not passed to the view.
                                    getView().showUseAuth();
                                } else {
                                    ToastUtils.show(JSONObject.getString("msg"));
                                }
                            } catch (JSONException e) {
                                // A reply that is not JSON, or that has no code, is only printed,
                                // so the view gets no callback.
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onComplete() {

                        }

                        @Override
                        public void onFailure(String error) {
                            // The error text is dropped, and the view gets the same showErr call
                            // for every failure.
                            getView().showErr();
                        }
                    });
        }
    }
}
