/*
 * Requests a withdrawal of the given amount and hands the returned integer to a PraiseZbIView. The
 * token comes from the view's stored preferences and amount is posted as the only parameter. The
 * callback maps a 200 code to showPraiseZbResult with the data field, any other code to a toast of
 * msg, and a transport failure to showErr. No loading indicator is shown.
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

public class WithdrawalAppMoneyPresenter extends BasePresenter<PraiseZbIView> {
    public void withdrawalAppMoney(String amount) {
        // Without an attached view nothing is sent and no callback is registered.
        if (isViewAttached()) {
            String withdrawalAppMoney = UrlConfig.withdrawalAppMoney;
            String token = SpUtil.getInstance(getView().getContext()).getString("token", "");
            DataModel.request("com.cynerix.performance.model.base.PostHeadModel")
                    .url(withdrawalAppMoney)
                    .token(token)
                    .paramKey("amount")
                    .paramValue(amount)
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
                                    // non-numeric value ends in the caught JSONException, and the
                                    // view is not updated.
                                    int money = jsonObject.getInt("data");
                                    getView().showPraiseZbResult(money);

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
