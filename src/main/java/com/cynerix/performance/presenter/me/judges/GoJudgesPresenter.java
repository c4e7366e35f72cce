/*
 * Submits a judge's score and review for one entry and reports the outcome to a ResultIView.
 * goJudges posts score and review to the URL formed by appending sign_id. Code 200 passes the
 * server's msg to showResult, any other code shows that msg as a toast, and onFailure calls
 * showErr.
 */
package com.cynerix.performance.presenter.me.judges;

import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.login.ResultIView;
import com.cynerix.performance.model.base.DataModel;
import com.cynerix.performance.presenter.base.BasePresenter;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class GoJudgesPresenter extends BasePresenter<ResultIView> {
    public void goJudges(int sign_id, String score,String review) {
        if (isViewAttached()) {
            // sign_id is appended directly, so sign_id 7 posts to the base path ending in "7".
            String goJudges = UrlConfig.goJudges + sign_id;
            String token = SpUtil.getInstance(getView().getContext()).getString("token", "");
            DataModel.request("com.cynerix.performance.model.base.PostHeadModel")
                    .url(goJudges)
                    .token(token)
                    .paramKey("score","review")
                    .paramValue(score,review)
                    .execute(new BaseCallback<String>() {

                        @Override
                        public void onBefore() {

                        }

                        @Override
                        public void onComplete() {

                        }

                        @Override
                        public void onSuccess(String response) {
                            try {
                                JSONObject mainObject = new JSONObject(response);
                                if (mainObject.getInt("code") == 200) {
                                    // On success the view receives the server's own message text,
                                    // not a fixed string, so the wording shown depends on the
                                    // response.
                                    getView().showResult(mainObject.getString("msg"));
                                } else {
                                    ToastUtils.show(mainObject.getString("msg"));
                                }
                            } catch (JSONException e) {
                                // A body that is not JSON, or that lacks code or msg, is only
                                // logged, and the view gets no callback.
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String error) {
                            getView().showErr();
                        }

                    });
        }
    }
}
