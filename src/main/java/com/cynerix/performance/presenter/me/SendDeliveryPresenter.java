/*
 * Marks a sell order as shipped. Both methods post to UrlConfig.sendDelivery plus the order id
 * with the stored token, and they differ only in the form fields. sendDeliveryShi sends a courier
 * company and tracking number; sendDeliveryXu sends a delivery proof. On code 200 the server's msg
 * is passed to showSendDeliveryResult. Other codes toast that msg, and a transport failure calls
 * showErr.
 */
package com.cynerix.performance.presenter.me;

import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.me.SendDeliveryIView;
import com.cynerix.performance.model.base.DataModel;
import com.cynerix.performance.presenter.base.BasePresenter;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发货
 */
public class SendDeliveryPresenter extends BasePresenter<SendDeliveryIView> {

    /**
     * 实物发货
     *
     * @param id             售卖订单id
     * @param expressCompany 快递公司
     * @param expressCode    快递单号
     */
    public void sendDeliveryShi(int id, String expressCompany, String expressCode) {
        // Nothing is sent without an attached view.
        if (isViewAttached()) {
            String url = UrlConfig.sendDelivery + id;
            String token = SpUtil.getInstance(getView().getContext()).getString("token", "");
            // Keys and values are listed in matching order: express_company with expressCompany,
            // and express_code with expressCode.
            DataModel.request("com.cynerix.performance.model.base.PostHeadModel")
                    .url(url)
                    .token(token)
                    .paramKey("express_company", "express_code")
                    .paramValue(expressCompany, expressCode)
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
                                jsonObject = new JSONObject(data);
                                int code = jsonObject.getInt("code");
                                if (code == 200) {
                                    // The success text shown comes from the server's msg, not from
                                    // a fixed string.
                                    getView().showSendDeliveryResult(jsonObject.getString("msg"));
                                } else {
                                    ToastUtils.show(jsonObject.getString("msg"));
                                }
                            } catch (JSONException e) {
                                // A reply that lacks code or msg is only printed, so the view gets
                                // no result.
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String msg) {
                            // The failure text is not passed on; showErr takes no argument.
                            getView().showErr();
                        }
                    });
        }
    }

    /**
     * 虚拟商品发货
     *
     * @param id       售卖订单id
     * @param sendCert 发货凭证
     */
    public void sendDeliveryXu(int id, String sendCert) {
        if (isViewAttached()) {
            // Same endpoint as sendDeliveryShi, but a single send_cert field carries sendCert and
            // no courier fields are sent.
            String url = UrlConfig.sendDelivery + id;
            String token = SpUtil.getInstance(getView().getContext()).getString("token", "");
            DataModel.request("com.cynerix.performance.model.base.PostHeadModel")
                    .url(url)
                    .token(token)
                    .paramKey("send_cert")
                    .paramValue(sendCert)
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
                                jsonObject = new JSONObject(data);
                                int code = jsonObject.getInt("code");
                                if (code == 200) {
                                    getView().showSendDeliveryResult(jsonObject.getString("msg"));
                                } else {
                                    ToastUtils.show(jsonObject.getString("msg"));
                                }
                            } catch (JSONException e) {
                                // A parse error is only printed; the view gets no result.
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String msg) {
                            getView().showErr();
                        }
                    });
        }
    }
}
