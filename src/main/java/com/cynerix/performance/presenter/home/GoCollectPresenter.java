/*
 * Sends a collect request for one document to the collect endpoint and reports the outcome to a
 * GoCollectIView. goCollect posts attr and doc_id with the stored token. A 200 response passes the
 * server message to showGoCollect, any other code shows it as a toast, and a transport failure
 * calls showErr.
 */
package com.cynerix.performance.presenter.home;

import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.home.GoCollectIView;
import com.cynerix.performance.model.base.DataModel;
import com.cynerix.performance.presenter.base.BasePresenter;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class GoCollectPresenter extends BasePresenter<GoCollectIView> {

    /**
     * Does nothing unless a view is attached. doc_id is sent as its decimal string.
     */
    public void goCollect(String attr, int doc_id) {
        if (isViewAttached()) {
            String url = UrlConfig.goCollect;
            // The token comes from preferences under "token", with an empty string when none is
            // stored.
            String token = SpUtil.getInstance(getView().getContext()).getString("token", "");
            // Keys and values are listed in matching order, so attr pairs with the attr argument
            // and doc_id pairs with doc_id + "".
            DataModel.request("com.cynerix.performance.model.base.PostHeadModel")
                    .url(url)
                    .token(token)
                    .paramKey("attr", "doc_id")
                    .paramValue(attr, doc_id + "")
                    .execute(new BaseCallback<String>() {
                        @Override
                        public void onBefore() {

                        }

                        @Override
                        public void onSuccess(String response) {
                            try {
                                JSONObject object = new JSONObject(response);
                                if (object.getInt("code") == 200) {
                                    // Only msg is passed on; neither doc_id nor attr is handed
                                    // back to the view.
                                    getView().showGoCollect(object.getString("msg"));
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
                            getView().showErr();
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }
}
