/*
 * Requests WeChat app-payment parameters for the given id with a token-bearing POST and gives them
 * to the view. The server's data object supplies appid, partnerid, prepayid, timestamp, noncestr,
 * package and sign. These are copied as strings into a WeChatBean.DataBean for showWeChatResult,
 * and any other code is shown as a toast of msg. Loading is shown in onBefore and hidden in
 * onComplete.
 */
package com.cynerix.performance.presenter.home;

import com.cynerix.performance.bean.home.WeChatBean;
import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.home.WeChatIView;
import com.cynerix.performance.model.base.DataModel;
import com.cynerix.performance.presenter.base.BasePresenter;
import com.cynerix.performance.utils.JsonParseUtil;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class PayPresenter extends BasePresenter<WeChatIView> {

    public void getPayResult(int id) {
        if (isViewAttached()) {
            // For id 42 the URL is UrlConfig.pay + "42/active_pay_wechat".
            String payUrl = UrlConfig.pay + id + "/active_pay_wechat";
            String token = SpUtil.getInstance(getView().getContext()).getString("token", "");
            // A single parameter is sent, the key type with the value app, paired by position.
            DataModel.request("com.cynerix.performance.model.base.PostHeadModel")
                    .token(token)
                    .paramKey("type")
                    .paramValue("app")
                    .url(payUrl)
                    .execute(new BaseCallback<String>() {
                        @Override
                        public void onBefore() {
                            getView().showLoading();
                        }

                        @Override
                        public void onSuccess(String value) {
                            try {
                                JSONObject jsonObject = new JSONObject(value);

                                int code = jsonObject.getInt("code");

                                if (code == 200) {
                                    JSONObject jsonObject1 = new JSONObject(jsonObject.getString("data"));

                                    // The seven fields go to the constructor in this positional
                                    // order, and all are read as strings, timestamp included.
                                    // Changing the order here or in DataBean would mix up the
                                    // payment parameters.
                                    WeChatBean.DataBean dataBean = new WeChatBean.DataBean(
                                            JsonParseUtil.getStr(jsonObject1, "appid"), JsonParseUtil.getStr(jsonObject1, "partnerid"),
                                            JsonParseUtil.getStr(jsonObject1, "prepayid"), JsonParseUtil.getStr(jsonObject1, "timestamp"),
                                            JsonParseUtil.getStr(jsonObject1, "noncestr"), JsonParseUtil.getStr(jsonObject1, "package"),
                                            JsonParseUtil.getStr(jsonObject1, "sign")
                                    );

                                    getView().showWeChatResult(dataBean);

                                } else {
                                    ToastUtils.show(jsonObject.getString("msg"));
                                }
                            } catch (JSONException e) {
                                // A reply without code, or a 200 reply without a data object, is
                                // only logged. The view then gets no result, no toast and no
                                // error.
                                e.printStackTrace();
                            }

                        }

                        @Override
                        public void onFailure(String msg) {
                            getView().showErr();
                        }

                        @Override
                        public void onComplete() {
                            getView().hideLoading();
                        }

                    });
        }
    }

}
