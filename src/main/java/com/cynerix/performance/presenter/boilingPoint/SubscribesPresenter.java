/*
 * Sends a request for the given id with the stored token and turns the JSON reply into one of
 * three view calls. Code 200 passes the server's msg to showSubscribesResult, 401 calls show401,
 * and any other code shows msg as a toast. A transport failure calls showErr, and a reply that
 * fails to parse is only logged.
 */
package com.cynerix.performance.presenter.boilingPoint;

import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.boilingPoint.SubscribesIView;
import com.cynerix.performance.model.base.DataModel;
import com.cynerix.performance.presenter.base.BasePresenter;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class SubscribesPresenter extends BasePresenter<SubscribesIView> {
    public void subscribes(int id) {
        // Nothing is sent when no view is attached, so the call is dropped without any view
        // callback.
        if (isViewAttached()) {
            String url = UrlConfig.subscribes + id;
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
                                // code is read separately in each branch. A reply without an
                                // integer code throws JSONException and lands in the catch, so the
                                // view gets no callback at all.
                                if (object.getInt("code") == 200) {
                                    String str = object.getString("msg");
                                    getView().showSubscribesResult(str);
                                } else if (object.getInt("code") == 401) {
                                    getView().show401();
                                } else {
                                    ToastUtils.show(object.getString("msg"));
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
