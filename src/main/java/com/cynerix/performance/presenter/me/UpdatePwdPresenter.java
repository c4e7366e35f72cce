/*
 * Sends a password change for the signed-in user and reports back to the attached UpdatePwdIView.
 * The stored token and both passwords go out in one request, and the callback shows loading before
 * the call, hides it on completion or failure, and either passes the server message to the view or
 * toasts it.
 */
package com.cynerix.performance.presenter.me;

import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.me.UpdatePwdIView;
import com.cynerix.performance.model.base.DataModel;
import com.cynerix.performance.presenter.base.BasePresenter;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdatePwdPresenter extends BasePresenter<UpdatePwdIView> {

    public void updatePwd(String oldPwd, String newPwd) {

        // Nothing is requested without a view, because the token lookup below needs the view's
        // Context.
        if (isViewAttached()) {
            String updatePwd = UrlConfig.updatePwd;
            // A missing token gives the empty default, so the request still goes out with an empty
            // token.
            String token = SpUtil.getInstance(getView().getContext()).getString("token", "");
            DataModel.request("com.cynerix.performance.model.base.PostHeadModel").url(updatePwd)
                    .paramKey("password", "new_password")
                    .paramValue(oldPwd, newPwd)
                    .token(token)
                    .execute(new BaseCallback<String>() {
                        @Override
                        public void onBefore() {
                            getView().showLoading();
                        }

                        @Override
                        public void onComplete() {
                            getView().hideLoading();
                        }

                        @Override
                        public void onFailure(String message) {
                            getView().showErr();
                            // Loading is hidden here as well as in onComplete.
                            getView().hideLoading();
                        }

                        @Override
                        public void onSuccess(String result) {

                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                // A body that is not JSON or lacks an int code or a msg string
                                // throws JSONException, which is only printed, so the view gets no
                                // result.
                                int code = jsonObject.getInt("code");
                                if (code == 200) {
                                    String message = jsonObject.getString("msg");
                                    getView().showUpdateResult(message);
                                } else {
                                    ToastUtils.show(jsonObject.getString("msg"));
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }
    }
}
