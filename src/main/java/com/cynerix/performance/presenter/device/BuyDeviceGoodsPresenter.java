/*
 * Orders a device goods item and passes the payment parameters that the server returns to a
 * WeChatIView. buyDeviceGoods posts goods_id, openid and a fixed "from" value through the model
 * registered under PostHeadModel's class name, with the stored token attached. On a 200 reply the
 * "data" object is copied field by field into a WeChatBean.DataBean for showWeChatResult. Any
 * other code shows the server's "msg" as a toast, and a transport failure calls showErr.
 */
package com.cynerix.performance.presenter.device;

import com.cynerix.performance.bean.me.WeChatBean;
import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.me.WeChatIView;
import com.cynerix.performance.model.base.DataModel;
import com.cynerix.performance.model.base.PostHeadModel;
import com.cynerix.performance.presenter.base.BasePresenter;
import com.cynerix.performance.utils.JsonParseUtil;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class BuyDeviceGoodsPresenter extends BasePresenter<WeChatIView> {

    /**
     * The request is sent only while a view is attached. openid is forwarded exactly as the caller
     * supplies it.
     */
    public void buyDeviceGoods(int goods_id, String openid) {
        if (isViewAttached()) {
            String url = UrlConfig.buyDeviceGoods;
            String token = SpUtil.getInstance(getView().getContext()).getString("token", "");
            DataModel.request(PostHeadModel.class.getName())
                    .url(url)
                    .token(token)
                    .paramKey("goods_id", "openid", "from")
                    .paramValue(goods_id + "", openid, "app")
                    .execute(new BaseCallback<String>() {
                        @Override
                        public void onBefore() {

                        }

                        @Override
                        public void onSuccess(String result) {
                            try {
                                JSONObject jso = new JSONObject(result);
                                if (jso.getInt("code") == 200) {
                                    // The "data" value is read as text and parsed again, so it
                                    // must be a JSON object.
                                    JSONObject jsonObject = new JSONObject(jso.getString("data"));
                                    // The six values are all strings, taken in constructor order:
                                    // prepayId, partnerId, timeStamp, nonceStr, package, sign. The
                                    // compiler cannot catch a reordering, so a swap would silently
                                    // send the wrong field to the view.
                                    WeChatBean.DataBean dataBean = new WeChatBean.DataBean(
                                            JsonParseUtil.getStr(jsonObject, "prepayId"),
                                            JsonParseUtil.getStr(jsonObject, "partnerId"),
                                            JsonParseUtil.getStr(jsonObject, "timeStamp"),
                                            JsonParseUtil.getStr(jsonObject, "nonceStr"),
                                            JsonParseUtil.getStr(jsonObject, "package"),
                                            JsonParseUtil.getStr(jsonObject, "sign")
                                    );
                                    getView().showWeChatResult(dataBean);
                                } else {
                                    ToastUtils.show(jso.getString("msg"));
                                }
                            } catch (JSONException e) {
                                // If the reply or its "data" object fails to parse, only a stack
                                // trace is printed and the view gets no call.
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
