/*
 * Deletes one work collection on the server and reports the result to the attached
 * DeleteWorkCollectionIView. deleteWorkCollection builds the endpoint from the id, adds the stored
 * token and sends the request. The callback then parses the JSON reply and sends it to one of
 * three places: a code of 200 goes to the view, any other code goes to a toast, and a transport
 * failure goes to showErr.
 */
package com.cynerix.performance.presenter.memory;

import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.memory.DeleteWorkCollectionIView;
import com.cynerix.performance.model.base.DataModel;
import com.cynerix.performance.presenter.base.BasePresenter;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class DeleteWorkCollectionPresenter extends BasePresenter<DeleteWorkCollectionIView> {
    /**
     * If no view is attached, nothing is sent and nothing is reported, because the view is needed
     * both for its context when reading the token and for showing the result.
     */
    public void deleteWorkCollection(int collectId) {
        if (isViewAttached()) {
            // The id is appended as the last part of the endpoint string, so collectId 42 yields
            // deleteWorkCollection followed by "42".
            String url = UrlConfig.deleteWorkCollection + collectId;
            // Falls back to an empty string when no token has been saved under "token".
            String token = SpUtil.getInstance(getView().getContext()).getString("token", "");
            DataModel.request("com.cynerix.performance.model.base.DeleteHeadModel")
                    .url(url)
                    .token(token)
                    .execute(new BaseCallback<String>() {
                        @Override
                        public void onBefore() {

                        }

                        @Override
                        public void onSuccess(String data) {
                            try {
                                JSONObject jsonObject = new JSONObject(data);
                                // Only 200 counts as success, and the server's msg is passed
                                // through as the confirmation text.
                                if (jsonObject.getInt("code") == 200) {
                                    getView().showDeleteWorkCollection(jsonObject.getString("msg"));
                                } else {
                                    // A reply that lacks code or msg throws JSONException instead,
                                    // and that is only printed, so the view receives no callback
                                    // at all.
                                    ToastUtils.show(jsonObject.getString("msg"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String error) {
                            getView().showErr();
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }
}
