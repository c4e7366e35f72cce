/*
 * Sends a withdrawal request for the given amount and reports the outcome to a WithdrawIView. The
 * amount goes as the single parameter "money" in a POST that carries the saved token. Code 200
 * passes the server's msg to showWithdraw, any other code shows that msg as a toast, and a failed
 * request calls showErr.
 */
package com.cynerix.performance.presenter.me;

import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.me.WithdrawIView;
import com.cynerix.performance.model.base.DataModel;
import com.cynerix.performance.presenter.base.BasePresenter;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提现页面的控制层
 */
public class WithdrawPresenter extends BasePresenter<WithdrawIView> {

    //提现
    public void withdraw(String money) {
        if (!isViewAttached()) return;
        String url = UrlConfig.withdraw;
        String token = SpUtil.getInstance(getView().getContext()).getString("token", "");
        DataModel.request("com.cynerix.performance.model.base.PostHeadModel")
                .url(url)
                .token(token)
                .paramKey("money")
                .paramValue(money)
                .execute(new BaseCallback<String>() {
                    @Override
                    public void onBefore() {

                    }

                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONObject obj = new JSONObject(response);
                            if (obj.getInt("code") == 200) {
                                getView().showWithdraw(obj.getString("msg"));
                            } else {
                                ToastUtils.show(obj.getString("msg"));
                            }
                        } catch (JSONException e) {
                            // A reply that is not JSON, or lacks "code" or "msg", is only logged,
                            // so the view gets no callback.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(String err) {
                        getView().showErr();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
