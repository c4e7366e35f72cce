/*
 * Sends a follow request for one user and reports the result to a GoFollowIView. goFollow posts
 * user_id with the stored token. On code 200 the view gets back the list position it supplied
 * together with the server message; other codes show the message as a toast, and transport
 * failures call showErr.
 */
package com.cynerix.performance.presenter.home;

import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.home.GoFollowIView;
import com.cynerix.performance.model.base.DataModel;
import com.cynerix.performance.presenter.base.BasePresenter;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class GoFollowPresenter extends BasePresenter<GoFollowIView> {
    /**
     * position is never sent to the server; it is only carried through the callback and handed
     * back with a successful result.
     */
    public void goFollow(final int position, int user_id) {
        if (isViewAttached()) {
            String url = UrlConfig.goFollow;
            // The token comes from preferences under "token", with an empty string when none is
            // stored.
            final String token = SpUtil.getInstance(getView().getContext()).getString("token", "");
            // user_id is the only parameter and is posted as its decimal string.
            DataModel.request("com.cynerix.performance.model.base.PostHeadModel")
                    .url(url)
                    .token(token)
                    .paramKey("user_id")
                    .paramValue(user_id + "")
                    .execute(new BaseCallback<String>() {
                        @Override
                        public void onBefore() {

                        }

                        @Override
                        public void onSuccess(String response) {
                            try {
                                JSONObject object = new JSONObject(response);
                                if (object.getInt("code") == 200) {
                                    // Example: goFollow(3, 42) posts user_id "42" and, on a 200
                                    // response, calls showFollowResult(3, msg).
                                    getView().showFollowResult(position, object.getString("msg"));
                                } else {
                                    ToastUtils.show(object.getString("msg"));
                                }
                            } catch (JSONException e) {
                                // Parse errors are only printed, and the view receives nothing for
                                // them.
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String error) {
                            // showErr carries no position, so the view is not told which row the
                            // failure belongs to.
                            getView().showErr();
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }
}
