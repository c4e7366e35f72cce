/*
 * Asks the server to pay again for one existing order and passes the returned payment fields to
 * the view. memoryOrderRepay sends a POST with the stored token to the repay endpoint, with the
 * order id appended, and then branches on the code in the JSON reply.
 */
package com.cynerix.performance.presenter.memory;

import com.cynerix.performance.bean.me.WeChatBean;
import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.me.WeChatIView;
import com.cynerix.performance.model.base.DataModel;
import com.cynerix.performance.presenter.base.BasePresenter;
import com.cynerix.performance.utils.JsonParseUtil;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class MemoryOrderRepayPresenter extends BasePresenter<WeChatIView> {

    /**
     * orderId is appended straight after the endpoint text as decimal digits, e.g. 42 adds 42. The
     * keys and values are listed in matching positions: from goes with "app", and openid goes with
     * the openid argument.
     */
    public void memoryOrderRepay(int orderId, String openid) {
        if (isViewAttached()) {
            String url = UrlConfig.memoryOrderRepay + orderId;
            String token = SpUtil.getInstance(getView().getContext()).getString("token", "");
            DataModel.request("com.cynerix.performance.model.base.PostHeadModel")
                    .url(url)
                    .token(token)
                    .paramKey("from", "openid")
                    .paramValue("app", openid)
                    .execute(new BaseCallback<String>() {
                        @Override
                        public void onBefore() {

                        }

                        @Override
                        public void onSuccess(String data) {
                            try {
                                JSONObject jsonObject = new JSONObject(data);
                                // Code 200 carries six string fields under data, which are read in
                                // the order the WeChatBean.DataBean constructor takes them and
                                // then passed to showWeChatResult.
                                if (jsonObject.getInt("code") == 200) {
                                    JSONObject dataJsonObject = new JSONObject(jsonObject.getString("data"));
                                    WeChatBean.DataBean info = new WeChatBean.DataBean(
                                            JsonParseUtil.getStr(dataJsonObject, "prepayId"),
                                            JsonParseUtil.getStr(dataJsonObject, "partnerId"),
                                            JsonParseUtil.getStr(dataJsonObject, "timeStamp"),
                                            JsonParseUtil.getStr(dataJsonObject, "nonceStr"),
                                            JsonParseUtil.getStr(dataJsonObject, "package"),
                                            JsonParseUtil.getStr(dataJsonObject, "sign")
                                    );
                                    getView().showWeChatResult(info);
                                } else if (jsonObject.getInt("code") == 202) {
                                    // Code 202 calls showBindWeChat and returns no payment fields;
                                    // any other code only shows msg.
                                    getView().showBindWeChat();
                                } else {
                                    ToastUtils.show(jsonObject.getString("msg"));
                                }
                            } catch (JSONException e) {
                                // A malformed reply is printed, and the view gets no callback at
                                // all, not even showErr.
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String errMsg) {
                            // Only a failed request reaches showErr; a code other than 200 or 202
                            // is reported through the toast instead.
                            getView().showErr();
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }
}
