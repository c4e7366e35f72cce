/*
 * Fetches the user's deposit amount using the stored token and passes it to DepositMoneyIView as a
 * double. A code other than 200 shows the server's msg as a toast, and a failed request shows the
 * error state.
 */
package com.cynerix.performance.presenter.me;

import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.me.DepositMoneyIView;
import com.cynerix.performance.model.base.DataModel;
import com.cynerix.performance.presenter.base.BasePresenter;
import com.cynerix.performance.utils.JsonParseUtil;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class DepositMoneyPresenter extends BasePresenter<DepositMoneyIView> {
    public void getDepositMoney() {
        if (!isViewAttached()) {
            return;
        }
        String url = UrlConfig.getDepositMoney;
        // The token is read from SpUtil under "token"; when none is stored, the empty string is
        // sent.
        String token = SpUtil.getInstance(getView().getContext()).getString("token","");
        DataModel
                .request("com.cynerix.performance.model.base.GetHeadModel")
                .url(url)
                .token( token)
                .execute(new BaseCallback<String>() {
                    @Override
                    public void onBefore() {

                    }

                    @Override
                    public void onSuccess(String data) {
                        try {
                            JSONObject object = new JSONObject(data);
                            if (object.getInt("code") == 200) {
                                // "data" comes back as a string holding an object, so it is
                                // re-parsed here. The amount is then read from its "deposit" key
                                // through JsonParseUtil.getDouble.
                                JSONObject dataData = new JSONObject(object.getString("data"));
                                    getView().showDepositMoney(JsonParseUtil.getDouble(dataData,"deposit"));
                            } else {
                                ToastUtils.show(object.getString("msg"));
                            }
                        } catch (JSONException e) {
                            // A parse failure is only printed; the view receives neither an amount
                            // nor an error.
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
