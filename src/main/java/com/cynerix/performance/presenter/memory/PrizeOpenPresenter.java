/*
 * Sends one request carrying the stored token for an id and reports the outcome to the attached
 * view. A 200 code passes the server's msg to showPrizeOpenResult; any other code shows that msg
 * as a toast instead, and a transport failure shows the view's error state.
 */
package com.cynerix.performance.presenter.memory;

import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.memory.PrizeOpenIView;
import com.cynerix.performance.model.base.DataModel;
import com.cynerix.performance.presenter.base.BasePresenter;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class PrizeOpenPresenter extends BasePresenter<PrizeOpenIView> {
    public void prizeOpen(int id) {
        if (isViewAttached()) {
            // The id is appended directly to the base URL, with no separator added here.
            String url = UrlConfig.prizeOpen + id;
            String token = SpUtil.getInstance(getView().getContext()).getString("token", "");
            // This is a POST with the token header. The id is appended to the URL path, and no
            // body fields are set here.
            DataModel.request("com.cynerix.performance.model.base.PostHeadNoModel")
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
                                // A body without a code or msg key throws JSONException, which is
                                // only printed, so the view is told nothing.
                                if (object.getInt("code") == 200) {
                                    getView().showPrizeOpenResult(object.getString("msg"));
                                } else {
                                    ToastUtils.show(object.getString("msg"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String err) {
                            // Only the error state is shown; onComplete is empty, so failure
                            // handling ends with showErr.
                            getView().showErr();
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }
}
