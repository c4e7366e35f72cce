/*
 * Confirms receipt of an order by posting to UrlConfig.receipt plus the order id, with the stored
 * token and no body parameters. Code 200 calls showReceipt with no data. Any other code toasts the
 * server msg, and a transport failure calls showErr.
 */
package com.cynerix.performance.presenter.me;

import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.me.ReceiptIView;
import com.cynerix.performance.model.base.DataModel;
import com.cynerix.performance.presenter.base.BasePresenter;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 收货
 */
public class ReceiptPresenter extends BasePresenter<ReceiptIView> {

    /**
     * 收货
     *
     * @param id 订单ID
     */
    public void receipt(int id) {
        // Without an attached view nothing is sent and no callback fires.
        if (isViewAttached()) {
            String url = UrlConfig.receipt + id;
            String token = SpUtil.getInstance(getView().getContext()).getString("token", "");
            DataModel.request("com.cynerix.performance.model.base.PostHeadNoModel")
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
                                // Only the code and msg fields are read. If msg is missing on a
                                // non-200 reply, getString throws and the error is printed instead
                                // of toasted.
                                jsonObject = new JSONObject(data);
                                int code = jsonObject.getInt("code");
                                if (code == 200) {
                                    getView().showReceipt();
                                } else {
                                    ToastUtils.show(jsonObject.getString("msg"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String msg) {
                            // The failure text is dropped; the view only learns that the call
                            // failed.
                            getView().showErr();
                        }
                    });
        }
    }
}
