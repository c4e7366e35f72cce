/*
 * Fetches the user's deposit for refund and reports its amount and id to the view. getReturnBond
 * sends a GET to UrlConfig.returnBond with the stored token. Code 200 reads data.deposit, code 202
 * reports a zero amount and id, other codes toast the server msg, and a transport failure calls
 * showErr.
 */
package com.cynerix.performance.presenter.me;

import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.me.ReturnBondIView;
import com.cynerix.performance.model.base.DataModel;
import com.cynerix.performance.presenter.base.BasePresenter;
import com.cynerix.performance.utils.JsonParseUtil;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 退保证金
 */
public class ReturnBondPresenter extends BasePresenter<ReturnBondIView> {

    /**
     * 退保证金
     */
    public void getReturnBond() {
        if (isViewAttached()) {
            // The URL takes no id or query parameters; only the token differs from one user to
            // another.
            String url = UrlConfig.returnBond;
            String token = SpUtil.getInstance(getView().getContext()).getString("token", "");
            DataModel.request("com.cynerix.performance.model.base.GetHeadModel")
                    .url(url)
                    .token(token)
                    .execute(new BaseCallback<String>() {
                        @Override
                        public void onBefore() {

                        }

                        @Override
                        public void onComplete() {

                        }

                        @Override
                        public void onSuccess(String data) {
                            JSONObject jsonObject;
                            try {
                                jsonObject = new JSONObject(data);
                                int code = jsonObject.getInt("code");
                                if (code == 200) {
                                    JSONObject dataJson = new JSONObject(jsonObject.getString("data"));
                                    // data and data.deposit must both be present objects. If
                                    // either is missing or null, JSONException is thrown and
                                    // caught below, and the view hears nothing.
                                    JSONObject depositJson = new JSONObject(dataJson.getString("deposit"));
                                    getView().showReturnBond(JsonParseUtil.getDouble(depositJson, "money"), JsonParseUtil.getInt(depositJson, "id"));
                                } else if(code == 202){
                                    getView().showReturnBond(0.0,0);
                                }else {
                                    ToastUtils.show(jsonObject.getString("msg"));
                                }
                            } catch (JSONException e) {
                                // A parse error is only printed; no view method runs.
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String msg) {
                            getView().showErr();
                        }
                    });
        }
    }
}
