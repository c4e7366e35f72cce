/*
 * Sends a like request for one document and returns the outcome to a GoLikeIView. goLike posts
 * doc_id and attr with the stored token. On code 200 the view receives the flag and position it
 * passed in, plus the server message; other codes show the message as a toast, and transport
 * failures call showErr.
 */
package com.cynerix.performance.presenter.home;

import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.home.GoLikeIView;
import com.cynerix.performance.model.base.DataModel;
import com.cynerix.performance.presenter.base.BasePresenter;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class GoLikePresenter extends BasePresenter<GoLikeIView> {
    /**
     * flag and position are never sent; they are handed back unchanged to showSupportResult on
     * success.
     */
    public void goLike(int doc_id, String attr, final int position, final String flag) {
        if (isViewAttached()) {
            String url = UrlConfig.goLike;
            // The token comes from preferences under "token", with an empty string when none is
            // stored.
            final String token = SpUtil.getInstance(getView().getContext()).getString("token", "");
            // Keys are listed as doc_id then attr, the reverse of the collect request, and the
            // values follow that same order, with doc_id as its decimal string.
            DataModel.request("com.cynerix.performance.model.base.PostHeadModel")
                    .url(url)
                    .token(token)
                    .paramKey("doc_id", "attr")
                    .paramValue(doc_id + "", attr)
                    .execute(new BaseCallback<String>() {
                        @Override
                        public void onBefore() {

                        }

                        @Override
                        public void onSuccess(String response) {
                            try {
                                JSONObject object = new JSONObject(response);
                                if (object.getInt("code") == 200) {
                                    // Example: goLike(7, attr, 2, flag) posts doc_id "7" with attr
                                    // and, on a 200 response, calls showSupportResult(flag, 2,
                                    // msg).
                                    getView().showSupportResult(flag, position, object.getString("msg"));
                                } else {
                                    ToastUtils.show(object.getString("msg"));
                                }
                            } catch (JSONException e) {
                                // Parse errors are only printed, and the view is not notified.
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String error) {
                            // showErr carries neither flag nor position, so the view cannot tell
                            // which item failed.
                            getView().showErr();
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }
}
