/*
 * Places an order for a gift by posting the gift id and payment method, with the stored token, to
 * a URL built from bID and userID. On code 200 the integer in data is passed to the view as the
 * order id. Any other code shows the server's msg as a toast, and a transport failure calls
 * showErr.
 */
package com.cynerix.performance.presenter.boilingPoint;

import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.boilingPoint.ZanshangOrderIView;
import com.cynerix.performance.model.base.DataModel;
import com.cynerix.performance.presenter.base.BasePresenter;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ZanshangOrderPresenter extends BasePresenter<ZanshangOrderIView> {
    public void zanshangOrder(String bID, int userID, int giftId, String payMethod) {
        if (isViewAttached()) {
            // Example: bID "15" and userID 7 give zanshangOrder + "15/7".
            String url = UrlConfig.zanshangOrder + bID + "/" + userID;
            String token = SpUtil.getInstance(getView().getContext()).getString("token", "");
            DataModel.request("com.cynerix.performance.model.base.PostHeadModel")
                    .url(url)
                    .paramKey("gift_id", "payment_method")
                    .paramValue(giftId + "", payMethod)
                    .token(token)
                    .execute(new BaseCallback<String>() {
                        @Override
                        public void onBefore() {
                        }

                        @Override
                        public void onSuccess(String data) {
                            try {
                                JSONObject object = new JSONObject(data);
                                if (object.getInt("code") == 200) {
                                    // If data is neither an integer nor a string holding one,
                                    // getInt throws JSONException, and the order id is never
                                    // shown.
                                    int orderID = object.getInt("data");
                                    getView().showZanshangOrderData(orderID);
                                } else {
                                    ToastUtils.show(object.getString("msg"));
                                }
                            } catch (JSONException e) {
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
}
