/*
 * Asks the server to start payment for an order and passes the returned payment parameters to a
 * WeChatIView. weChatPay sends a form through DataModel, using the PostHeadModel string, with the
 * stored token and the user's openid. On code 200 the six payment fields from data go to
 * showWeChatResult. Code 202 calls showBindWeChat, other codes become a toast, and a failure calls
 * showErr.
 */
package com.cynerix.performance.presenter.me;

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

/**
 * Holds no state of its own. Each call builds its URL and form from its arguments and the stored
 * token.
 */
public class WeChatPayPresenter extends BasePresenter<WeChatIView> {

    public void weChatPay(int orderId, String openId) {
        if (isViewAttached()) {
            // The order id is appended directly after UrlConfig.orderPay. For example, orderId 57
            // adds "57" with no separator added here, so any slash must already be part of
            // orderPay.
            String url = UrlConfig.orderPay + orderId;
            String token = SpUtil.getInstance(getView().getContext()).getString("token", "");
            DataModel
                    .request("com.cynerix.performance.model.base.PostHeadModel")
                    .url(url)
                    .token(token)
                    .paramKey("from", "payment", "openid")
                    .paramValue("app", "1", openId + "")
                    .execute(new BaseCallback<String>() {
                        @Override
                        public void onBefore() {

                        }

                        @Override
                        public void onSuccess(String response) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                if (jsonObject.getInt("code") == 200) {
                                    // data must be a JSON object, because it is read as text and
                                    // parsed again. Anything else throws, and the catch below only
                                    // prints the error.
                                    JSONObject object = new JSONObject(jsonObject.getString("data"));
                                    // The six strings go to the constructor in this order. The key
                                    // "package" is read as a plain string here, even though it is
                                    // a Java keyword, which is allowed because it is only a
                                    // string.
                                    WeChatBean.DataBean dataBean = new WeChatBean.DataBean(
                                            JsonParseUtil.getStr(object, "prepayId"),
                                            JsonParseUtil.getStr(object, "partnerId"),
                                            JsonParseUtil.getStr(object, "timeStamp"),
                                            JsonParseUtil.getStr(object, "nonceStr"),
                                            JsonParseUtil.getStr(object, "package"),
                                            JsonParseUtil.getStr(object, "sign")
                                    );
                                    getView().showWeChatResult(dataBean);
                                } else if (jsonObject.getInt("code") == 202) {
                                    // Code 202 leads the view to ask the user to bind a WeChat
                                    // account, instead of showing a toast.
                                    getView().showBindWeChat();
                                } else {
                                    ToastUtils.show(jsonObject.getString("msg"));
                                }
                            } catch (JSONException e) {
                                // An unparsable reply is only printed, so no payment is started
                                // and the view is not told.
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onComplete() {

                        }

                        @Override
                        public void onFailure(String error) {
                            // The error text is not used, so every request failure looks the same
                            // to the view.
                            getView().showErr();
                        }
                    });
        }
    }
}
