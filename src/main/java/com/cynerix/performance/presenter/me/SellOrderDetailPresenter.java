/*
 * Loads one sell order by id and passes a SellOrderDetailBean.DataBean to the view.
 * getSellOrderDerDetail appends the id to UrlConfig.sellOrderDetail and sends a GET with the
 * stored token. onSuccess builds an optional AddressBean and then the order bean from the flat
 * fields of data. Code 200 shows the detail, other codes toast the server msg, a parse error is
 * only printed, and a transport failure calls showErr.
 */
package com.cynerix.performance.presenter.me;

import com.cynerix.performance.bean.me.SellOrderDetailBean;
import com.cynerix.performance.callback.BaseCallback;
import com.cynerix.performance.config.UrlConfig;
import com.cynerix.performance.iView.me.SellOrderDetailIView;
import com.cynerix.performance.model.base.DataModel;
import com.cynerix.performance.presenter.base.BasePresenter;
import com.cynerix.performance.utils.JsonParseUtil;
import com.cynerix.performance.utils.SpUtil;
import com.cynerix.performance.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 售卖详情
 */
public class SellOrderDetailPresenter extends BasePresenter<SellOrderDetailIView> {

    /**
     * 售卖详情
     * *int id 订单ID
     */
    public void getSellOrderDerDetail(int id) {
        // Nothing is sent when no view is attached.
        if (isViewAttached()) {
            String myUserTrade = UrlConfig.sellOrderDetail;
            String url = myUserTrade + id;
            // The token defaults to "" if none is stored.
            String token = SpUtil.getInstance(getView().getContext()).getString("token", "");
            DataModel.request("com.cynerix.performance.model.base.GetHeadModel")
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
                                jsonObject = new JSONObject(data);
                                int code = jsonObject.getInt("code");
                                if (code == 200) {
                                    // data must exist as an object; if the key is missing,
                                    // JSONException is thrown and the view is skipped.
                                    JSONObject dataJson = new JSONObject(jsonObject.getString("data"));

                                    //address
                                    JSONObject addressJson;
                                    SellOrderDetailBean.DataBean.AddressBean addressBean = null;
                                    // address is optional. When it is absent or JSON null,
                                    // addressBean stays null and goes into DataBean that way; for
                                    // example, {"address":null,...} gives a bean with a null
                                    // address and all other fields filled.
                                    if (!dataJson.isNull("address")) {
                                        addressJson = new JSONObject(dataJson.getString("address"));
                                        addressBean = new SellOrderDetailBean.DataBean.AddressBean(JsonParseUtil.getStr(addressJson, "address"), JsonParseUtil.getStr(addressJson, "area"),
                                                JsonParseUtil.getInt(addressJson, "id"), JsonParseUtil.getStr(addressJson, "name"), JsonParseUtil.getStr(addressJson, "phone")
                                        );
                                    }

                                    //other
                                    SellOrderDetailBean.DataBean dataBean = new SellOrderDetailBean.DataBean(addressBean, JsonParseUtil.getDouble(dataJson, "amount"),
                                            JsonParseUtil.getStr(dataJson, "created_at"), JsonParseUtil.getStr(dataJson, "express_code"),
                                            JsonParseUtil.getStr(dataJson, "express_company"), JsonParseUtil.getStr(dataJson, "goods_title"),
                                            JsonParseUtil.getInt(dataJson, "id"), JsonParseUtil.getStr(dataJson, "order_sn"),
                                            JsonParseUtil.getStr(dataJson, "pay_at"), JsonParseUtil.getStr(dataJson, "pay_end_at"),
                                            JsonParseUtil.getInt(dataJson, "status"), JsonParseUtil.getInt(dataJson, "goods_type"), JsonParseUtil.getStr(dataJson, "email"));
                                    // The bean above is built positionally, so the argument order
                                    // must match the SellOrderDetailBean.DataBean constructor
                                    // exactly: amount is read as a double, and id, status and
                                    // goods_type as ints.
                                    getView().showSellOrderDetail(dataBean);
                                } else {
                                    ToastUtils.show(jsonObject.getString("msg"));
                                }
                            } catch (JSONException e) {
                                // On a parse error neither the detail nor an error is shown.
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String msg) {
                            // The failure text is dropped; showErr takes no argument.
                            getView().showErr();
                        }
                    });
        }
    }
}
