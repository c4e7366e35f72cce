/*
 * Starts a purchase of one goods item and passes the returned payment fields to the view.
 * memoryPayOne and memoryPayTwo post to the same endpoint with the stored token and handle the
 * reply in the same way; they differ only in the second form field, which is address_id in one and
 * email in the other. A reply with code 200 yields the six string fields under data for
 * showWeChatResult, any other code shows msg, a malformed reply is only printed, and a failed
 * request calls showErr.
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

public class MemoryPayPresenter extends BasePresenter<WeChatIView> {

    /**
     * Sends goods_id, address_id, openid and from=app, with each key matched to the value in the
     * same position; the ints become decimal text through + "", e.g. goodsId 7 and addressId 12
     * are sent as "7" and "12".
     */
    public void memoryPayOne(int goodsId, int addressId, String openid) {
        if (isViewAttached()) {
            String url = UrlConfig.memoryPay;
            String token = SpUtil.getInstance(getView().getContext()).getString("token", "");
            DataModel.request("com.cynerix.performance.model.base.PostHeadModel")
                    .url(url)
                    .token(token)
                    .paramKey("goods_id", "address_id", "openid", "from")
                    .paramValue(goodsId + "", addressId + "", openid, "app")
                    .execute(new BaseCallback<String>() {
                        @Override
                        public void onBefore() {

                        }

                        @Override
                        public void onSuccess(String data) {
                            try {
                                JSONObject jsonObject = new JSONObject(data);
                                // There is no code 202 branch here, unlike
                                // MemoryOrderRepayPresenter, so such a reply falls through to the
                                // toast with the server's msg.
                                if (jsonObject.getInt("code") == 200) {
                                    JSONObject dataJsonObject = new JSONObject(jsonObject.getString("data"));
                                    // The constructor arguments are positional, so the order of
                                    // keys here must match the WeChatBean.DataBean constructor; a
                                    // swap compiles but puts values in the wrong fields.
                                    WeChatBean.DataBean info = new WeChatBean.DataBean(
                                            JsonParseUtil.getStr(dataJsonObject, "prepayId"),
                                            JsonParseUtil.getStr(dataJsonObject, "partnerId"),
                                            JsonParseUtil.getStr(dataJsonObject, "timeStamp"),
                                            JsonParseUtil.getStr(dataJsonObject, "nonceStr"),
                                            JsonParseUtil.getStr(dataJsonObject, "package"),
                                            JsonParseUtil.getStr(dataJsonObject, "sign")
                                    );
                                    getView().showWeChatResult(info);
                                } else {
                                    ToastUtils.show(jsonObject.getString("msg"));
                                }
                            } catch (JSONException e) {
                                // A malformed reply is only printed; the view gets neither a
                                // result nor showErr.
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String errMsg) {
                            // Only a failed request reaches showErr here.
                            getView().showErr();
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    /**
     * Same request and reply handling as memoryPayOne, with email in place of address_id; to add a
     * field, add its key and its value at the same index in both lists.
     */
    public void memoryPayTwo(int goodsId, String email, String openid) {
        if (isViewAttached()) {
            String url = UrlConfig.memoryPay;
            String token = SpUtil.getInstance(getView().getContext()).getString("token", "");
            DataModel.request("com.cynerix.performance.model.base.PostHeadModel")
                    .url(url)
                    .token(token)
                    .paramKey("goods_id", "email", "openid", "from")
                    .paramValue(goodsId + "", email + "", openid, "app")
                    .execute(new BaseCallback<String>() {
                        @Override
                        public void onBefore() {

                        }

                        @Override
                        public void onSuccess(String data) {
                            try {
                                JSONObject jsonObject = new JSONObject(data);
                                // Same branches as memoryPayOne: code 200 builds the payment
                                // fields, and every other code, 202 included, only shows msg.
                                if (jsonObject.getInt("code") == 200) {
                                    JSONObject dataJsonObject = new JSONObject(jsonObject.getString("data"));
                                    // Same positional order as in memoryPayOne, matching the
                                    // WeChatBean.DataBean constructor.
                                    WeChatBean.DataBean info = new WeChatBean.DataBean(
                                            JsonParseUtil.getStr(dataJsonObject, "prepayId"),
                                            JsonParseUtil.getStr(dataJsonObject, "partnerId"),
                                            JsonParseUtil.getStr(dataJsonObject, "timeStamp"),
                                            JsonParseUtil.getStr(dataJsonObject, "nonceStr"),
                                            JsonParseUtil.getStr(dataJsonObject, "package"),
                                            JsonParseUtil.getStr(dataJsonObject, "sign")
                                    );
                                    getView().showWeChatResult(info);
                                } else {
                                    ToastUtils.show(jsonObject.getString("msg"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String errMsg) {
                            // As in memoryPayOne, a failed request only calls showErr, and no
                            // loading state is reset.
                            getView().showErr();
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

}
