/*
 * Sends a token-bearing GET that subscribes the user to one expert and reports the server's
 * message back to the attached view. The URL is the subscribe base with the expert id appended,
 * and the token is read from shared preferences. The JSON reply's code field decides whether the
 * message goes to the view callback or to a toast.
 */
package com.cynerix.performance.presenter.expert;

import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.expert.SubscribesExpertIView;
import com.cynerix.performance.model.base.DataModel;
import com.cynerix.performance.presenter.base.BasePresenter;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class SubscribesExpertPresenter extends BasePresenter<SubscribesExpertIView> {

    /**
     * Does nothing unless a view is attached, since the token lookup and the callbacks all go
     * through getView(). For expertId 7 the URL is UrlConfig.subscribesExpert followed by "7".
     */
    public void subscribesExpert(int expertId) {

        if (isViewAttached()) {
            String subscribesExpertUrl = UrlConfig.subscribesExpert + expertId;

            String token = SpUtil.getInstance(getView().getContext()).getString("token", "");

            DataModel.request("com.cynerix.performance.model.base.GetHeadModel")
                    .url(subscribesExpertUrl)
                    .token(token)
                    .execute(new BaseCallback<String>() {
                        // Left empty, and onComplete is empty too, so no loading indicator is
                        // shown for this request.
                        @Override
                        public void onBefore() {

                        }

                        @Override
                        public void onSuccess(String value) {
                            try {
                                JSONObject jsonObject = new JSONObject(value);
                                // getInt throws JSONException when code is missing or not numeric.
                                // The catch below only prints it, so the view then gets neither a
                                // result nor a toast.
                                int code = jsonObject.getInt("code");

                                if (code == 200) {
                                    String msg = jsonObject.getString("msg");
                                    getView().SubscribesExpertResult(msg);
                                } else {
                                    ToastUtils.show(jsonObject.getString("msg"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String msg) {
                            getView().showErr();
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }

    }

}
