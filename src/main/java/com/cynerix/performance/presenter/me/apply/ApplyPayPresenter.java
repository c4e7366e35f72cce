/*
 * Requests payment parameters for one settlement application and routes the server's answer to a
 * WeChatIView. applyPay posts the application id in the URL, along with the stored token and three
 * form fields, and then branches on the response code. Code 200 builds a WeChatBean.DataBean from
 * the six fields under data and passes it to showWeChatResult. Code 202 calls showBindWeChat, any
 * other code shows the server's msg as a toast, and onFailure calls showErr.
 */
package com.cynerix.performance.presenter.me.apply;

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

public class ApplyPayPresenter extends BasePresenter<WeChatIView> {
    public void applyPay(int id, String openid) {
        // Nothing is sent when no view is attached, because the token lookup below needs the
        // view's context.
        if (isViewAttached()) {
            // The id is appended directly to the base URL, so id 12 yields the base path followed
            // by "12".
            String url = UrlConfig.settledApplyPay + id;
            String token = SpUtil.getInstance(getView().getContext()).getString("token", "");
            // Form values line up by position with the keys, giving from=app, payment=1 and
            // openid. Appending "" to openid sends the text "null" when openid is null, instead of
            // throwing.
            DataModel.request("com.cynerix.performance.model.base.PostHeadModel")
                    .url(url)
                    .token(token)
                    .paramKey("from", "payment", "openid")
                    .paramValue("app", "1", openid + "")
                    .execute(new BaseCallback<String>() {

                        @Override
                        public void onBefore() {

                        }

                        @Override
                        public void onComplete() {

                        }

                        @Override
                        public void onSuccess(String response) {
                            try {
                                JSONObject mainObject = new JSONObject(response);
                                if (mainObject.getInt("code") == 200) {
                                    // The data value is read back as text and parsed as its own
                                    // object. A response without a data key throws JSONException
                                    // into the catch below.
                                    JSONObject data = new JSONObject(mainObject.getString("data"));
                                    WeChatBean.DataBean dataBean = new WeChatBean.DataBean(
                                            JsonParseUtil.getStr(data, "prepayId"),
                                            JsonParseUtil.getStr(data, "partnerId"),
                                            JsonParseUtil.getStr(data, "timeStamp"),
                                            JsonParseUtil.getStr(data, "nonceStr"),
                                            JsonParseUtil.getStr(data, "package"),
                                            JsonParseUtil.getStr(data, "sign")
                                    );
                                    getView().showWeChatResult(dataBean);
                                } else if (mainObject.getInt("code") == 202) {
                                    //未绑定微信
                                    getView().showBindWeChat();
                                } else {
                                    ToastUtils.show(mainObject.getString("msg"));
                                }
                            } catch (JSONException e) {
                                // A malformed body, or a missing code, data or msg key, ends here
                                // with only a stack trace, so the view receives none of its
                                // callbacks.
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String error) {
                            getView().showErr();
                        }

                    });
        }
    }
}
