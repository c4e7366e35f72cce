/*
 * Cancels an order by posting, with the saved token and no body parameters, to the cancel-order
 * URL with the order id appended. A JSON reply with code 200 calls the view's
 * showCancelOrderResult with no data, other codes toast the reply's msg, and a request failure
 * calls showErr.
 */
package com.cynerix.performance.presenter.me;

import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.me.CancelOrderIView;
import com.cynerix.performance.model.base.DataModel;
import com.cynerix.performance.presenter.base.BasePresenter;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class CancelOrderPresenter extends BasePresenter<CancelOrderIView> {

    /**
     * Returns without sending when no view is attached.
     */
    public void cancelOrder(int orderId) {
        if (!isViewAttached()) return;
        // String concatenation turns the int into decimal text, so order 7 gives the cancelOrder
        // string followed by 7, and a negative id would keep its minus sign.
        String url = UrlConfig.cancelOrder + orderId;
        String token = SpUtil.getInstance(getView().getContext()).getString("token", "");
        DataModel.request("com.cynerix.performance.model.base.PostHeadNoModel")
                .url(url)
                .token(token)
                .execute(new BaseCallback<String>() {
                    @Override
                    public void onBefore() {

                    }

                    @Override
                    public void onSuccess(String s) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // A reply without an integer code throws into the catch, leaving the
                            // view without a call.
                            int code = jsonObject.getInt("code");
                            if (code == 200) {
                                getView().showCancelOrderResult();
                            } else {
                                ToastUtils.show(jsonObject.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(String errMessage) {
                        getView().showErr();
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }
}
