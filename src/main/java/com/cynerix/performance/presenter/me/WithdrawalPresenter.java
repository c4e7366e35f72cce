/*
 * Posts a withdrawal with an amount and a payment method and reports the returned number to a
 * PraiseZbIView, the same view type the app-money withdrawal uses. The steps match that presenter:
 * token from stored preferences, request only while a view is attached, showPraiseZbResult on code
 * 200, a toast of msg otherwise, and showErr on transport failure.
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

public class WithdrawalPresenter extends BasePresenter<PraiseZbIView> {
    public void withdrawal(String amount, String payType) {

        if (isViewAttached()) {
            String withdrawal = UrlConfig.withdrawal;
            String token = SpUtil.getInstance(getView().getContext()).getString("token", "");
            // Both values are sent as strings exactly as the caller gives them.
            DataModel.request("com.cynerix.performance.model.base.PostHeadModel").url(withdrawal).token(token)
                    .paramKey("amount", "payment_method")
                    .paramValue(amount, payType)
                    .execute(new BaseCallback<String>() {
                        @Override
                        public void onBefore() {

                        }

                        @Override
                        public void onComplete() {

                        }

                        @Override
                        public void onFailure(String message) {
                            getView().showErr();

                        }

                        @Override
                        public void onSuccess(String result) {

                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                int code = jsonObject.getInt("code");
                                if (code == 200) {
                                    // Numeric data is truncated to an int; a missing or
                                    // non-numeric value ends in the caught JSONException rather
                                    // than a result.
                                    int gold = jsonObject.getInt("data");
                                    getView().showPraiseZbResult(gold);

                                } else {
                                    ToastUtils.show(jsonObject.getString("msg"));
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }
    }
}
