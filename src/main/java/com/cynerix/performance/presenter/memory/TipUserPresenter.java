/*
 * Sends a GET request that tips a user by id and passes the server's reply to the attached view,
 * using the token stored in shared preferences. A JSON reply with code 200 sends its msg to
 * showResult, any other code shows msg as a toast, and a request failure calls showErr.
 */
package com.cynerix.performance.presenter.memory;

import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.login.ResultIView;
import com.cynerix.performance.model.base.DataModel;
import com.cynerix.performance.presenter.base.BasePresenter;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class TipUserPresenter extends BasePresenter<ResultIView> {

    /**
     * When no view is attached, no request is sent and no callback fires.
     */
    public void tipUser(int userId) {
        if (isViewAttached()) {
            // The id is appended directly to the configured base URL, so id 42 gives tipUser
            // followed by "42".
            String url = UrlConfig.tipUser + userId;
            // An empty token is sent when none is stored.
            String token = SpUtil.getInstance(getView().getContext()).getString("token", "");
            DataModel.request("com.cynerix.performance.model.base.GetModel")
                    .url(url)
                    .url(url)
                    .token(token)
                    .execute(new BaseCallback<String>() {
                        @Override
                        public void onBefore() {
                        }

                        @Override
                        public void onSuccess(String str) {
                            try {
                                JSONObject object = new JSONObject(str);
                                if (object.getInt("code") == 200) {
                                    getView().showResult(object.getString("msg"));
                                } else {
                                    // Non-200 replies skip the view and only toast the server
                                    // message.
                                    ToastUtils.show(object.getString("msg"));
                                }
                            } catch (JSONException e) {
                                // A body that is not valid JSON, or that lacks code or msg, is
                                // only logged, so the view gets neither a result nor an error.
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String str) {
                            // Attachment is not checked again in the callbacks, so the view must
                            // still be attached when the reply arrives.
                            getView().showErr();
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        }
    }
}
