/*
 * Sends a collect request for the circle item with the given id, using the stored token. On code
 * 200 it passes the server's msg to the view. Other codes show msg as a toast, and a transport
 * failure calls showErr. A reply that cannot be parsed is only logged, so the view gets no
 * callback in that case.
 */
package com.cynerix.performance.presenter.circle;

import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.circle.CircleCollectionIView;
import com.cynerix.performance.model.base.DataModel;
import com.cynerix.performance.presenter.base.BasePresenter;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class CircleCollectionPresenter extends BasePresenter<CircleCollectionIView> {
    public void circleCollection(int id) {
        // With no view attached, nothing is sent and no result is reported.
        if (isViewAttached()) {
            String url = UrlConfig.circleCollection + id;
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
                                JSONObject object = new JSONObject(data);
                                if (object.getInt("code") == 200) {
                                    // The message text itself is the result passed on; no other
                                    // field of the reply is read.
                                    String str = object.getString("msg");
                                    getView().showCircleCollectionResult(str);
                                } else {
                                    ToastUtils.show(object.getString("msg"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }

                        @Override
                        public void onFailure(String msg) {
                            // No stopRefresh or other cleanup runs in this presenter, because
                            // onComplete is empty.
                            getView().showErr();
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }
}
