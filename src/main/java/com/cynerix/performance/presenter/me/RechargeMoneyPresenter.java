/*
 * Posts a recharge request with a payment method and an amount, then passes the integer the server
 * returns in "data" to a PraiseZbIView. It runs only while a view is attached. A failed call shows
 * the view's error state; a server-side error code shows the server's message.
 */
package com.cynerix.performance.presenter.me;

import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.boilingPoint.PraiseZbIView;
import com.cynerix.performance.model.base.DataModel;
import com.cynerix.performance.presenter.base.BasePresenter;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class RechargeMoneyPresenter extends BasePresenter<PraiseZbIView> {
    /**
     * Both arguments are sent as strings, with the keys listed in the same order as the values.
     */
    public void rechargeMoney(String payment_method, String amount) {
        if (isViewAttached()) {
            String url = UrlConfig.rechargeMoney;
            String token = SpUtil.getInstance(getView().getContext()).getString("token", "");
            DataModel.request("com.cynerix.performance.model.base.PostHeadModel")
                    .url(url)
                    .token(token)
                    .paramKey("payment_method", "amount")
                    .paramValue(payment_method, amount)
                    .execute(new BaseCallback<String>() {
                        @Override
                        public void onBefore() {

                        }

                        @Override
                        public void onSuccess(String s) {
                            try {
                                JSONObject object = new JSONObject(s);
                                if (object.getInt("code") == 200) {
                                    // A "data" value that getInt cannot read as an int throws
                                    // JSONException, which is only printed, so the view gets no
                                    // result.
                                    int data = object.getInt("data");
                                    getView().showPraiseZbResult(data);
                                } else {
                                    ToastUtils.show(object.getString("msg"));
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String e) {
                            // onBefore and onComplete are empty, so no loading indicator
                            // accompanies this request.
                            getView().showErr();
                        }

                        @Override
                        public void onComplete() {

                        }
                    });

        }
    }
}
