/*
 * Sends one authenticated delete request for a user race id and reports the outcome to the
 * attached view. The stored token comes from the view's context. A code 200 passes the server's
 * message to showDeleteUserRaceResult, any other code shows that message as a toast, and a
 * transport failure goes to showErr.
 */
package com.cynerix.performance.presenter.memory;

import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.memory.DeleteUserRaceIView;
import com.cynerix.performance.model.base.DataModel;
import com.cynerix.performance.presenter.base.BasePresenter;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class DeleteUserRacePresenter extends BasePresenter<DeleteUserRaceIView> {

    /**
     * Does nothing when no view is attached, so no request is sent.
     */
    public void deleteUserRace(int id) {
        if (isViewAttached()) {

            // The id is appended directly to the configured base URL, so id 15 gives that base
            // followed by "15".
            String url = UrlConfig.deleteUserRace + id;
            String token = SpUtil.getInstance(getView().getContext()).getString("token", "");
            DataModel.request("com.cynerix.performance.model.base.DeleteHeadModel")
                    .url(url)
                    .token(token)
                    .execute(new BaseCallback<String>() {

                        @Override
                        public void onBefore() {


                        }

                        @Override
                        public void onSuccess(String json) {

                            try {
                                JSONObject jsonObject = new JSONObject(json);
                                if (jsonObject.getInt("code") == 200) {
                                    // On success the view receives the server's msg text rather
                                    // than a fixed string.
                                    getView().showDeleteUserRaceResult(jsonObject.getString("msg"));
                                } else {
                                    // Every code other than 200 shows msg as a toast, and the view
                                    // gets no result callback.
                                    ToastUtils.show(jsonObject.getString("msg"));
                                }
                            } catch (JSONException e) {
                                // A body that is not JSON or lacks "code" or "msg" ends here with
                                // a stack trace and no view update.
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String json) {
                            // Handles transport failures; the text passed in is not read.
                            getView().showErr();
                        }

                        @Override
                        public void onComplete() {

                        }

                    });

        }
    }


}
